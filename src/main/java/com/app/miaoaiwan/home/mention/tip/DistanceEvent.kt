/*
 * Holds one vertical offset value dy, which defaults to -1.
 */
package com.app.miaoaiwan.home.mention.tip

data class DistanceEvent(val dy: Int = -1)
