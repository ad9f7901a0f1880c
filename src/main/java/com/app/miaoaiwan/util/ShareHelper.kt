/*
 * Hands content to other apps through ACTION_SEND intents: text goes to QQ, and an image saved to
 * the gallery goes to a WeChat screen. The file also copies text, renders views to bitmaps and
 * reads the IMEI or MEID. WXImageApp.initWeChat must run before WXShareHelper.shareImage.
 */
package com.app.miaoaiwan.util

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import cn.woochen.common_config.base.BaseApplication
import cn.woochen.common_config.util.ClipboardUtil

fun String.alsoCopyToClipboard() = ClipboardUtil.copyToClipboard(BaseApplication.context, this)

/**
 * NEW_TASK lets a context that is not an Activity start the target. When the target app is
 * missing, only an install toast shows, for example "请先安装QQ".
 */
private fun Context.send(intent: Intent, app: String) = try {
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
} catch (e: ActivityNotFoundException) {
    showToast("请先安装$app")
}

/** QQ分享：把标题、摘要与链接以文字交给QQ */
class QQShareHelper(private val context: Context) {
    private var title = ""
    private var summary = ""
    private var targetUrl = ""

    fun setSharerId(id: Int) = this
    fun setTitle(title: String) = apply { this.title = title }
    fun setSummary(summary: String) = apply { this.summary = summary }
    fun setLogoUrl(url: String) = this
    fun setTargetUrl(url: String) = apply { targetUrl = url }

    /**
     * The text is joined by newlines, so title "A", summary "B" and link "u" give "A\nB\nu";
     * setPackage limits the send to the QQ app.
     */
    fun shareQQ() = context.send(Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mobileqq")
        .putExtra(Intent.EXTRA_TEXT, "$title\n$summary\n$targetUrl"), "QQ")
}

object WXImageApp {
    /**
     * Reading this before initWeChat throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    fun initWeChat(context: Context) {
        this.context = context
    }
}

/** 微信分享：图片交给微信的好友或朋友圈页面 */
object WXShareHelper {
    fun shareImage(bitmap: Bitmap, toFriend: Boolean) {
        val context = WXImageApp.context
        // The image is first written to the media store; a null URI string ends the share
        // silently.
        val uri = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "share", null) ?: return
        context.send(Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
            .setClassName("com.tencent.mm", "com.tencent.mm.ui.tools." + if (toFriend) "ShareImgUI" else "ShareToTimeLineUI"), "微信")
    }
}

object ImgUtils {
    /** 未布局（如隐藏中）的view先按内容测量布局再绘制 */
    fun loadBitmapFromView(view: View): Bitmap {
        if (view.width == 0 || view.height == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        // maxOf keeps each side at least 1 px, because createBitmap rejects a zero size.
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}

@SuppressLint("MissingPermission", "HardwareIds")
object DeviceInfoUtil {
    /**
     * Any exception yields "", including a missing permission or a null manager hitting !!, and so
     * does any null value.
     */
    private fun read(context: Context, get: (android.telephony.TelephonyManager) -> String?) = try {
        get(context.getSystemService(android.telephony.TelephonyManager::class.java)!!) ?: ""
    } catch (e: Exception) {
        ""
    }

    fun getIMEI(context: Context) = read(context) { it.getImei(0) }
    fun getIMEI2(context: Context) = read(context) { it.getImei(1) }
    fun getMEID(context: Context) = read(context) { it.meid }
}
