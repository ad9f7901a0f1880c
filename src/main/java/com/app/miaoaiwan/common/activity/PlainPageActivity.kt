/*
 * Holds the shared launch helper and the title-bar setup used by the screens. It also provides a
 * base page that shows the text extra under a title taken from its string resource.
 */
package com.app.miaoaiwan.common.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.annotation.StringRes
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity

const val EXTRA_TEXT = "text"

/**
 * Extras are added through block. When the context is not an Activity, such as the application,
 * NEW_TASK is added, because Android refuses to start an activity from such a context without it.
 */
fun Context.startPage(cls: Class<out Activity>, block: Intent.() -> Unit = {}) {
    val intent = Intent(this, cls).apply(block)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/** 标题栏（返回+标题）下显示启动参数带来的文字 */
open class PlainPageActivity(@StringRes private val titleRes: Int) : BaseMvpNoTitleActivity() {
    override fun setContentView() = R.layout.activity_plain_page

    override fun initContent() {
        initTitle(getString(titleRes))
        findViewById<TextView>(R.id.tv_content)?.text = intent.getStringExtra(EXTRA_TEXT)
    }
}

/**
 * Both views are looked up null-safely, so a layout without them is skipped; calling this again
 * only resets the text and the listener.
 */
fun BaseMvpNoTitleActivity.initTitle(title: String?) {
    findViewById<TextView>(R.id.tv_title)?.text = title
    findViewById<android.view.View>(R.id.iv_back)?.setOnClickListener { back() }
}
