/*
 * GameTaskListFragment under another name, with only a newInstance factory added.
 */
package com.app.miaoaiwan.third_game.fragment

class GameAppListFragment : GameTaskListFragment() {
    companion object {
        fun newInstance() = GameAppListFragment()
    }
}
