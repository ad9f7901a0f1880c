/*
 * Bottom-tab view that inflates view_tab_main into itself. Only its Builder can create it, setting
 * the tab's name text and icon resource.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.app.miaoaiwan.R

/** One bottom tab: icon, name and a small banner ([tabView] holds them); selected with its TabBottomNavigation item. */
class TabMainView private constructor(context: Context) : FrameLayout(context) {
    /**
     * View.inflate with this as the root attaches the layout and returns the root, so this holds
     * the TabMainView itself.
     */
    val tabView: View? = View.inflate(context, R.layout.view_tab_main, this)

    class Builder(private val context: Context) {
        private var name = ""
        private var icon = 0

        fun name(name: String) = apply { this.name = name }

        fun icon(icon: Int) = apply { this.icon = icon }

        // Defaults apply if not set: an empty name, and icon 0, for which setImageResource shows
        // no image.
        fun build(): View = TabMainView(context).apply {
            findViewById<TextView>(R.id.tv_tab_name).text = name
            findViewById<ImageView>(R.id.iv_tab_icon).setImageResource(icon)
        }
    }
}
