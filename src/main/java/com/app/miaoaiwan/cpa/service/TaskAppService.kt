/*
 * Three callbacks share state: onBind sets taskPackage and startTime, showMyInfo creates floatView
 * and starts tick, and onUnbind stops tick and clears floatView, so showMyInfo belongs between a
 * bind and its unbind. The tick reposts itself on the main-looper handler every second until
 * removeCallbacks stops it.
 */
package com.app.miaoaiwan.cpa.service

import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.app.miaoaiwan.R

/** 试玩计时：绑定时记下试玩的应用并开始计时，showMyInfo以悬浮窗显示已试玩秒数，解绑时移除 */
class TaskAppService : Service() {
    private var taskPackage = ""
    private var startTime = 0L
    private var floatView: TextView? = null
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            // elapsedRealtime keeps counting through sleep and clock changes; integer division
            // floors, so 2500 ms elapsed shows 2 seconds.
            floatView?.text = getString(R.string.keep_task_time, taskPackage, (SystemClock.elapsedRealtime() - startTime) / 1000)
            handler.postDelayed(this, 1000)
        }
    }

    inner class MyAppBinder : Binder() {
        fun getService() = this@TaskAppService
    }

    override fun onBind(intent: Intent): IBinder {
        // A missing extra leaves the package name empty rather than null.
        taskPackage = intent.getStringExtra("package") ?: ""
        startTime = SystemClock.elapsedRealtime()
        return MyAppBinder()
    }

    fun showMyInfo() {
        // Stops a second call from adding another overlay and starting a second tick loop.
        if (floatView != null) return
        val view = TextView(this).apply {
            setBackgroundColor(0x99000000.toInt())
            setTextColor(Color.WHITE)
            setPadding(24, 12, 24, 12)
        }
        // FLAG_NOT_FOCUSABLE lets key input pass to the window beneath, and the gravity pins the
        // view to the top end corner.
        val params = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.TOP or Gravity.END }
        (getSystemService(WINDOW_SERVICE) as WindowManager).addView(view, params)
        floatView = view
        tick.run()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        handler.removeCallbacks(tick)
        floatView?.let { (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(it) }
        floatView = null
        // Returning false means onRebind is not called for later binds.
        return false
    }
}
