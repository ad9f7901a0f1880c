/*
 * openWxApp starts the package's launch intent, or shows a toast when it has none (not installed).
 * openLink hands a url to ACTION_VIEW.
 */
package cn.woochen.common_config.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

object SystemAppUtil {
    private const val WX_PACKAGE = "com.tencent.mm"

    fun openWxApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(WX_PACKAGE)
        if (intent == null) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show()
            return
        }
        // NEW_TASK lets a non-Activity context, such as the application, start it.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Opens [url] in the browser. */
    fun openLink(context: Context, url: String) {
        // Throws ActivityNotFoundException when nothing can handle the url.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
