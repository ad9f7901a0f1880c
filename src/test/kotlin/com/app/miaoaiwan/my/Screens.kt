package com.app.miaoaiwan.my

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun tap(view: View) {
    view.performClick()
    idle()
}

fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

fun Intent?.screen() = this?.component?.className?.substringAfterLast('.')

fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

fun Dialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

fun clipboard() = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
    .primaryClip?.getItemAt(0)?.text?.toString()

/** The row at [position], laid out first when the list has not been. */
fun RecyclerView.row(position: Int): View {
    if (findViewHolderForAdapterPosition(position) == null) {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 4000)
    }
    return findViewHolderForAdapterPosition(position)!!.itemView
}
