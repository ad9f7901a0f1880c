/*
 * Task button whose text reads start or open according to State. While polling is registered, a
 * main-thread runnable checks every two seconds whether packageName is installed and switches IDEL
 * to COMMIT once it is. Polling stops when unregistered or when the view is detached.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import cn.woochen.common_config.util.PackageUtil
import com.app.miaoaiwan.R
import com.app.miaoaiwan.util.isApkInstalled

/** The task button of a CPA task; its text follows the task state. */
class TaskOperateView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    enum class State { IDEL, COMMIT }

    /**
     * Fills the whole frame with white, centred text.
     */
    val taskBtn = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
    }
    var currentState = State.IDEL
        private set

    /** App whose install the polling watches. */
    var packageName = ""
    private val handler = Handler(Looper.getMainLooper())
    private val poll = object : Runnable {
        override fun run() {
            // Only the IDEL to COMMIT change is made. After that the loop keeps polling without
            // effect until it is unregistered.
            if (currentState == State.IDEL && PackageUtil.isApkInstalled(context, packageName)) setState(State.COMMIT)
            handler.postDelayed(this, 2000)
        }
    }

    init {
        addView(taskBtn, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Sets the initial start text.
        setState(State.IDEL)
    }

    fun setState(state: State) {
        currentState = state
        taskBtn.setText(if (state == State.IDEL) R.string.cpa_task_start else R.string.cpa_task_open)
    }

    /** Starts or stops polling for the app's install. */
    fun registerTaskListener(register: Boolean) {
        // Removing the runnable first keeps repeated registrations from stacking two polling
        // loops.
        handler.removeCallbacks(poll)
        if (register) handler.post(poll)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Re-attaching does not restart polling; registerTaskListener(true) has to be called
        // again.
        handler.removeCallbacks(poll)
    }
}
