/*
 * Show flag posted through EventBus after a successful receive in the tip dialog.
 */
package com.app.miaoaiwan.home.mention.tip

data class RefreshEvent (val show : Boolean = false)
