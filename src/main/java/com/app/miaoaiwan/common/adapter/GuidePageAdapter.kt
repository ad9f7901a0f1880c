/*
 * Builds guide pager pages: getView inflates a fresh view_guide_page with no parent for each
 * position, and bindData fills that view from one GuideBean's image path, title and description.
 */
package com.app.miaoaiwan.common.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.woochen.common_config.util.GlideUtil

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.GuideBean

class GuidePageAdapter(context: Context, data: MutableList<GuideBean>) :
    BaseMutiTypePageAdapter<GuideBean>(context, data) {
    override fun getView(position: Int): View {
        return View.inflate(mContext, R.layout.view_guide_page, null)
    }

    override fun bindData(position: Int, view: View, item: GuideBean?) {
        // Ids are read from the com.app.hbcsplus R class. With a null item, both texts are set to
        // null and GlideUtil receives a null path.
        val ivPic = view.findViewById<ImageView>(com.app.hbcsplus.R.id.iv_pic)
        val tvTitle = view.findViewById<TextView>(com.app.hbcsplus.R.id.tv_title)
        val tvSubTitle = view.findViewById<TextView>(com.app.hbcsplus.R.id.tv_subtitle)
        GlideUtil.load(mContext, item?.imgPath, ivPic)
        tvTitle?.text = item?.title
        tvSubTitle?.text = item?.desc
    }
}
