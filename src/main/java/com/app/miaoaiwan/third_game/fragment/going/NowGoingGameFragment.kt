/*
 * Shows a four-tab page made of a horizontal title strip from ChannelTitleAdapter above a
 * ViewPager2 that holds one child fragment per tab. getDataBindingConfig reads mHomeViewModel, so
 * initViewModel has to run before it. initData then fills in the titles and pages and registers a
 * page-change callback. Each page change posts the new position to homeLivedata as a HomePageBean
 * and passes scroll events on to the view model's indicator. Tapping a title goes through
 * HomeClickProxy.selectTitle, which moves the pager.
 */
package com.app.miaoaiwan.third_game.fragment.going

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.miaoaiwan.BR
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.adapter.RankPageAdapter
import com.app.miaoaiwan.home.dialog.DataBindingConfig
import com.app.miaoaiwan.home.fragment.DpaTaskHistoryFragment
import com.app.miaoaiwan.home.fragment.TaskHistoryFragment
import com.app.miaoaiwan.home.mention.base.BaseFragment
import com.app.miaoaiwan.home.mention.page.MentionPageBean
import com.app.miaoaiwan.home.mention.tip.MenTipDialogFragment
import com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment

class NowGoingGameFragment : BaseFragment() {

    override var darkMode = 0
    private lateinit var mHomeViewModel: NowGoingModel
    lateinit var adapter: ChannelTitleAdapter
    private val homeClickProxy = HomeClickProxy()
    /**
     * The pages are stored in the same order as the titles, so title index i maps to page i.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    companion object {
        var jumpTabTypePosition = 0 // 跳转tab对应的索引
    }

    override fun initViewModel() {
        mHomeViewModel = getFragmentViewModel(NowGoingModel::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Throws if mActivity is still null when the binding config is built.
        adapter = ChannelTitleAdapter(mActivity!!, homeClickProxy)
        return DataBindingConfig(R.layout.fragment_now_going_game, mHomeViewModel)
            .addBindingParam(BR.clickProxy, homeClickProxy)
            .addBindingParam(BR.layoutManager2, LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL,false))
            .addBindingParam(BR.adapter2, adapter)
            .addBindingParam(BR.itemDecoration2, ChannelTitleDecoration())
    }

    override fun initData() {
        // The four titles match the four pages added below by index. Only the first title gets 1
        // as its second argument.
        val titles = mutableListOf(
            TitleBean("游戏", 1),
            TitleBean("应用",0),
            TitleBean("其他",0),
            TitleBean("极速",0)
        )
        mHomeViewModel.titles.set(titles)

        // Clearing first means a repeated initData rebuilds the four pages instead of adding them
        // twice.
        fragments.clear()
        fragments.add(GoingChildGameFragment())
        fragments.add(TaskHistoryFragment.newInstance("1"))
        fragments.add(TaskHistoryFragment.newInstance("2"))
        fragments.add(DpaTaskHistoryFragment.newInstance("3"))
        // requireView throws if the fragment's view does not exist yet, so this has to run after
        // the view is created.
        requireView().findViewById<ViewPager2>(R.id.viewPager)?.offscreenPageLimit = 1
        // The callback is registered before the adapter is set, so it also sees the pager's first
        // page event.
        requireView().findViewById<ViewPager2>(R.id.viewPager)
            ?.registerOnPageChangeCallback(mOnPageChangeCallback)
        requireView().findViewById<ViewPager2>(R.id.viewPager)?.adapter = RankPageAdapter(this, fragments)
    }

    override fun reHttp() {
        super.reHttp()

    }

    override fun onDestroy() {
        super.onDestroy()

        // The lazy delegate hands back the same callback object that initData registered, which is
        // what lets this call find and remove it.
        view?.findViewById<ViewPager2>(R.id.viewPager)
            ?.unregisterOnPageChangeCallback(mOnPageChangeCallback)
    }


    /**
     * An inner class, so it can use the fragment's requireView and mActivity.
     */
    inner class HomeClickProxy {
        fun close() {

        }

        fun home() {

        }

        fun selectTitle(position: Int) {
            // Setting currentItem triggers onPageSelected below, so a title tap also posts the new
            // position to homeLivedata.
            requireView().findViewById<ViewPager2>(R.id.viewPager)?.currentItem = position
        }

        fun load() {

        }

        fun receive(bean: MentionPageBean.TaskBean.ListBean) {
            // Only receive statuses 1, 2 and 4 open the tip dialog. Any other status is ignored,
            // and so is a null mActivity.
            when (bean.receiveStatus) {
                1,2,4 -> {

                    mActivity?.let { MenTipDialogFragment.show(it, bean) }

                }
            }

        }

        fun signReceive() {

        }

    }


    /**
     * The callback is built lazily on first use in initData. Each handler reads indicator with !!,
     * so a page event fired before the indicator is set throws.
     */
    private val mOnPageChangeCallbackDelegate =
        lazy {
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) // 当滚动多页需要手指离开屏幕后，ViewPager2.currentItem的值才会改变，如果要想边滚动边改变的效果，需要额外计算逻辑
                {
                    // Scroll progress is passed on only while the indicator reports this position
                    // as current.
                    if (mHomeViewModel.indicator.get()!!.isCurrentIndicating(position)) {
                        mHomeViewModel.indicator.get()!!.onPageScrolled(position, positionOffset)
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    println("当前tab $position")
                    // For example, selecting the third tab posts HomePageBean(2), and because this
                    // uses value, it has to run on the main thread.
                    mHomeViewModel.homeLivedata.value = HomePageBean(position)

                    if (mHomeViewModel.indicator.get()!!.isCurrentIndicating(position)) {
                        mHomeViewModel.indicator.get()!!.onPageSelected(position)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (mHomeViewModel.indicator.get()!!.isCurrentIndicating(0)) {
                        mHomeViewModel.indicator.get()!!.onPageScrollStateChanged(state)
                    }
                }
            }
        }
    private val mOnPageChangeCallback by mOnPageChangeCallbackDelegate



}
