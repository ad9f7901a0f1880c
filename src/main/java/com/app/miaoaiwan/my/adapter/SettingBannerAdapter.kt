/*
 * Image banner adapter: each page's image view is filled by GlideUtil from a BannerBean icon.
 */
package com.app.miaoaiwan.my.adapter

import cn.woochen.common_config.util.GlideUtil
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.UserHomeBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/** Picture banner of the "my" page and the going-games page. */
class SettingBannerAdapter(datas: MutableList<UserHomeBean.BannerBean>) : BannerImageAdapter<UserHomeBean.BannerBean>(datas) {
    override fun onBindView(holder: BannerImageHolder, data: UserHomeBean.BannerBean, position: Int, size: Int) {
        // ifBlank turns an empty or whitespace-only icon into null, and the elvis then falls back
        // to ic_default_pic. For example, "  " shows the default picture.
        GlideUtil.load(holder.itemView.context, data.icon.ifBlank { null } ?: R.drawable.ic_default_pic, holder.imageView)
    }
}
