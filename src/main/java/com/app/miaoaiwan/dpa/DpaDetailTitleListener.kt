/*
 * Handles the detail screen's title bar: the left button calls back() and the right button opens
 * an operations dialog. That dialog offers three rows: feedback, close, and quit the task. The
 * quit row is shown only for a non-zero record id.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import android.view.ViewGroup
import cn.woochen.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.TitleViewDpa
import com.app.miaoaiwan.util.AutoActiveUtil
import com.app.miaoaiwan.util.RouterUtil

class DpaDetailTitleListener(private val activity: DpaDetailActivity) : TitleViewDpa.OnTitleClickListener {
    override fun leftClick() {
        activity.back()
    }

    override fun rightClick() {
        // Builds the dialog from the dialog_cpa_operate layout only, so the rows are found and
        // wired by id below.
        var dialog = SimpleDialogUtil.create(
                activity.mContext, null,  null
                , null, null,
                R.layout.dialog_cpa_operate, null, false)

        val recordId = activity.mData?.task?.recordId
        val llRoot = dialog?.getView<ViewGroup>(com.app.hbcsplus.R.id.ll_root)
        val llParent = dialog?.getView<ViewGroup>(com.app.hbcsplus.R.id.ll_content)
        val llItem1 = dialog?.getView<ViewGroup>(R.id.ll_item1)
        val llItem2 = dialog?.getView<ViewGroup>(R.id.ll_item2)
        val llItem3 = dialog?.getView<ViewGroup>(R.id.ll_item3)
        // A non-blank recordId already implies mData and task are non-null, so in effect this
        // tests recordId.toInt() != 0. For example, "12" shows item 3 and "0" hides it.
        if(!recordId.isNullOrBlank() && (activity.mData == null || activity.mData?.task == null || activity.mData?.task?.recordId == null || activity.mData?.task?.recordId!!.toInt() != 0)){
            llItem3?.visibility = View.VISIBLE

        }else{
            llItem3?.visibility = View.GONE
        }

        // Tapping the dimmed root area outside the content closes the dialog.
        llRoot?.setOnSingleClickListener {
            dialog?.dismiss()
        }
        llParent?.setOnSingleClickListener(null)

        llItem1?.setOnSingleClickListener {
            // Opens the feedback screen with the on_record_time string array and the current
            // mData, then closes the dialog.
            RouterUtil.toFeedbackDpaActivity(activity.mContext,activity.mContext.resources.getStringArray(R.array.on_record_time), "返回结果", activity.mData)
            dialog?.dismiss()
        }

        llItem2?.setOnSingleClickListener {
            dialog?.dismiss()
        }

        llItem3?.setOnSingleClickListener {
            // Passes the task's running flag and the activity handler. The callback result becomes
            // quitDpa's autoActive argument. The dialog is dismissed right away, without waiting
            // for that callback.
            AutoActiveUtil.changeAutoActive(activity,activity.mData!!.task.running,activity.mMainHandler){
                activity.quitDpa(autoActive = it)
            }
            dialog?.dismiss()
        }
        dialog?.show()
    }

}
