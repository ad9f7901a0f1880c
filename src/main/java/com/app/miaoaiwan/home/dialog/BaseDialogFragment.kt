package com.app.miaoaiwan.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.miaoaiwan.BR

/**
 * Data-binding dialog: the layout of getDataBindingConfig() with its view model as variable vm.
 */
abstract class BaseDialogFragment : DialogFragment() {
    lateinit var mActivity: FragmentActivity
        protected set
    private var mFragmentProvider: ViewModelProvider? = null
    private var mActivityProvider: ViewModelProvider? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    protected abstract fun initViewModel()

    protected abstract fun getDataBindingConfig(): DataBindingConfig

    protected abstract fun initData()

    /** Runs before the view goes into the dialog, so window features can still be requested. */
    protected open fun dialogSetting() {
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    protected fun <T : ViewModel> getFragmentViewModel(modelClass: Class<T>): T {
        if (mFragmentProvider == null) mFragmentProvider = ViewModelProvider(this)
        return mFragmentProvider!![modelClass]
    }

    protected fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        if (mActivityProvider == null) mActivityProvider = ViewModelProvider(mActivity)
        return mActivityProvider!![modelClass]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogSetting()
        val config = getDataBindingConfig()
        // The activity's inflater, so the views' context is the activity itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(mActivity), config.layout, container, false)
        binding.lifecycleOwner = this
        binding.setVariable(BR.vm, config.stateViewModel)
        val params = config.bindingParams
        for (i in 0 until params.size()) binding.setVariable(params.keyAt(i), params.valueAt(i))
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The dialog gets its view and cancelable state here, before initData.
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        tag?.let { shownTags.add(it) }
        super.show(manager, tag)
    }

    override fun onDestroy() {
        super.onDestroy()
        shownTags.remove(tag)
    }

    companion object {
        private val shownTags = HashSet<String>()

        /** Whether a dialog shown with this tag has not been destroyed yet. */
        fun containTag(tag: String) = shownTags.contains(tag)
    }
}
