package com.app.miaoaiwan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.app.miaoaiwan.R

/** The task button of a DPA task; its text follows the task state. */
class TaskOperateViewDpa(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    enum class State { IDEL, COMMIT }

    var currentState = State.IDEL
        set(value) {
            field = value
            setText(if (value == State.IDEL) R.string.cpa_task_start else R.string.cpa_task_open)
        }

    init {
        gravity = Gravity.CENTER
        currentState = State.IDEL
    }
}
