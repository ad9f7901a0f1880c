package com.app.miaoaiwan.third_game.fragment

class GameHallListFragment : GameTaskListFragment() {
    companion object {
        /** Tab name the hall was asked to open. */
        var jumpTabName = ""

        fun newInstance() = GameHallListFragment()
    }
}
