/*
 * Operations-menu entry: it closes the menu, then shows a dialog listing the task's allRecord
 * entries from the activity's current data. The dialog has its own close button. The records are
 * copied into a new mutable list for the adapter.
 */
package com.app.miaoaiwan.cpa

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.cpa.adapter.CpaRewardListAdapter

/** Operations menu: the task's reward records. */
class CpaOperateRecordListener(private val owner: CpaDetailTitleListener, private val dialog: AlertDialog?) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        dialog?.dismiss()
        val activity = owner.activity
        // If the record dialog cannot be created, the menu is already gone and nothing else shows.
        val records = SimpleDialogUtil.create(activity, layoutId = R.layout.dialog_cpa_record) ?: return
        records.getView<RecyclerView>(R.id.rv_record)?.apply {
            layoutManager = LinearLayoutManager(activity)
            // Missing data, a missing task or missing records all give an empty list.
            adapter = CpaRewardListAdapter(activity, activity.mData?.task?.allRecord.orEmpty().toMutableList())
        }
        records.getView<View>(R.id.tv_close)?.setOnClickListener { records.dismiss() }
        records.show()
    }
}
