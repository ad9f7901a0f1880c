/*
 * Holds a single show flag, false by default, as an event value.
 */
package com.app.miaoaiwan.home.mention.tip

data class BackPageEvent (val show : Boolean = false)
