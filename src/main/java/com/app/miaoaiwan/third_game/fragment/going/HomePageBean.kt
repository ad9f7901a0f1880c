package com.app.miaoaiwan.third_game.fragment.going

/** The page now shown in the ongoing pager. */
data class HomePageBean(val position: Int)
