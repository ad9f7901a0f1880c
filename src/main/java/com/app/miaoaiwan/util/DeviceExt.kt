/*
 * Returns the first non-blank of the three saved OAIDs: for example, blank, "b", "c" gives "b",
 * and all blank gives "".
 */
package com.app.miaoaiwan.util

import cn.woochen.common_config.util.UserPref

/** 取保存的设备OAID：依次为 MSA、友盟、备用 */
fun getUniqueOaid(): String {
    val oaid by UserPref(Constants.DEVICE_OAID, "")
    val oaid2 by UserPref(Constants.DEVICE_OAID2, "")
    val oaid3 by UserPref(Constants.DEVICE_OAID3, "")
    return listOf(oaid, oaid2, oaid3).firstOrNull { it.isNotBlank() } ?: ""
}
