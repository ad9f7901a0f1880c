/*
 * Inflates one item_game_tab view per banner slide and fills it from a GameTabBean, showing or
 * hiding its icon and text independently.
 */
package com.app.miaoaiwan.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.R
import com.app.miaoaiwan.third_game.bean.GameTabBean
import com.youth.banner.adapter.BannerAdapter

/** Slides of a bottom tab's banner: an icon when localId is set, a text when given. */
class GameTabAdapter(datas: MutableList<GameTabBean>) : BannerAdapter<GameTabBean, GameTabAdapter.Holder>(datas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_game_tab, parent, false))

    override fun onBindView(holder: Holder, data: GameTabBean, position: Int, size: Int) {
        // A localId of 0 means no icon: the view is hidden and setImageResource is skipped. For
        // example, localId 0 with a text of "A" shows only the text.
        holder.icon.visibility = if (data.localId != 0) View.VISIBLE else View.GONE
        if (data.localId != 0) holder.icon.setImageResource(data.localId)
        holder.text.text = data.text
        holder.text.visibility = if (data.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * item_game_tab must contain both ids, because the found views are stored in non-null
         * fields.
         */
        val icon: ImageView = view.findViewById<ImageView>(R.id.iv_icon)
        val text: TextView = view.findViewById<TextView>(R.id.tv_text)
    }
}
