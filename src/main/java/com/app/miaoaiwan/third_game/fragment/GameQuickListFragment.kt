/*
 * GameTaskListFragment under another name, with only a newInstance factory added.
 */
package com.app.miaoaiwan.third_game.fragment

class GameQuickListFragment : GameTaskListFragment() {
    companion object {
        fun newInstance() = GameQuickListFragment()
    }
}
