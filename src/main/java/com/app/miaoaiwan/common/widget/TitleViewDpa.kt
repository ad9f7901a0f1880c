/*
 * Inflates its own layout and offers two calls: one sets the title text, the other wires the back
 * icon and the right-hand view to a listener.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.app.miaoaiwan.R

/** Title bar of the DPA screen: back on the left, the operations menu on the right. */
class TitleViewDpa(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface OnTitleClickListener {
        fun leftClick()
        fun rightClick()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_title_dpa, this, true)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_title).text = title
    }

    /**
     * Looks up both views on every call and replaces their click handlers, so only the listener
     * passed last receives taps. Before the first call, neither view reacts.
     */
    fun setTitleListner(listener: OnTitleClickListener) {
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { listener.leftClick() }
        findViewById<android.view.View>(R.id.tv_right).setOnClickListener { listener.rightClick() }
    }
}
