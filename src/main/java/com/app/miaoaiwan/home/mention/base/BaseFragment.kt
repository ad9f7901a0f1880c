/*
 * Base fragment with a fixed setup order. onCreate calls initViewModel. onCreateView then calls
 * getDataBindingConfig, so the view model must already exist. It inflates the layout, binds vm and
 * the extra params, and wraps the root's first child in LoadSir. onActivityCreated calls initData
 * once the view exists. The show methods switch LoadSir states and do nothing when registration
 * failed.
 */
package com.app.miaoaiwan.home.mention.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.app.miaoaiwan.AppApplication
import com.app.miaoaiwan.BR
import com.app.miaoaiwan.common.config.callback.EmptyCallBack
import com.app.miaoaiwan.common.config.callback.ErrorCallback
import com.app.miaoaiwan.common.config.callback.LoadingCallBack
import com.app.miaoaiwan.common.config.callback.LoadingHasContentCallBack
import com.app.miaoaiwan.home.dialog.DataBindingConfig
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

/**
 * Fragment基类
 */
abstract class BaseFragment : BaseVisibilityFragment(), ILoadView, Callback.OnReloadListener {
    /**
     * Set in onAttach; the cast throws if the host is not a FragmentActivity.
     */
    var mActivity: FragmentActivity? = null
        protected set

    open val darkMode=0
    private var mActivityProvider: ViewModelProvider? = null
    private var loadService: LoadService<*>? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as FragmentActivity
    }

    /**
     * Assigns the same field, so either attach path leaves it set.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity as FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so getDataBindingConfig can read the view model.
        initViewModel()
    }

    private var mFragmentProvider: ViewModelProvider? = null
    private var mApplicationViewProvider: ViewModelProvider?= null

    protected abstract fun initViewModel()

    /**
     * The provider is built once and reused; scoped to this fragment, it returns the same instance
     * for the same class.
     */
    protected fun <T : ViewModel?> getFragmentViewModel(modelClass: Class<T>): T {
        if (mFragmentProvider == null) {
            mFragmentProvider = ViewModelProvider(this)
        }
        return mFragmentProvider!![modelClass]
    }

    /**
     * 获取Activity ViewModel
     */
    protected fun <T : ViewModel?> getActivityViewModel(modelClass: Class<T>): T {
        if (mActivityProvider == null) {
            // Scoped to the host activity, so fragments of one activity share instances; the cast
            // throws if called before onAttach.
            mActivityProvider = ViewModelProvider(mActivity as ViewModelStoreOwner)
        }
        return mActivityProvider!![modelClass]
    }

    /**
     * 获取Application ViewModel
     */
    protected fun <T : ViewModel?> getApplicationViewModel(modelClass: Class<T>): T {
        if (mApplicationViewProvider == null) {
            // Uses AppApplication.lifecycle as the store owner and the AndroidViewModelFactory for
            // the application context.
            mApplicationViewProvider  =  ViewModelProvider(AppApplication.lifecycle, ViewModelProvider.AndroidViewModelFactory.getInstance(AppApplication.mContext))
        }
        return mApplicationViewProvider!![modelClass]
    }

    protected abstract fun getDataBindingConfig(): DataBindingConfig

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val config = getDataBindingConfig()
        // Not attached to the container, because the fragment manager adds the returned view
        // itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(mActivity), config.layout, container, false)
        // Lets LiveData used in binding expressions update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        // Every layout receives config.stateViewModel as vm; the params set below would override a
        // param using the same id.
        binding.setVariable(BR.vm, config.stateViewModel)
        val bindingParams = config.bindingParams
        var i = 0
        val length = bindingParams.size()
        // Walks indexes 0 to size-1, with each key used as the binding variable id.
        while (i < length) {
            binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i))
            i++
        }
        //配置LoadService
        val wrapper: Any
        try {
            val loadSir = LoadSir.getDefault()
           // A root that is not a ViewGroup, or a failing register, is swallowed and leaves
           // loadService null.
           wrapper=(binding.root as ViewGroup).getChildAt(0)
            // This fragment is passed as the reload listener for LoadSir.
            loadService = loadSir.register(wrapper, this)
        } catch (ignored: Exception) {
        }

        return binding.root
    }

    protected abstract fun initData()
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Called after onCreateView, so the bound views and view model are ready.
        initData()
    }

    override fun showContent() {
        if (loadService != null) {
            loadService!!.showSuccess()
        }
    }

    override fun showEmpty() {
        if (loadService != null) {
            loadService!!.showCallback(EmptyCallBack::class.java)
        }
    }

    /**
     * True selects the loading state that keeps content visible; false selects the plain loading
     * state.
     */
    override fun showLoading(showContent: Boolean) {
        if (loadService != null) {
            if (showContent) {
                loadService!!.showCallback(LoadingHasContentCallBack::class.java)
            } else {
                loadService!!.showCallback(LoadingCallBack::class.java)
            }
        }
    }

    override fun showError() {
        if (loadService != null) {
            loadService!!.showCallback(ErrorCallback::class.java)
        }
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    override fun onReload(v: View?) {

    }

}
