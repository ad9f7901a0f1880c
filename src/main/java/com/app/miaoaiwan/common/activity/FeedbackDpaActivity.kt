/*
 * Builds a task line from the passed task detail and offers the passed items as radio buttons. On
 * commit it copies the task line, the chosen item and the typed description to the clipboard, one
 * per line, then closes.
 */
package com.app.miaoaiwan.common.activity

import android.content.Context
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import cn.woochen.common_config.util.ClipboardUtil
import cn.woochen.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.util.showToast

/** 任务问题反馈：选一个问题并补充说明，整理成文字复制，以便发给客服 */
class FeedbackDpaActivity : BaseMvpNoTitleActivity() {
    override fun setContentView() = R.layout.activity_feedback_dpa

    override fun initContent() {
        initTitle(intent.getStringExtra(EXTRA_TEXT))
        // Absent data gives null, and the app name and record id then fall back to empty strings
        // in the task line.
        val data = intent.getSerializableExtra(EXTRA_DATA) as CpaDetailBean?
        val task = getString(R.string.feedback_task, data?.appInfo?.appName ?: "", data?.task?.recordId ?: "")
        findViewById<TextView>(R.id.tv_content)?.text = task
        val rgItems = findViewById<RadioGroup>(R.id.rg_items)!!
        // The buttons get no id here; the RadioGroup assigns one to each as it is added, and
        // checkedRadioButtonId later returns it.
        intent.getStringArrayExtra(EXTRA_ITEMS)?.forEach { rgItems.addView(RadioButton(this).apply { text = it }) }
        findViewById<TextView>(R.id.tv_commit)?.setOnSingleClickListener {
            // With nothing checked the id is -1 and the lookup returns null, so the user is asked
            // to choose instead.
            val item = findViewById<RadioButton>(rgItems.checkedRadioButtonId)?.text
            if (item == null) {
                showToast(getString(R.string.feedback_choose))
            } else {
                // Example: task line T, item "Cannot install" and description "stuck" are copied
                // as "T\nCannot install\nstuck".
                ClipboardUtil.copyToClipboard(this, "$task\n$item\n${findViewById<EditText>(R.id.et_desc)?.text}", getString(R.string.feedback_copied))
                finish()
            }
        }
    }

    companion object {
        private const val EXTRA_ITEMS = "items"
        private const val EXTRA_DATA = "data"

        fun start(context: Context, items: Array<String>, title: String, data: CpaDetailBean?) =
            context.startPage(FeedbackDpaActivity::class.java) {
                putExtra(EXTRA_ITEMS, items).putExtra(EXTRA_TEXT, title).putExtra(EXTRA_DATA, data)
            }
    }
}
