/*
 * Shows a result popup as a dialog fragment. The companion show methods put a PopResultBean into
 * the arguments, initData copies it into the fragment's ReceivePopViewModel, and the layout binds
 * to that view model and to a ClickProxy. Both click paths run continuePlay. It dismisses the
 * dialog and, for a nonzero jump type or missing data, sets the activity-scoped
 * PopChannelViewModel.closeStatus and calls ThirdGameUtil.jumpToSdk.
 */
package com.app.miaoaiwan.home.dialog.receive

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.app.miaoaiwan.BR
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.dialog.BaseDialogFragment
import com.app.miaoaiwan.home.dialog.DataBindingConfig
import com.app.miaoaiwan.home.dialog.PopResultBean
import com.app.miaoaiwan.home.dialog.tip.PopChannelViewModel
import com.app.miaoaiwan.sign.bean.SignNewRewardBean
import com.app.miaoaiwan.util.ThirdGameUtil

/**
 * popup 弹窗
 */
class ReceivePopDialogFragment : BaseDialogFragment() {
    companion object {
        private const val POP_RESULT_BEAN = "pop_result_bean"
        fun show(activity: FragmentActivity, data: PopResultBean?) {
            // Nothing is shown when containTag reports the class-name tag, so repeated calls do
            // not stack dialogs.
            if (!containTag(ReceivePopDialogFragment::class.java.name)) {
                val dialogFragment = ReceivePopDialogFragment()
                val bundle = Bundle()
                bundle.putSerializable(POP_RESULT_BEAN, data)
                dialogFragment.arguments = bundle
                dialogFragment.show(
                    activity.supportFragmentManager,
                    ReceivePopDialogFragment::class.java.name
                )
            }
        }

        fun show(activity: FragmentActivity, bean: SignNewRewardBean?) {
            if (!containTag(ReceivePopDialogFragment::class.java.name)) {
                val popResultBean = PopResultBean()
                // toString on a null value gives the text "null", so a missing bean or field is
                // shown as "null". jumpType instead falls back to 0.
                popResultBean.title = bean?.title.toString()
                popResultBean.subtitle = bean?.label.toString()
                popResultBean.money = bean?.rewardMoney.toString()
                popResultBean.buttonName = bean?.btnText.toString()
                popResultBean.jumpType = bean?.jumpType?.toInt() ?: 0

                val dialogFragment = ReceivePopDialogFragment()
                val bundle = Bundle()
                bundle.putSerializable(POP_RESULT_BEAN, popResultBean)
                dialogFragment.arguments = bundle
                dialogFragment.show(
                    activity.supportFragmentManager,
                    ReceivePopDialogFragment::class.java.name
                )
            }
        }
    }

    private lateinit var popViewModel: ReceivePopViewModel

    /**
     * Lazy, so the arguments are read on first access in initData, after show has set them.
     */
    private val popResultBean by lazy {
        arguments?.getSerializable(POP_RESULT_BEAN) as PopResultBean?
    }

    override fun initViewModel() {
        popViewModel = getFragmentViewModel(ReceivePopViewModel::class.java)
    }


    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.dialog_pop_result, popViewModel)
            .addBindingParam(BR.clickProxy, ClickProxy())
    }

    override fun initData() {
        popViewModel.data.set(popResultBean)
    }

    inner class ClickProxy {
        fun continuePlay() {
            val data = popViewModel.data.get()
            dismiss()
            // A jumpType of 0 only dismisses. For example, jumpType 2 sets closeStatus to true and
            // passes "2" to jumpToSdk. If data is null, the string passed is "null".
            if (data == null || data.jumpType != 0) {
                getActivityViewModel(PopChannelViewModel::class.java).closeStatus.value = true
                ThirdGameUtil.jumpToSdk(mActivity, data?.jumpType.toString())
            }
        }

        /**
         * Close behaves exactly like continuePlay, including the jump.
         */
        fun close() {
            continuePlay()
        }
    }
}
