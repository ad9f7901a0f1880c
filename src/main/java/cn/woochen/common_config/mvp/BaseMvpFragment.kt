/*
 * In onCreateView, the presenter proxy is created and bound before the layout is inflated.
 * mContext becomes the hosting activity. The inflated view is wrapped by LoadSir and the wrapper
 * is returned, so onViewCreated, and initData after it, receive the wrapped layout. The show*
 * methods map view states onto LoadSir callbacks with the activity's state codes. showError leaves
 * already shown content in place.
 */
package cn.woochen.common_config.mvp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.woochen.common_config.net.state.DefaultEmptyCallback
import cn.woochen.common_config.net.state.DefaultErrorCallback
import cn.woochen.common_config.net.state.DefaultLoadingCallback
import cn.woochen.common_config.net.state.DefaultLoadingHasContentCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

/**
 * mvp fragment基类：注入presenter、加载状态(LoadSir)
 */
abstract class BaseMvpFragment : Fragment(), IBaseView {
    lateinit var mContext: Context
    lateinit var mPresenterProxy: FragmentPresenterProxyImpl
    var contentView: View? = null
    protected var mLoadService: LoadService<*>? = null

    abstract fun setContentView(): Int

    abstract fun initData()

    open fun requestData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mPresenterProxy = FragmentPresenterProxyImpl(this)
        mPresenterProxy.bindPresenter()
        mContext = requireActivity()
        // attachToRoot is false: container only supplies layout params, and the fragment manager
        // attaches the returned view.
        contentView = inflater.inflate(setContentView(), container, false)
        initLoadSir(contentView)
        // Returns the LoadSir wrapper that initLoadSir put in contentView, not the raw inflated
        // layout.
        return contentView
    }

    /** 以LoadSir包裹内容view，contentView随之换成包裹后的布局 */
    fun initLoadSir(view: View?) {
        // The view has no parent yet here; tapping a state page calls requestData.
        mLoadService = LoadSir.getDefault().register(view) { requestData() }
        contentView = mLoadService?.loadLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /**
     * Same mapping as BaseMvpActivity.callbackOf; unknown codes fall to the error page.
     */
    protected open fun callbackOf(state: Int): Class<out Callback> = when (state) {
        BaseMvpActivity.LOADING -> DefaultLoadingCallback::class.java
        BaseMvpActivity.LOADING_HAS_CONTENT -> DefaultLoadingHasContentCallback::class.java
        BaseMvpActivity.EMPTY -> DefaultEmptyCallback::class.java
        else -> DefaultErrorCallback::class.java
    }

    override fun showLoading(showContent: Boolean) {
        mLoadService?.showCallback(callbackOf(if (showContent) BaseMvpActivity.LOADING_HAS_CONTENT else BaseMvpActivity.LOADING))
    }

    override fun showContent() {
        mLoadService?.showSuccess()
    }

    /** 加载失败：页面尚无内容时显示错误页，点击它重新requestData */
    fun showError() {
        // Once content has been shown (current callback is SuccessCallback), a later failure
        // leaves it visible. From loading or empty it switches to the error page. With no
        // LoadService the comparison is true, but the null-safe call does nothing.
        if (mLoadService?.currentCallback != SuccessCallback::class.java) mLoadService?.showCallback(callbackOf(BaseMvpActivity.ERROR))
    }

    open fun showEmpty() {
        mLoadService?.showCallback(callbackOf(BaseMvpActivity.EMPTY))
    }

    fun setStatusBarStyle(darkFont: Boolean) {
        (activity as? BaseMvpActivity)?.setStatusBarStyle(darkFont)
    }

    override fun onDestroy() {
        // The proxy is created only in onCreateView, so a fragment destroyed before its view was
        // created has nothing to unbind.
        if (this::mPresenterProxy.isInitialized) mPresenterProxy.unbindPresenter()
        super.onDestroy()
    }
}
