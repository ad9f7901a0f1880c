/*
 * Shows a tip dialog for one task list item, passed in as a serialized argument, and lets the user
 * continue or close. popViewModel is lateinit and set in initViewModel, so that must run before
 * getDataBindingConfig and initData, which both read it. initData first observes the receive
 * result, then copies the argument into the view model's data field for binding. On continue,
 * status 1 dismisses and posts HomeEvent. Statuses 2 and 4 set loading and request the reward by
 * ruleId. A successful result then dismisses, opens ReceivePopDialogFragment and posts
 * RefreshEvent.
 */
package com.app.miaoaiwan.home.mention.tip

import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.app.miaoaiwan.BR
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.onkeylogin.OneKeyLoginView
import com.app.miaoaiwan.home.dialog.BaseDialogFragment
import com.app.miaoaiwan.home.dialog.DataBindingConfig
import com.app.miaoaiwan.home.dialog.receive.ReceivePopDialogFragment
import com.app.miaoaiwan.home.mention.page.MentionPageBean.TaskBean.ListBean
import com.app.miaoaiwan.util.Constants

import org.greenrobot.eventbus.EventBus

class MenTipDialogFragment : BaseDialogFragment() {

    companion object {
        private const val POP_RESULT_BEAN = "pop_result_bean"

        fun show(activity: FragmentActivity, data: ListBean) {
            // The class name is both the tag passed to show and the key given to containTag, and a
            // new dialog is only created when containTag returns false.
            if (!containTag(MenTipDialogFragment::class.java.name)) {
                val details = MenTipDialogFragment()
                val bundle = Bundle()
                bundle.putSerializable(POP_RESULT_BEAN, data)
                details.arguments = bundle
                details.show(
                    activity.supportFragmentManager,
                    MenTipDialogFragment::class.java.name
                )
            }
        }
    }

    private lateinit var popViewModel: MenTipViewModel;
    private val popResultBean: ListBean? by lazy {
        arguments?.getSerializable(POP_RESULT_BEAN) as ListBean?
    }

    private val oneKeyView by lazy {
        OneKeyLoginView(this)
    }

    override fun initViewModel() {
        popViewModel = getFragmentViewModel(MenTipViewModel::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            R.layout.dialog_men_tips,
            
            popViewModel
        ).addBindingParam(
            BR.clickProxy,
            ClickProxy()
        )
    }

    override fun initData() {
        popViewModel.getMenReceiveData().observe(this, Observer {
            popViewModel.loading.set(false)
            if (it?.success == true) {
                dismiss()
                ReceivePopDialogFragment.show(mActivity, it.data)
                EventBus.getDefault().post(RefreshEvent(true))
            } else {
                // Reached on failure and also when a null bean was posted, so code and message may
                // both be null here.
                oneKeyView.judgeTypeVertify(it?.code, it?.message)
            }
        })
        popViewModel.data.set(popResultBean)
    }

    inner class ClickProxy {

        fun continuePlay() {
            val data = popViewModel.data.get()
            // A null item falls through to else and only dismisses; status 3 or any unknown value
            // does the same.
            when (data?.receiveStatus) {
                1 -> {
                    dismiss()
                    Constants.dispenseType = data!!.dispenseType
                    EventBus.getDefault().post(HomeEvent(true))
                }
                2, 4 -> {
                    popViewModel.loading.set(true)
                    popViewModel.requestMenReceiveData(data!!.ruleId)
                }
                else -> {
                    dismiss()
                }
            }

        }

        fun close() {
            dismiss()
        }

        fun load() {

        }
    }
}
