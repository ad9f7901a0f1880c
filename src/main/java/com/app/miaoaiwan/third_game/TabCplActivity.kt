/*
 * Shows a tabbed screen whose pages (game hall, quick list, app list) are built from
 * Constants.earnList, plus an entrance button that widens and shrinks. initContent wires
 * listeners, builds tabs and widens the entrance; each onStart requests the sign popup and rank
 * icon, then switchTab rebuilds the tabs only if the menu titles changed since the last build.
 * Companion fields outlive any single instance: jumpTabTypePosition follows the selected page and
 * later picks both the restored page and the web link, while fullEntrance records whether the
 * entrance is wide. A wide entrance shrinks after five seconds through a handler message, or at
 * once when an IconEvent arrives.
 */
package com.app.miaoaiwan.third_game

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CommonWebviewActivity
import com.app.miaoaiwan.common.adapter.indicator.CommonIndicatorNavigator5
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.helper.ViewPagerHelper
import com.app.miaoaiwan.common.widget.RankActivityIconView
import com.app.miaoaiwan.common.widget.SignPopView
import com.app.miaoaiwan.home.activity.MyCpaTaskActivity
import com.app.miaoaiwan.home.adapter.RankPageAdapter
import com.app.miaoaiwan.home.bean.MainPageBean
import com.app.miaoaiwan.third_game.even.IconEvent
import com.app.miaoaiwan.third_game.fragment.GameAppListFragment
import com.app.miaoaiwan.third_game.fragment.GameHallListFragment
import com.app.miaoaiwan.third_game.fragment.GameQuickListFragment
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.getDp
import com.jeremyliao.liveeventbus.LiveEventBus

import kotlinx.android.synthetic.main.fragment_tab_new_game.*

class TabCplActivity : BaseMvpNoTitleActivity(), OnSingleClickListener {

    // Companion values are shared by every instance of this activity and keep their values after
    // it is destroyed, apart from fullEntrance, which onDestroy resets.
    companion object{
        //标记是那个tab
        var jumpTabTypePosition = 0
        /**
         * Copied into GameHallListFragment.jumpTabName by switchTab, only when the menu is
         * unchanged and the selected page is type "1".
         */
        var jumpTabName : String = ""

        fun start(context: Context){
            val intent = Intent(context, TabCplActivity::class.java)
            context.startActivity(intent)
        }

        //快速赚入口是否一直全部展开
        var fullEntrance = false
    }

    override fun setContentView(): Int {
        return R.layout.fragment_tab_new_game
    }

    // Guards changStatus: a request made while a width animation runs is dropped, not queued.
    private var isAnimating = false

    override fun initContent() {
        setStatusBarStyle(false)
        initListener()
        initTabs()
        // onDestroy resets fullEntrance to false, so a new instance normally starts by widening
        // the entrance.
        if (!fullEntrance){
            changStatus(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The handler is cleared so a pending shrink message cannot fire after the activity is
        // gone.
        viewPager?.unregisterOnPageChangeCallback(mOnPageChangeCallback)
        mEventHandler.removeCallbacksAndMessages(null)
        fullEntrance = false
    }

    // These starting titles are cleared by initTabDatas before the navigator is built, so tab
    // labels come only from Constants.earnList.
    private var titles = mutableListOf("游戏", "应用", "快赚")
    private var oldEarnList = mutableListOf<MainPageBean.QuickMenu>()
    private val pageMenus = mutableListOf<MainPageBean.QuickMenu>()
    private val fragments = mutableListOf<Fragment>()
    // The lists are cleared and refilled in place, and switchTab then calls notifyDataSetChanged,
    // so the navigator and adapter see the new contents. For list types ["1","4","3"], two
    // fragments are made and titles gets only the first and third titles, because type "4" adds no
    // page.
    private fun initTabDatas(){
        oldEarnList.clear()
        oldEarnList.addAll(Constants.earnList)
        titles.clear()
        pageMenus.clear()
        fragments.clear()

        for (item in Constants.earnList){
            when (item.listType) {
                "1" -> fragments.add(GameHallListFragment.newInstance())
                "2" -> fragments.add(GameQuickListFragment.newInstance())
                "3" -> fragments.add(GameAppListFragment.newInstance())
            }
            // A title only for a menu that got a page, so tab and page indexes stay in step.
            if (fragments.size > pageMenus.size) {
                titles.add(item.title)
                pageMenus.add(item)
            }
        }
    }

    private fun initTabs() {
        initTabDatas()

        val commonNavigator = CommonIndicatorNavigator5(mContext, viewPager, titles, true)
        magic_indicator?.navigator = commonNavigator
        // Keeps one page on each side of the current page alive.
        viewPager?.offscreenPageLimit = 1
        viewPager?.registerOnPageChangeCallback(mOnPageChangeCallback)
        viewPager?.adapter = (RankPageAdapter(this, fragments))
        ViewPagerHelper.bind2(magic_indicator, viewPager)

        // After two seconds, the page saved in jumpTabTypePosition is reselected, for example the
        // one a previous instance last showed.
        viewPager?.postDelayed(fun() {
            viewPager?.setCurrentItem(jumpTabTypePosition)
        }, 2000)
    }

    private fun switchTab(){
        // If the titles match, only the hall sub-tab name is handed on. Otherwise initTabDatas
        // refreshes oldEarnList and the pages.
        if (compareList(oldEarnList, Constants.earnList)){
            if (fragments.size > 0 && jumpTabTypePosition in 0 until pageMenus.size){
                if (pageMenus[jumpTabTypePosition].listType == "1"){
                    GameHallListFragment.jumpTabName = jumpTabName
                }
            }
        } else {
            initTabDatas()
            magic_indicator?.navigator?.notifyDataSetChanged()
            viewPager?.adapter?.notifyDataSetChanged()
        }
    }

    // Sizes come from the arguments, but titles are read from oldEarnList and Constants.earnList
    // by index. Only titles are compared, so a changed listType with the same titles counts as
    // equal.
    private fun compareList(list1: List<MainPageBean.QuickMenu>, list2: List<MainPageBean.QuickMenu>): Boolean {
        if (list1.size != list2.size) {
            return false
        }

        for ((index, element) in oldEarnList.withIndex()) {
            if (element.title != Constants.earnList[index].title) {
                return false
            }
        }

        return true
    }

    private val mOnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps the shared position current, so the entrance click and the delayed restore
                // both use the page last shown.
                jumpTabTypePosition = position
            }
        }
    }

    private fun initListener(){
        LiveEventBus.get(IconEvent::class.java).observe(this) {
            // A wide entrance drops its pending timed shrink and shrinks at once. A narrow one
            // ignores the event.
            if (fullEntrance){
                mEventHandler.removeCallbacksAndMessages(null)
                changStatus(false)
            }
        }
        tv_my_back.setOnSingleClickListener (this)
        tv_try_list.setOnSingleClickListener (this)
        tv_entrance.setOnSingleClickListener (this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, so the sign check, rank icon check and tab
        // comparison all happen again each time.
        requestData()
        switchTab()
    }

    // Does the same work as onStart for callers outside the activity.
    fun refreshData(){
        requestData()
        switchTab()
    }

    override fun onPause() {
        super.onPause()
        mRankActivityIconView.hideView()
    }

    private val mSignPopView by lazy { SignPopView(this@TabCplActivity) }

    private val mRankActivityIconView by lazy { RankActivityIconView(this@TabCplActivity) }

    override fun requestData() {
        // 请求签到弹窗
        mSignPopView.checkSign(null, true, false)
        // 检查收益排行活动图标
        mRankActivityIconView.checkView(
            RankActivityIconView.RankType.EARN
        )
    }

    // Widening sets fullEntrance before animating from 25dp to 70dp. When the animation ends,
    // earlier messages are cleared and one shrink is queued for ICON_SHRINK_TIME (5000 ms).
    // Shrinking clears the flag and animates back to 25dp.
    private fun changStatus(toExtend: Boolean) {
        if (!isAnimating) {
            isAnimating = true
            if (toExtend) {
                fullEntrance = true
                AnimatorUtil.widthChange(tv_entrance, 25f.getDp().toInt(), 70f.getDp().toInt()) {
                    isAnimating = false
                    mEventHandler.removeCallbacksAndMessages(null)
                    mEventHandler.sendEmptyMessageDelayed(ICON_SHRINK_MESSAGE, ICON_SHRINK_TIME)
                }
            } else {
                fullEntrance = false
                AnimatorUtil.widthChange(tv_entrance, 70f.getDp().toInt(), 25f.getDp().toInt()) {
                    isAnimating = false
                }
            }
        }
    }

    // 延时收缩入口icon
    private val ICON_SHRINK_MESSAGE = 1000
    private val ICON_SHRINK_TIME = 5000L
    // Runs on the main looper. It checks fullEntrance again so a message that arrives after an
    // earlier shrink does nothing.
    private var mEventHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == ICON_SHRINK_MESSAGE) {
                if (fullEntrance) {
                    changStatus(false)
                }
            }
        }
    }

    override fun onSingleClick(v: View) {
        when(v){
            tv_try_list -> {
                MyCpaTaskActivity.start(mContext)
            }
            tv_my_back -> {
                back()
            }
            tv_entrance -> {
                // A narrow entrance only widens. A wide one opens the earn web page for the
                // current page: type "1" uses tabid=2, types "2" and "3" use tabid=3, any other
                // type does nothing, and a position outside pageMenus returns early.
                if (fullEntrance){
                    //点击了全部赚入口
                    if (jumpTabTypePosition < 0 || jumpTabTypePosition >= pageMenus.size ){
                        return
                    }

                    when(pageMenus[jumpTabTypePosition].listType){
                        "1" -> {
                            //游戏的大厅
                            CommonWebviewActivity.start(mContext, UrlConstainer.earnUrl + "?tabid=2")
                        }
                        "2" -> {
                            CommonWebviewActivity.start(mContext, UrlConstainer.earnUrl + "?tabid=3")
                        }
                        "3" -> {
                            CommonWebviewActivity.start(mContext, UrlConstainer.earnUrl + "?tabid=3")
                        }

                    }
                } else{
                    changStatus(true)
                }
            }
        }
    }
}
