/*
 * Earn-hall tab holding a ViewPager2 with a single GameHallListFragment page. Its data binding
 * carries GameChildModel and a click proxy that turns a title tap into a page change.
 * initViewModel must run before getDataBindingConfig, because the lateinit mViewModel is read
 * there.
 */
package com.app.miaoaiwan.third_game.fragment.game.child

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.app.miaoaiwan.BR
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.adapter.RankPageAdapter
import com.app.miaoaiwan.home.dialog.DataBindingConfig
import com.app.miaoaiwan.home.mention.base.BaseFragment
import com.app.miaoaiwan.third_game.fragment.GameHallListFragment

/** Game tab of the earn hall for one label: its task list in the pager. */
class NowGameChildFragment : BaseFragment() {
    private lateinit var mViewModel: GameChildModel
    private val homeClickProxy = HomeClickProxy()
    /**
     * Page list owned here and handed to RankPageAdapter.
     */
    private val fragments = mutableListOf<Fragment>()

    companion object {
        private const val LABEL_ID = "label_id"

        // Stores labelId in the arguments under LABEL_ID.
        fun newInstance(labelId: Int) = NowGameChildFragment().apply {
            arguments = Bundle().apply { putInt(LABEL_ID, labelId) }
        }
    }

    override fun initViewModel() {
        mViewModel = getFragmentViewModel(GameChildModel::class.java)
    }

    override fun getDataBindingConfig() =
        DataBindingConfig(R.layout.fragment_now_game_list_child, mViewModel).addBindingParam(BR.clickProxy, homeClickProxy)

    override fun initData() {
        // The banner is hidden only when the layout has one.
        requireView().findViewById<android.view.View>(R.id.banner)?.visibility = android.view.View.GONE
        // Cleared first, so a repeated initData does not add a second page.
        fragments.clear()
        fragments.add(GameHallListFragment.newInstance())
        requireView().findViewById<ViewPager2>(R.id.viewPager)?.adapter = RankPageAdapter(this, fragments)
    }

    inner class HomeClickProxy {
        fun selectTitle(position: Int) {
            // With only one page here, position 0 is the only real target.
            requireView().findViewById<ViewPager2>(R.id.viewPager)?.currentItem = position
        }
    }
}
