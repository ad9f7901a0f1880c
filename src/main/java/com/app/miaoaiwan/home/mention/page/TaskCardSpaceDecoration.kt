package com.app.miaoaiwan.home.mention.page

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space of 10 dp below each task card of the mention page. */
class TaskCardSpaceDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = (10 * view.resources.displayMetrics.density).toInt()
    }
}
