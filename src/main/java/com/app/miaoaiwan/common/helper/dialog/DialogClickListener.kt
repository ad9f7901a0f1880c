/*
 * Action run with the AlertDialog when one of its elements is tapped.
 */
package com.app.miaoaiwan.common.helper.dialog

import cn.woochen.common_ui.dialog.AlertDialog

interface DialogClickListener {
    fun operate(dialog: AlertDialog)
}
