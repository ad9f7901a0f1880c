package cn.woochen.common_ui.adapter

import android.view.View

/** A click on a list row; override either form (the adapter calls the one with the view, which hands on to the other). */
interface OnItemClickListener {
    fun onItemClick(position: Int) {}

    fun onItemClick(view: View?, position: Int) = onItemClick(position)
}
