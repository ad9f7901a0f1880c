/*
 * Carries a popup close flag, read through defaultValue with false.
 */
package com.app.miaoaiwan.home.dialog.old

import cn.woochen.common_config.net.bean.DefaultValue

class PopCloseEvent(code: Boolean) : DefaultValue {

    var close: Boolean = code
        get() = defaultValue(field, false)

}
