/*
 * Serializable so it can go into a Bundle; every field is a string that defaults to empty.
 */
package com.app.miaoaiwan.home.mention

import java.io.Serializable

class TmpBean : Serializable {

    var title: String =""
    var money: String=""
    var btnText: String=""
    var isForce: String=""
}
