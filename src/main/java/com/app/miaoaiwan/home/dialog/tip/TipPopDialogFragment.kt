/*
 * Shows a single tip dialog for a rule task bean and handles its continue button. show passes the
 * bean through the fragment arguments, and initData copies it into TipPopViewModel.data for the
 * dialog_pop_tips layout. ClickProxy is bound as the layout's click handler. On continue, a
 * ruleType of 1 sets clickStatus on the activity's PopChannelViewModel. Any other type jumps to
 * the SDK and sets closeStatus. The dialog is dismissed in both cases.
 */
package com.app.miaoaiwan.home.dialog.tip

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.app.miaoaiwan.BR
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.dialog.BaseDialogFragment
import com.app.miaoaiwan.home.dialog.DataBindingConfig
import com.app.miaoaiwan.home.dialog.NewPopBean
import com.app.miaoaiwan.util.ThirdGameUtil

class TipPopDialogFragment : BaseDialogFragment() {

    companion object {
        private const val POP_RESULT_BEAN = "pop_result_bean"
        fun show(activity: FragmentActivity, data: NewPopBean.RuleTaskBean?) {
            // Returns without showing when containTag reports this class name, which is the same
            // tag the dialog is shown under.
            if (containTag(TipPopDialogFragment::class.java.name)) return
            TipPopDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(POP_RESULT_BEAN, data)
                }
            }.show(activity.supportFragmentManager, TipPopDialogFragment::class.java.name)
        }
    }

    private lateinit var popViewModel: TipPopViewModel

    /**
     * Null when there are no arguments or when show was given a null bean.
     */
    private val popResultBean: NewPopBean.RuleTaskBean? by lazy { arguments?.getSerializable(POP_RESULT_BEAN) as NewPopBean.RuleTaskBean? }

    override fun initViewModel() {
        popViewModel = getFragmentViewModel(TipPopViewModel::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // The click proxy is bound as BR.clickProxy, the variable the layout uses for its
        // handlers.
        return DataBindingConfig(R.layout.dialog_pop_tips, popViewModel).addBindingParam(
            BR.clickProxy,
            ClickProxy()
        )
    }

    override fun initData() {
        popViewModel.data.set(popResultBean)
    }


    inner class ClickProxy {
        fun continuePlay() {
            val bean = popViewModel.data.get()
            if (bean?.ruleType == 1) {
                //积分运状态
                getActivityViewModel(PopChannelViewModel::class.java).clickStatus.value = true
            } else {
                // A null bean or field is passed as the text "null", because toString on a
                // nullable value yields that string.
                ThirdGameUtil.jumpToSdk(
                    context = mActivity,
                    sdkType = bean?.jumpType.toString(),
                    taskId = bean?.taskId.toString(),
                    provideId = bean?.provideId.toString()
                )
                getActivityViewModel(PopChannelViewModel::class.java).closeStatus.value = true
            }

            dismiss()
        }

        fun close() {
            dismiss()
        }
    }


}
