/*
 * An activity base that uses the app's own LoadSir state pages and can cover one view with a
 * placeholder layout while data loads.
 */
package com.app.miaoaiwan.common.config

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.woochen.common_config.mvp.BaseMvpActivity

/**
 * 无标题栏的activity基类，加载状态使用app的LoadSir状态页
 */
abstract class BaseMvpNoTitleActivity : BaseMvpActivity() {
    private var mSkeleton: View? = null
    private var mSkeletonTarget: View? = null

    override fun callbackOf(state: Int) = appCallbackOf(state)

    /** Shows [layoutRes] in the place of [view] until hideSkeleton. */
    fun showSkeleton(view: View?, layoutRes: Int) {
        val parent = view?.parent as? ViewGroup ?: return
        mSkeleton = LayoutInflater.from(this).inflate(layoutRes, parent, false)
        // The placeholder takes the target's index and layout params, so it fills the same slot; a
        // view without a ViewGroup parent is left as is.
        parent.addView(mSkeleton, parent.indexOfChild(view), view.layoutParams)
        view.visibility = View.GONE
        mSkeletonTarget = view
    }

    fun hideSkeleton() {
        (mSkeleton?.parent as? ViewGroup)?.removeView(mSkeleton)
        mSkeletonTarget?.visibility = View.VISIBLE
        mSkeleton = null
    }
}
