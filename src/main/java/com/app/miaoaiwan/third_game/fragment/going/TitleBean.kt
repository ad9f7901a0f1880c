package com.app.miaoaiwan.third_game.fragment.going

/** A channel title; select 1 = the current page. */
data class TitleBean(val title: String, var select: Int)
