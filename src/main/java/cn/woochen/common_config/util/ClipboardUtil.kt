package cn.woochen.common_config.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

object ClipboardUtil {
    /** Puts [text] on the clipboard and shows [tip] unless it is empty. */
    fun copyToClipboard(context: Context, text: String?, tip: String = "已复制到粘贴板") {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        if (tip.isNotEmpty()) Toast.makeText(context, tip, Toast.LENGTH_SHORT).show()
    }
}
