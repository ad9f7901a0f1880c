/*
 * Serializable holder for the reward text, amount, button label and jump type.
 */
package com.app.miaoaiwan.home.dialog

import java.io.Serializable

class PopResultBean: Serializable {

    var title = ""
    var subtitle = ""
    var money = ""
    var buttonName = ""
    var jumpType = 0
}
