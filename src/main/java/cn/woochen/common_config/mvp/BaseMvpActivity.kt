/*
 * Lifecycle order in onCreate: mContext is set, then the layout from setContentView() is inflated
 * through the Int override below, which registers the root view with LoadSir. Next,
 * @InjectPresenter fields are filled, and only then does initContent run. So presenters and
 * mLoadService are both ready inside initContent. IBaseView calls become LoadSir callbacks through
 * callbackOf, which subclasses may override. onDestroy detaches presenters before the framework
 * teardown.
 */
package cn.woochen.common_config.mvp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import cn.woochen.common_config.net.state.DefaultEmptyCallback
import cn.woochen.common_config.net.state.DefaultErrorCallback
import cn.woochen.common_config.net.state.DefaultLoadingCallback
import cn.woochen.common_config.net.state.DefaultLoadingHasContentCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

/**
 * mvp activity基类：设置布局、注入presenter、加载状态(LoadSir)
 */
abstract class BaseMvpActivity : AppCompatActivity(), IBaseView {
    lateinit var mContext: Context
    /**
     * Lazy, so the proxy is first built in onCreate; it reflects over this instance's class and
     * its superclasses.
     */
    private val mPresenterProxy by lazy { PresenterProxyImpl(this) }
    protected var mLoadService: LoadService<*>? = null

    abstract fun setContentView(): Int

    abstract fun initContent()

    open fun requestData() {}

    open fun back() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        // Goes through the override below, so every layout set by id, including later calls, gets
        // registered with LoadSir.
        setContentView(setContentView())
        mPresenterProxy.bindPresenter()
        initContent()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Child 0 of the android.R.id.content frame is the root of the layout just set; the !!
        // throws if the frame is not found.
        val content = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        mLoadService = LoadSir.getDefault().register(content) { requestData() }
    }

    /**
     * Any state other than the three listed, ERROR (3) included, maps to DefaultErrorCallback,
     * e.g. callbackOf(3) or callbackOf(7).
     */
    protected open fun callbackOf(state: Int): Class<out Callback> = when (state) {
        LOADING -> DefaultLoadingCallback::class.java
        LOADING_HAS_CONTENT -> DefaultLoadingHasContentCallback::class.java
        EMPTY -> DefaultEmptyCallback::class.java
        else -> DefaultErrorCallback::class.java
    }

    override fun showLoading(showContent: Boolean) {
        // showContent = true picks the callback whose getSuccessVisible is true, so the page stays
        // visible under the loading view; before registration mLoadService is null and nothing
        // happens.
        mLoadService?.showCallback(callbackOf(if (showContent) LOADING_HAS_CONTENT else LOADING))
    }

    override fun showContent() {
        mLoadService?.showSuccess()
    }

    fun setStatusBarStyle(darkFont: Boolean) {
        val decor = window.decorView
        // OR sets and AND with the inverse clears only the light-status-bar bit, leaving every
        // other system UI flag as it was.
        decor.systemUiVisibility = if (darkFont) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    fun finishAndStartActivity(cls: Class<*>) {
        startActivity(Intent(this, cls))
        finish()
    }

    override fun onDestroy() {
        mPresenterProxy.unbindPresenter()
        super.onDestroy()
    }

    /**
     * Shared state codes; BaseMvpFragment reads them from here too.
     */
    companion object {
        const val LOADING = 0
        const val LOADING_HAS_CONTENT = 1
        const val EMPTY = 2
        const val ERROR = 3
    }
}
