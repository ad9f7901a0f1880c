/*
 * Holds customer service contact settings, with every field defaulting to a preset value, so a
 * no-argument construction yields a complete object.
 */
package com.app.miaoaiwan.common.bean

data class ServeInfo(
    var type: String = "2",
    var searchKeyword: String = "红包财神",
    var btnText: String = "关注公众号联系客服",
    var startWorkTime: String = "9:00",
    var endWorkTime: String = "18:30",
    var shangwuWechat: String = "support_wechat_id",
    var darenWechat: String = "expert_wechat_id",
    var title: String = "打开微信搜索微信号，添加客服微信"
)
