/*
 * A NestedScrollView that turns vertical drags on its first child into EventBus events: each move
 * posts a DistanceEvent with the finger's travel since the previous move, and lifting the finger
 * posts a BackPageEvent. Measuring computes the child's scroll range, which isNeedMove compares
 * with scrollY. translateTop animates the child's translationY back to zero. translateAnimator
 * only reports progress to the listener. onFinishInflate must have found a child before measuring
 * or animating, because those paths dereference it with !!.
 */
package com.app.miaoaiwan.home.mention.two

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.widget.NestedScrollView
import com.app.miaoaiwan.home.mention.tip.BackPageEvent
import com.app.miaoaiwan.home.mention.tip.DistanceEvent
import com.app.miaoaiwan.util.logcom
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

class BNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    private var mInnerView: View? = null
    private var listener: OnScrollChangeListener? = null

    private var mWidth = 0
    private var mTwoView: View? = null

    private var mHeight = 0
    /**
     * Scroll range: the child's measured height minus its vertical margins minus this view's
     * height. For example, 1500 − 0 − 0 − 1000 = 500.
     */
    private var offset = 0
    /**
     * 是否不允许滑动
     */
    var noScroll = false
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) {
            mInnerView = getChildAt(0)
        }
    }

    fun setListener(l: OnScrollChangeListener?) {
        listener = l
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = MeasureSpec.getSize(widthMeasureSpec)
        mHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Throws if the layout gave this view no child, since mInnerView is then still null.
        val linearParams = mInnerView!!.layoutParams as MarginLayoutParams
        offset =
            mInnerView!!.measuredHeight - linearParams.topMargin - linearParams.bottomMargin - mHeight
    }

    /**
     * This holds the Y of the previous ACTION_MOVE, not of ACTION_DOWN, because only moves update
     * it.
     */
    private var mDownY = 0f

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (noScroll) return super.onTouchEvent(ev)
        if (mInnerView != null) {
            // commOnTouchEvent always returns false, so the event still reaches the normal
            // NestedScrollView handling.
            if (commOnTouchEvent(ev)) return true
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Stays false until the first move of a gesture, so that move's delta, measured against the
     * last gesture's stale Y, is dropped.
     */
    private var isCount = false

    /**
     * 触摸事件：移动时发送滑动距离，抬起时发送返回事件
     */
    fun commOnTouchEvent(e: MotionEvent): Boolean {
        val action = e.action
        when (action) {
            MotionEvent.ACTION_MOVE -> run {
                // Positive when the finger moves up. For example, mDownY 300 and e.y 280 give 20.
                var deltaY = (mDownY - e.y).toInt()
                // 第一次移动只记录位置，不计算距离
                if (!isCount) {
                    deltaY = 0
                }
                mDownY = e.y
                logcom("测试： $deltaY")
                EventBus.getDefault().post(DistanceEvent(deltaY))
                isCount = true
            }
            MotionEvent.ACTION_UP -> {
                EventBus.getDefault().post(BackPageEvent(true))
                // Resetting here makes the next gesture's first move post 0.
                isCount = false
            }
        }
        return false
    }


    interface OnScrollChangeListener {
        fun onScrollChange(scrollY: Int)
    }

    /**
     * 执行移动动画
     */
    fun translateAnimator() {
        val valueAnimator =
            ValueAnimator.ofFloat(mInnerView!!.translationY, mInnerView!!.height.toFloat())
        valueAnimator.duration = 500
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { animation ->
            var value = animation?.animatedValue.toString()
            var valueFloat = value.toFloat()
            if (listener != null) {
                // translationY is not changed here, so the reported value goes from 0 toward
                // translationY − height, for example to −800.
                listener!!.onScrollChange((mInnerView!!.translationY - valueFloat).roundToInt())
            }
        }
        valueAnimator.start()
    }

    /**
     * 执行移动动画
     */
    fun translateTop() {
        val valueAnimator =
            ValueAnimator.ofFloat(mInnerView!!.translationY, 0F)
        valueAnimator.duration = 200
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { animation ->
            var value = animation?.animatedValue.toString()
            var valueFloat = value.toFloat()
            // The child is moved first, so the listener receives the new translationY as it falls
            // toward 0.
            mInnerView!!.translationY = valueFloat
            if (listener != null) {
                listener!!.onScrollChange((mInnerView!!.translationY).roundToInt())
            }
        }
        valueAnimator.start()
    }


    /**
     * 是否需要移动
     */
    fun isNeedMove(): Boolean {
        // True at the very top or at or past the bottom of the scroll range. For example, with
        // offset 500, a scrollY of 200 gives false.
        return if (scrollY == 0 || scrollY >= offset) {
            true
        } else {
            false
        }
    }

}
