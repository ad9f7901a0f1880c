/*
 * Show flag that the tip dialog posts through EventBus on receive status 1.
 */
package com.app.miaoaiwan.home.mention.tip

data class HomeEvent (val show : Boolean = false)
