/*
 * Once scrolled to the bottom, a further pull up moves the first child up through translationY
 * instead of scrolling, clamped between minus the view's height and 0. Releasing animates it fully
 * open or back to 0. Every move goes through moveTo, which sets the child and reports the lower
 * page's top to the listener. lastY is reset on each down and advanced on each move, and animator
 * holds the single running animation, which any new drag or animation cancels.
 */
package com.app.miaoaiwan.home.mention.two

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import kotlin.math.roundToInt

/**
 * 首页外层滚动：滑到底部继续上拉时首页内容上移，下层页面随之拉出。
 * 监听收到的y为下层页面的顶部位置：0为完全打开，等于自身高度为收起
 */
class CNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    private var listener: OnScrollChangeListener? = null
    private var animator: ValueAnimator? = null
    private var noScroll = false
    private var lastY = 0f

    /**
     * The pulled content is the first child. With no child, touches scroll normally and moves are
     * ignored.
     */
    private val innerView: View?
        get() = if (childCount > 0) getChildAt(0) else null

    fun setListener(l: OnScrollChangeListener?) {
        listener = l
    }

    /** 是否不允许上拉出下层页面 */
    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Recorded in dispatch, so the first move's delta is correct even when a child consumes
        // the down.
        if (ev.action == MotionEvent.ACTION_DOWN) lastY = ev.y
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val inner = innerView
        if (noScroll || inner == null) return super.onTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up: from y 500 to 470, dy is 30.
                val dy = (lastY - ev.y).roundToInt()
                // Updated on every move, including moves left to normal scrolling, so a delta
                // never spans skipped events.
                lastY = ev.y
                // Translation takes over once the child is already moved, or on an upward pull at
                // the bottom. A downward drag while moved also lands here and brings the child
                // back toward 0.
                if (inner.translationY < 0 || (dy > 0 && !canScrollVertically(1))) {
                    scrollDistance(dy)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (inner.translationY < 0) {
                // 上拉超过200px则打开下层页面，否则回到首页
                if (inner.translationY <= -200) translateTop() else scrollHomeTop()
                return true
            }
        }
        return super.onTouchEvent(ev)
    }

    /** 随手指移动dy(上移为正) */
    fun scrollDistance(dy: Int) {
        val inner = innerView ?: return
        animator?.cancel()
        // Clamped: with height 1000 and translation -990, dy 30 gives -1000 rather than -1020.
        moveTo((inner.translationY - dy).coerceIn(-height.toFloat(), 0f))
    }

    /** 立即回到首页顶部，不通知监听 */
    fun scrollTop() {
        // Cancelling first stops a running animation from setting translation again after this
        // reset.
        animator?.cancel()
        innerView?.translationY = 0f
        scrollTo(0, 0)
    }

    /** 打开下层页面 */
    fun translateTop() = animateTo(-height.toFloat())

    /** 拖动松手后弹回打开状态 */
    fun translateHomeTop() = translateTop()

    /** 收起下层页面，回到首页 */
    fun scrollHomeTop() = animateTo(0f)

    private fun animateTo(target: Float) {
        val inner = innerView ?: return
        animator?.cancel()
        // Starts from the current translation, so a release at -300 animates from -300 to -1000
        // over 200 ms.
        animator = ValueAnimator.ofFloat(inner.translationY, target).apply {
            duration = 200
            addUpdateListener { moveTo(it.animatedValue as Float) }
            start()
        }
    }

    private fun moveTo(translationY: Float) {
        innerView?.translationY = translationY
        // Reports height plus translation: a height of 1000 and a translation of -250 give 750,
        // and fully open gives 0.
        listener?.onScrollChange((height + translationY).roundToInt())
    }

    interface OnScrollChangeListener {
        fun onScrollChange(y: Int)
    }
}
