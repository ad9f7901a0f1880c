/*
 * Inflates a title bar layout into this frame and fills its title and right text from the
 * titleText and rightText XML attributes. Taps on the back icon and on the right text go through
 * single-click listeners to whichever OnTitleClickListener was set last. Until one is set, those
 * taps do nothing.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.woochen.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R

/** Title bar: back on the left, a title, an optional text button on the right (attrs titleText, rightText). */
class TitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Null until setTitleListner runs. The click lambdas read this field at tap time, so a
     * listener set after init still receives every later tap.
     */
    private var mListener: OnTitleClickListener? = null
    private val tvRight: TextView

    interface OnTitleClickListener {
        fun leftClick()
        fun rightClick()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_title, this)
        tvRight = findViewById(R.id.tv_title_right)!!
        // An attribute left unset reads as null, which the TextView shows as empty text. The typed
        // array is recycled only after both strings are read.
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleView)
        findViewById<TextView>(R.id.tv_title_text)!!.text = a.getString(R.styleable.TitleView_titleText)
        tvRight.text = a.getString(R.styleable.TitleView_rightText)
        a.recycle()
        findViewById<ImageView>(R.id.iv_title_left)!!.setOnSingleClickListener { mListener?.leftClick() }
        tvRight.setOnSingleClickListener { mListener?.rightClick() }
    }

    fun setTitleListner(listener: OnTitleClickListener) {
        mListener = listener
    }

    fun setRightText(text: String) {
        tvRight.text = text
    }
}
