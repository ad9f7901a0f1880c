/*
 * Feeds notices to a banner view. Each page is a TextView built in code with no layout file, and
 * it shows one notice.
 */
package com.app.miaoaiwan.my.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.my.bean.InviteHomeBean
import com.youth.banner.adapter.BannerAdapter

/** One-line notices scrolling on the promotion page: nickname and what they got. */
class InviteBannerTextAdapter(datas: MutableList<InviteHomeBean.NoticeBean>) :
    BannerAdapter<InviteHomeBean.NoticeBean, InviteBannerTextAdapter.Holder>(datas) {
    class Holder(val tv: TextView) : RecyclerView.ViewHolder(tv)

    /**
     * The TextView fills the page, is centred and is held to one line, so a long notice does not
     * wrap.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
        maxLines = 1
    })

    override fun onBindView(holder: Holder, data: InviteHomeBean.NoticeBean, position: Int, size: Int) {
        // Joins nickname and content with a single space. For example, nickname "abc" and content
        // "got 2元" give "abc got 2元".
        holder.tv.text = "${data.nickname} ${data.content}"
    }
}
