package com.app.miaoaiwan.my.bean

import com.umeng.socialize.bean.SHARE_MEDIA

/** 分享面板的一项：名称、图标、底色与分享渠道（无渠道为复制链接） */
data class ShareBean(val name: String, val icon: Int, val bg: Int, val type: SHARE_MEDIA? = null)
