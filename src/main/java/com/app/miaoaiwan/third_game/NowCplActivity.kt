/*
 * Shows a screen of tabbed pages whose tabs and fragments are built from Constants.earnList, plus
 * a folding entrance button that links to a web page. initTabDatas turns the menu list into
 * matching title and fragment lists, and initTabs binds them to the ViewPager2 and MagicIndicator
 * and picks the opening page. On every start, switchTab either rebuilds the tabs when the menu
 * titles have changed or only forwards jumpTabName to GameHallListFragment. The entrance widens on
 * entry and shrinks after a delay posted through mEventHandler, or earlier on an IconEvent.
 * Companion fields carry the selected tab and requested menu across instances.
 */
package com.app.miaoaiwan.third_game

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CommonWebviewActivity
import com.app.miaoaiwan.common.adapter.indicator.CommonIndicatorNavigator6
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.helper.ViewPagerHelper
import com.app.miaoaiwan.common.widget.RankActivityIconView
import com.app.miaoaiwan.common.widget.SignPopView
import com.app.miaoaiwan.home.activity.MyCpaTaskActivity
import com.app.miaoaiwan.home.adapter.RankPageAdapter
import com.app.miaoaiwan.home.bean.MainPageBean
import com.app.miaoaiwan.third_game.even.IconEvent
import com.app.miaoaiwan.third_game.fragment.DpaQuickListFragment
import com.app.miaoaiwan.third_game.fragment.GameAppListFragment
import com.app.miaoaiwan.third_game.fragment.GameHallListFragment
import com.app.miaoaiwan.third_game.fragment.GameQuickListFragment
import com.app.miaoaiwan.third_game.fragment.game.child.NowGameChildFragment
import com.app.miaoaiwan.third_game.fragment.going.NowGoingGameFragment
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.getDp
import com.jeremyliao.liveeventbus.LiveEventBus

import net.lucode.hackware.magicindicator.MagicIndicator

class NowCplActivity : BaseMvpNoTitleActivity(), OnSingleClickListener {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NowCplActivity::class.java))
        }
        /**
         * Held in the companion object and cleared when the screen is destroyed, so the next
         * instance starts folded and expands its entrance.
         */
        var fullEntrance: Boolean = false

        /**
         * Written by the page-change callback on each selection, so it still holds the last tab
         * after the screen closes and is used when no menu entry matches.
         */
        var jumpTabTypePosition = 0

        /**
         * Handed to GameHallListFragment.jumpTabName by switchTab, but only while the selected tab
         * has listType "1".
         */
        var jumpTabName = ""

        /**
         * Compared with each title's menuId to choose the opening tab; -1 means no menu was asked
         * for.
         */
        var menuId = -1
    }

    /**
     * Kept parallel to titles: the page at index i belongs to the title at index i.
     */
    private val fragments = mutableListOf<Fragment>()
    private val mSignPopView by lazy { SignPopView(this@NowCplActivity) }
    private val mRankActivityIconView by lazy { RankActivityIconView(this@NowCplActivity) }
    private var titles = mutableListOf<MainPageBean.QuickMenu>()
    /**
     * Copy of Constants.earnList from the last build, which switchTab compares against to decide
     * whether to rebuild.
     */
    private var oldEarnList = mutableListOf<MainPageBean.QuickMenu>()
    private val mOnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                jumpTabTypePosition = position
            }
        }
    }

    override fun setContentView(): Int {
        return R.layout.fragment_tab_now_game
    }

    /**
     * Listeners and tabs are set up before the entrance animation, so that an IconEvent can fold
     * the button once it is wide.
     */
    override fun initContent() {
        setStatusBarStyle(false)
        initListener()
        initTabs()
        // Expands the button on entry unless it is already expanded.
        if (!fullEntrance) {
            changStatus(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback was registered in initTabs and writes to companion state, so it is removed
        // here.
        findViewById<ViewPager2>(R.id.viewPager)?.unregisterOnPageChangeCallback(mOnPageChangeCallback)
        // Drops a shrink message that is still pending, so changStatus does not run after the
        // screen is gone.
        mEventHandler.removeCallbacksAndMessages(null)
        // Cleared so that a later launch does not reselect the same menu, and expands its
        // entrance again.
        menuId = -1
        fullEntrance = false
    }

    /**
     * Index of the tab to open, set by initTabDatas; -1 makes initTabs fall back to
     * jumpTabTypePosition.
     */
    var current = -1

    /**
     * For example, listTypes "0","5","1" give two fragments and the titles of the first and third
     * menus, because the unknown "5" adds no page and so no title.
     */
    private fun initTabDatas() {
        oldEarnList.clear()
        oldEarnList.addAll(Constants.earnList)
        titles.clear()
        fragments.clear()
        Constants.earnList.forEach {
            when (it.listType) {
                "1" -> {
                    fragments.add(NowGameChildFragment.newInstance(it.labelId))
                }
                "0" -> {
                    fragments.add(NowGoingGameFragment())
                }
                "2" -> {
                    fragments.add(GameQuickListFragment.newInstance())
                }
                "3" -> {
                    fragments.add(GameAppListFragment.newInstance())
                }
                "4" -> {
                    fragments.add(DpaQuickListFragment.newInstance())
                }
            }
            // A title only for a menu that got a page, so tab and page indexes stay in step.
            if (fragments.size > titles.size) titles.add(it)
        }

        // The entry that matches menuId wins; without one, the first with defaultMenu 1. current is
        // not reset here, so with no match it keeps its previous value, -1 at first.
        for (index in titles.indices) {
            val mainPageBean = titles[index]
            if (mainPageBean.menuId == menuId) {
                current = index
                break
            }
            // For example, with menuId -1 and defaultMenu values 0,1,0, no menuId matches, so
            // index 1 is chosen.
            if (mainPageBean.defaultMenu == 1 && titles.none { it.menuId == menuId }) {
                current = index
                break
            }

        }
    }

    private fun initTabs() {
        initTabDatas()
        val commonNavigator = CommonIndicatorNavigator6(
            mContext, findViewById<ViewPager2>(R.id.viewPager), titles, false
        )
        findViewById<MagicIndicator>(R.id.magic_indicator)?.navigator = commonNavigator
        findViewById<ViewPager2>(R.id.viewPager)?.offscreenPageLimit = 1
        findViewById<ViewPager2>(R.id.viewPager)?.registerOnPageChangeCallback(mOnPageChangeCallback)
        findViewById<ViewPager2>(R.id.viewPager)?.adapter = RankPageAdapter(this, fragments)
        ViewPagerHelper.bind2(
            findViewById<MagicIndicator>(R.id.magic_indicator),
            findViewById(R.id.viewPager)
        )

        // An exception from setCurrentItem is caught and ignored, which leaves the pager on its
        // first page.
        try {
            if (current >= 0) {
                findViewById<ViewPager2>(R.id.viewPager)?.setCurrentItem(
                    current, false
                )
            } else {
                findViewById<ViewPager2>(R.id.viewPager)?.setCurrentItem(
                    jumpTabTypePosition, false
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs on every start. A rebuild here only notifies the indicator and adapter and does not
     * call setCurrentItem.
     */
    private fun switchTab() {
        if (compareList(oldEarnList, Constants.earnList)) {
            //只修改里面的游戏列表标签
            if (fragments.isNotEmpty()) {
                //不能越界、判断当前选中的是不是游戏列表
                if (jumpTabTypePosition >= 0 && jumpTabTypePosition < titles.size) {
                    if (titles[jumpTabTypePosition].listType == "1") {
                        GameHallListFragment.jumpTabName = jumpTabName
                    }
                }
            }
        } else {
            initTabDatas()
            findViewById<MagicIndicator>(R.id.magic_indicator)?.navigator
                ?.notifyDataSetChanged()
            findViewById<ViewPager2>(R.id.viewPager)?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * True when both lists have the same size and matching titles at every index; for example,
     * titles A,B against A,C give false at index 1. Other fields are not compared.
     */
    private fun compareList(
        list1: List<MainPageBean.QuickMenu>,
        list2: List<MainPageBean.QuickMenu>
    ): Boolean {
        if (list1.size != list2.size) {
            return false
        }
        oldEarnList.forEachIndexed { index, mainPageBean ->
            if (mainPageBean.title != Constants.earnList[index].title) {
                return false
            }
        }
        return true
    }

    private fun initListener() {
        // An IconEvent folds the entrance early if it is wide and cancels the pending automatic
        // shrink.
        LiveEventBus.get(IconEvent::class.java).observe(this, object : Observer<IconEvent> {
            override fun onChanged(event: IconEvent) {
                if (fullEntrance) {
                    mEventHandler.removeCallbacksAndMessages(null)
                    changStatus(false)
                }
            }
        })
        findViewById<ImageView>(R.id.tv_my_back).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_try_list).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_entrance).setOnSingleClickListener(this)
    }

    /**
     * Refreshes the sign and rank views and reconciles the tabs with Constants.earnList each time
     * the screen becomes visible.
     */
    override fun onStart() {
        super.onStart()
        requestData()
        switchTab()
    }

    /**
     * Does the same work as onStart, for callers outside the lifecycle.
     */
    fun refreshData() {
        requestData()
        switchTab()
    }

    override fun onPause() {
        super.onPause()
        // The rank icon is hidden on pause and checked again through requestData on the next
        // start.
        mRankActivityIconView.hideView()
    }

    override fun requestData() {
        mSignPopView.checkSign(null, true, false)
        mRankActivityIconView.checkView(RankActivityIconView.RankType.EARN)
    }

    /**
     * The isAnimating guard drops any call made while a width animation runs. For example, an
     * IconEvent during expansion does not fold the button, and the expansion still schedules its
     * shrink when it ends. fullEntrance changes when the animation starts, not when it finishes.
     */
    private fun changStatus(toExtend: Boolean) {
        if (isAnimating) return
        isAnimating = true
        if (toExtend) {
            fullEntrance = true
            // Widens from 25dp to 70dp. When done, any older shrink message is replaced by a new
            // one due ICON_SHRINK_TIME (5000 ms) later.
            AnimatorUtil.widthChange(
                findViewById(R.id.tv_entrance),
                getDp(25f).toInt(), getDp(70f).toInt()
            ) {
                isAnimating = false
                mEventHandler.removeCallbacksAndMessages(null)
                mEventHandler.sendEmptyMessageDelayed(ICON_SHRINK_MESSAGE, ICON_SHRINK_TIME)
            }
        } else {
            fullEntrance = false
            // Narrows from 70dp back to 25dp and posts nothing.
            AnimatorUtil.widthChange(
                findViewById(R.id.tv_entrance),
                getDp(70f).toInt(), getDp(25f).toInt()
            ) {
                isAnimating = false
            }
        }
    }

    /**
     * Runs on the main looper, so changStatus touches the view on the UI thread. fullEntrance is
     * checked again because the button may already have folded by the time the message arrives.
     */
    private var mEventHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == ICON_SHRINK_MESSAGE) {
                if (fullEntrance) {
                    changStatus(false)
                }
            }
        }
    }

    private var isAnimating = false
    private val ICON_SHRINK_MESSAGE = 1000
    private val ICON_SHRINK_TIME = 5000L

    /**
     * Clicked views are identified by comparing them with findViewById results, not by id.
     */
    override fun onSingleClick(v: View) {
        if (v == findViewById<TextView>(R.id.tv_try_list)) {
            MyCpaTaskActivity.start(mContext)
        } else if (v == findViewById<ImageView>(R.id.tv_my_back)) {
            back()
        } else if (v == findViewById<TextView>(R.id.tv_entrance)) {
            // A narrow entrance only expands on the first tap. A wide one opens the earn page with
            // a tabid based on the selected tab's listType.
            if (fullEntrance) {
                if (jumpTabTypePosition >= 0 && jumpTabTypePosition < titles.size) {
                    // listType "1" maps to tabid=2 and "2" or "3" map to tabid=3. Other types, and
                    // a position outside titles, open nothing.
                    when (titles[jumpTabTypePosition].listType) {
                        "1" -> {
                            CommonWebviewActivity.start(
                                mContext, UrlConstainer.getEarnUrl() + "?tabid=2"
                            )
                        }

                        "2", "3" -> {
                            CommonWebviewActivity.start(
                                mContext, UrlConstainer.getEarnUrl() + "?tabid=3"
                            )
                        }
                    }
                }
            } else {
                changStatus(true)
            }
        }
    }
}
