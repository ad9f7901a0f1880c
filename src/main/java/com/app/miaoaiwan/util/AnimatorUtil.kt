/*
 * Property animations for views: a looping scale pulse and a one-shot width change.
 */
package com.app.miaoaiwan.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

object AnimatorUtil {

    /** 呼吸动画：view在原大小与scale倍之间循环缩放，set取消即停 */
    fun startBreathAnimal(view: View?, set: AnimatorSet, scale: Float = 1.1f) {
        view ?: return
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, scale, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, scale, 1f)
        // AnimatorSet has no repeat of its own, so each child repeats forever until the set is
        // cancelled.
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatCount = ValueAnimator.INFINITE
        // Applies to both children: with scale 1.1 the view grows 10% and back every second.
        set.duration = 1000
        set.playTogether(scaleX, scaleY)
        set.start()
    }

    /** 宽度由from变到to(px)，结束后回调onEnd */
    fun widthChange(view: View, from: Int, to: Int, onEnd: () -> Unit) {
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = 300
        animator.addUpdateListener {
            val params = view.layoutParams
            params.width = it.animatedValue as Int
            // Setting the params back requests a layout; changing the width alone would not.
            view.layoutParams = params
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            // Also runs after cancel, since cancelling an Animator ends it too.
            override fun onAnimationEnd(animation: Animator) = onEnd()
        })
        animator.start()
    }
}
