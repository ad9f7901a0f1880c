/*
 * Feeds poster items to a Banner: holders inflate item_poster without attaching it to the parent.
 * Each bind writes the poster's invite text and stores the bound item view under its position in
 * hashMap.
 */
package com.app.miaoaiwan.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.PosterBean
import com.youth.banner.adapter.BannerAdapter

class PosterAdapter(datas: MutableList<PosterBean>) :
        BannerAdapter<PosterBean, PosterAdapter.PosterHolder>(datas) {

    /**
     * Keys are the position passed to onBindView, so rebinding a position replaces its view;
     * entries are not removed here.
     */
    val hashMap = mutableMapOf<Int, View>()

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): PosterHolder {
        val view =
                LayoutInflater.from(parent?.context).inflate(R.layout.item_poster, parent, false)
        return PosterHolder(view)
    }

    override fun onBindView(
            holder: PosterHolder?,
            data: PosterBean?,
            position: Int,
            size: Int
    ) {
        // A null holder or item is skipped, leaving the holder's previous text and the map
        // unchanged.
        if (null == holder || null == data) {
            return
        }
        holder.content.text = data.inviteContent
        hashMap[position] = holder.itemView
    }

    class PosterHolder(view: View) : RecyclerView.ViewHolder(view) {
        var content: TextView = view.findViewById(com.app.hbcsplus.R.id.tv_content)
    }
}
