/*
 * Title-bar handler. The left button goes back, and the right button builds and shows the
 * operations dialog with its listeners attached.
 */
package com.app.miaoaiwan.cpa

import android.view.View
import android.view.ViewGroup
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.util.showToast

class CpaDetailTitleListener(val activity: CpaDetailActivity) : TitleView.OnTitleClickListener {
    override fun leftClick() {
        activity.back()
    }

    override fun rightClick() {
        // The dialog can be null, so every view lookup and listener assignment below is null-safe
        // and does nothing if creation fails.
        val dialog = SimpleDialogUtil.create(activity.mContext, layoutId = R.layout.dialog_cpa_operate)

        // The root and content views are looked up with ids from com.app.hbcsplus.R, while the
        // item rows use this app's R.
        val rootView = dialog?.getView<ViewGroup>(com.app.hbcsplus.R.id.ll_root) //关闭提示
        val contentView = dialog?.getView<ViewGroup>(com.app.hbcsplus.R.id.ll_content) //防止点击事件
        val operateZhuankuan = dialog?.getView<ViewGroup>(R.id.ll_item1) //操作转款
        val operateTiyan = dialog?.getView<ViewGroup>(R.id.ll_item2) //操作体验
        val operateJilu = dialog?.getView<ViewGroup>(R.id.ll_item3) //操作记录

        // The record row is shown only when recordId is non-blank and is not 0. For example, "5"
        // makes it visible, while null, "" or "0" hide it.
        if (!activity.mData?.task?.recordId.isNullOrBlank() && activity.mData?.task?.recordId?.toInt() != 0) {
            operateJilu?.visibility = View.VISIBLE
        } else {
            operateJilu?.visibility = View.GONE
        }
        //关闭提示
        rootView?.setOnSingleClickListener(CpaOperateClickListener(dialog))

        //防止点击事件
        contentView?.setOnSingleClickListener(null)

        //操作转款
        operateZhuankuan?.setOnSingleClickListener(CpaOperateAppListener(this, dialog))

        //操作体验
        operateTiyan?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                dialog?.dismiss()
                showToast("体验技巧")
            }

        })

        //操作记录
        operateJilu?.setOnSingleClickListener(CpaOperateRecordListener(this, dialog))
        // The dialog is shown only after every listener has been attached.
        dialog?.show()
    }
}
