package com.app.miaoaiwan.util

import cn.woochen.common_config.util.TimeUtil
import java.text.SimpleDateFormat
import java.util.Locale

/** "yyyy-MM-dd" 当天0点的毫秒时间戳 */
fun TimeUtil.getTimeStamp1(date: String): Long =
    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)!!.time
