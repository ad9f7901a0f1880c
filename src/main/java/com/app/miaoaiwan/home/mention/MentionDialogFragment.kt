/*
 * Shows a dialog filled from a TmpBean that travels in the fragment arguments and is pushed into
 * MentionViewModel.data in initData. show() returns early when containTag reports a fragment under
 * this class-name tag. Otherwise it sets NewTabHomeFragment.hasDialog to true, and onDestroy sets
 * it back to false. The layout gets a ClickProxy as clickProxy; load dismisses the dialog and then
 * posts OpenEvent(true) on the default EventBus.
 */
package com.app.miaoaiwan.home.mention

import android.os.Bundle
import com.app.miaoaiwan.BR
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.home.dialog.BaseDialogFragment
import com.app.miaoaiwan.home.dialog.DataBindingConfig
import com.app.miaoaiwan.home.mention.tip.OpenEvent
import org.greenrobot.eventbus.EventBus

class MentionDialogFragment : BaseDialogFragment() {
    private lateinit var dispatchViewModel: MentionViewModel

    /**
     * Null when arguments are missing or the key is absent, since the cast is to the nullable
     * TmpBean?.
     */
    private val resultBean by lazy {
        arguments?.getSerializable(TMP_RESULT_BEAN) as TmpBean?

    }

    override fun initViewModel() {
        dispatchViewModel = getFragmentViewModel(MentionViewModel::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.dialog_fragment_mention, dispatchViewModel)
                .addBindingParam(BR.clickProxy, ClickProxy())
    }

    override fun initData() {

        dispatchViewModel.data.set(resultBean)
        // Only the exact string "1" blocks cancelling; the empty default or a null bean leaves the
        // dialog cancelable.
        if ("1" == resultBean?.isForce) {
            dialog?.setCancelable(false)
        }

    }

    inner class ClickProxy {
        fun load() {
            close()
            // Posted after dismiss is requested, so subscribers react once the dialog is closing.
            EventBus.getDefault().post(OpenEvent(true))
        }


        fun close() {
            this@MentionDialogFragment.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with show(): the flag is cleared on every destroy, including dismissal through
        // close().
        NewTabHomeFragment.hasDialog = false
    }

    companion object {

        private const val TMP_RESULT_BEAN= "tmp_result_bean"
        fun show(activity: androidx.fragment.app.FragmentActivity, data: TmpBean) {
            // The tag is the class name, so a second show while one is present is ignored and
            // hasDialog is left unchanged.
            if (containTag(MentionDialogFragment::class.java.name)) {
                return
            }
            NewTabHomeFragment.hasDialog = true
            MentionDialogFragment().apply {
                arguments = Bundle().apply { putSerializable(TMP_RESULT_BEAN, data) }
            }.show(activity.supportFragmentManager, MentionDialogFragment::class.java.name)
        }

    }

}
