/*
 * Rebuilds a vertical list of plain TextViews from a TaskBean: a heading made of order and title,
 * then one row per app. Each row asks the package manager for the app's launch intent. An
 * installed app shows its label and, on tap, is launched before the listener is asked to refresh
 * the page. A missing app shows its package name and only toasts on tap.
 */
package com.app.miaoaiwan.common.widget.sign

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.app.miaoaiwan.R
import com.app.miaoaiwan.sign.bean.RedPackBean
import com.app.miaoaiwan.util.showToast

/** "Try apps for the red packet" block: order and title, then one row per app; a tap opens an installed app. */
class SignKeepTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var listener: OperateListener? = null

    init {
        orientation = VERTICAL
    }

    interface OperateListener {
        fun refreshPage()
    }

    /**
     * Only the listener is stored; the location argument is not kept.
     */
    fun setParam(location: String, listener: OperateListener) {
        this.listener = listener
    }

    fun setData(data: TaskBean) {
        // Clears the old rows first, so repeated calls replace the content instead of appending to
        // it.
        removeAllViews()
        addView(TextView(context).apply { text = "${data.order}. ${data.title}" })
        val pm = context.packageManager
        data.list.forEach { item ->
            val launch = pm.getLaunchIntentForPackage(item.packageName)
            addView(TextView(context).apply {
                setPadding(0, 16, 0, 16)
                setTextColor(context.getColor(R.color.text_gray))
                text = if (launch == null) "${item.packageName}（未安装）"
                else "${pm.getApplicationLabel(pm.getApplicationInfo(item.packageName, 0))}  去试玩"
                setOnClickListener {
                    if (launch == null) {
                        showToast("请先安装该应用")
                    } else {
                        context.startActivity(launch)
                        // refreshPage runs right after startActivity returns, while the launched
                        // app is still coming to the foreground.
                        listener?.refreshPage()
                    }
                }
            })
        }
    }

    data class TaskBean(val order: String, val title: String, val list: MutableList<RedPackBean.RemainTask.Item>)
}
