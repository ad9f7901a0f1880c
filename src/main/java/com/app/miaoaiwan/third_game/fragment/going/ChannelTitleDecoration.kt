/*
 * Gives every title, the last one included, a right offset of 12dp, converted to pixels with the
 * system display metrics; the other sides stay zero.
 */
package com.app.miaoaiwan.third_game.fragment.going

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.util.getDp

/** Gap between the channel titles. */
class ChannelTitleDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = getDp(12f).toInt()
    }
}
