/*
 * Keeps strong references to added activities until they are removed, plus a weak reference to the
 * top one. appExit finishes each listed activity and kills the process.
 */
package com.app.miaoaiwan.util

import android.app.Activity
import android.content.Context
import android.os.Process
import java.lang.ref.WeakReference

/**
 * 管理已打开的activity
 */
object ActivityUtil {
    private val mActivities = mutableListOf<Activity>()
    private var mTopActivity: WeakReference<Activity>? = null

    /**
     * Adding an activity twice stores it twice; remove drops one entry.
     */
    fun addActivity(activity: Activity) {
        mActivities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        mActivities.remove(activity)
    }

    fun getTopActivity(): Activity? = mTopActivity?.get()

    fun setTopActivity(activity: Activity?) {
        mTopActivity = activity?.let { WeakReference(it) }
    }

    /** 关闭所有activity并结束进程 */
    fun appExit(context: Context) {
        // Loops over a copy, so removals during finish cannot break the iteration.
        mActivities.toList().forEach { it.finish() }
        mActivities.clear()
        Process.killProcess(Process.myPid())
    }
}
