/*
 * Shared helpers: view visibility shortcuts, toasts, debug logs, HTML parsing and dp-to-pixel
 * conversion.
 */
package com.app.miaoaiwan.util

import android.content.res.Resources
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import cn.woochen.common_config.base.BaseApplication
import com.hjq.toast.ToastUtils

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun showToast(msg: String, long: Boolean = false) {
    // Short toasts go through ToastUtils; long ones use the platform Toast through showLongToast.
    if (long) showLongToast(msg, Toast.LENGTH_LONG) else ToastUtils.show(msg)
}

fun showToast(@StringRes resId: Int) {
    ToastUtils.show(BaseApplication.context.getString(resId))
}

/** 长时间提示，duration超过2秒按长提示显示 */
fun showLongToast(msg: String, duration: Int) {
    // 3000 gives LENGTH_LONG; 2000 is not over 2000, so it gives LENGTH_SHORT.
    Toast.makeText(BaseApplication.context, msg, if (duration > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}

fun logcom(msg: String) {
    Log.d("common", msg)
}

/**
 * This extension and the function above compile to the same static signature, so their JVM names
 * must differ.
 */
@JvmName("logcomExt")
fun String.logcom() = logcom(this)

fun logprocess(msg: String) {
    Log.d("process", msg)
}

/**
 * This two-argument fromHtml exists only from API 24.
 */
fun String.toHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

/** dp转px */
fun getDp(value: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics)

/**
 * Renamed for the same reason as logcomExt; every dp helper here uses the system display metrics,
 * not a Context's.
 */
@JvmName("getDpExt")
fun Float.getDp(): Float = getDp(this)

fun getDip(value: Float): Float = getDp(value)
