/*
 * Holds top-level factories for the home fragment: timer tasks that animate the finger guide and
 * rotate the side menus, a row-layout chooser for the pack list, a calendar-permission consumer,
 * and a click listener for each home popup. The timer tasks run on the Timer's thread and change
 * views only inside runOnUiThread, so no view work happens when the fragment has no activity. Two
 * persisted preferences link the sign popups: the buttons check calendarTip before asking for a
 * reminder, and the consumer sets it once a reminder is added.
 */
package com.app.miaoaiwan.home

import android.animation.AnimatorSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.util.ConfigPref
import cn.woochen.common_config.util.GlideUtil
import cn.woochen.common_config.util.TimeUtil
import cn.woochen.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.event.DialogShowEvent
import com.app.miaoaiwan.home.adapter.HomePackAdapter
import com.app.miaoaiwan.home.bean.MainPageBean
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.sign.bean.StartTomorrowBean
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.calendar.CalendarUtil
import com.app.miaoaiwan.util.calendar.SimpleCalendarCallBack
import com.app.miaoaiwan.util.getDp
import com.app.miaoaiwan.util.getTimeStamp1
import com.app.miaoaiwan.util.setOnSingleClickListener
import com.app.miaoaiwan.util.showToast
import io.reactivex.functions.Consumer
import java.util.TimerTask
import kotlinx.android.synthetic.main.fragment_new_tab_home.*

// 首页的计时任务、弹窗按钮与回调

private var calendarTip by ConfigPref(Constants.CALENDAR_TIP, false)
/**
 * signDialogTip keeps the date string passed to signNoMoreClick or signConfirmClick. calendarTip,
 * above it, becomes true only after a reminder is added while the fragment still has an activity.
 */
private var signDialogTip by ConfigPref(Constants.SIGN_DIALOG_TIP, "")

/** 其他页面的弹窗显示或关闭时同步首页的弹窗标记 */
fun dialogShowObserver() = Observer<DialogShowEvent> { NewTabHomeFragment.hasDialog = it.show }

/** 每拍progress在0..9间循环，手指引导随之点动 */
fun createCTimerTask(fragment: NewTabHomeFragment): TimerTask = object : TimerTask() {
    override fun run() {
        // progress advances before the UI post, so the ticks walk from 0 to 9 and wrap; for
        // example, 9 becomes (9 + 1) % 10 = 0.
        fragment.progress = (fragment.progress + 1) % 10
        fragment.activity?.runOnUiThread {
            // Progress 0 to 4 leaves both finger images at rest, and 5 to 9 lifts them 8dp, so
            // each cycle is half down and half up.
            val dy = if (fragment.progress < 5) 0f else -8f.getDp()
            fragment.iv_finger?.translationY = dy
            fragment.iv_finger_p?.translationY = dy
        }
    }
}

/** 左侧菜单轮换到下一项 */
fun createLeftMenuTask(fragment: NewTabHomeFragment, leftMenu: List<MainPageBean.LeftMenuData>): TimerTask =
    object : TimerTask() {
        override fun run() {
            fragment.activity?.runOnUiThread {
                // The index wraps by the list size, so leftMenu must not be empty. With three
                // items and a start of 0, the shown items go 1, 2, 0, 1.
                fragment.leftIndex = (fragment.leftIndex + 1) % leftMenu.size
                val menu = leftMenu[fragment.leftIndex]
                showMenu(fragment, menu.icon, menu.title, menu.jumpType, menu.link, fragment.iv_left_menu, fragment.tv_left_menu, fragment.fl_left)
            }
        }
    }

/** 右侧菜单轮换到下一项 */
fun createRightMenuTask(fragment: NewTabHomeFragment, rightMenu: List<MainPageBean.RightMenuData>): TimerTask =
    object : TimerTask() {
        override fun run() {
            fragment.activity?.runOnUiThread {
                // Same wrap-around as the left menu, using its own rightIndex.
                fragment.rightIndex = (fragment.rightIndex + 1) % rightMenu.size
                val menu = rightMenu[fragment.rightIndex]
                showMenu(fragment, menu.icon, menu.title, menu.jumpType, menu.link, fragment.iv_right_menu, fragment.tv_right_menu, fragment.fl_right)
            }
        }
    }

private fun showMenu(
    fragment: NewTabHomeFragment, icon: Any, title: String, jumpType: String, link: String,
    ivIcon: ImageView?, tvTitle: TextView?, flMenu: FrameLayout?
) {
    // A detached fragment has no context, so the menu stays as it was.
    val context = fragment.context ?: return
    GlideUtil.load(context, icon, ivIcon)
    tvTitle?.text = title
    // The listener is replaced on every rotation, so the frame always opens the link of the menu
    // currently shown.
    flMenu?.setOnSingleClickListener(OnSingleClickListener { ThirdGameUtil.jumpToSdk(context, jumpType, link = link) })
}

/** wechatType为"2"的红包用另一种行布局 */
fun createHomePackTypeSupport() = object : HomePackAdapter.TypeSupport {
    override fun getLayoutId(item: MainPageBean.WechatInnerPack) =
        if (item.wechatType == "2") R.layout.item_home_pack2 else R.layout.item_home_pack
}

/** 日历权限结果：允许则添加次日9点起的签到提醒；之后forSign去签到页，否则开启明日签到 */
fun createCalendarTipConsumer(
    fragment: NewTabHomeFragment, forSign: Boolean, extendData: TaskPopupBean.ExtendData, data: TaskPopupBean
) = Consumer<Boolean> { granted ->
    if (granted) {
        // today is the timestamp of the current date string. If that timestamp is midnight, adding
        // 33 hours (24 + 9) lands at 9:00 the next day.
        val today = TimeUtil.getTimeStamp1(TimeUtil.parseTimeStr(System.currentTimeMillis(), "yyyy-MM-dd"))
        // The rule asks for 14 daily occurrences at 9:00 and 15:00, which is seven days at two
        // reminders a day.
        CalendarUtil.addCalendarReminders(
            today + 33 * 60 * 60 * 1000L, fragment.calendarTitle, fragment.calendarDesc,
            "FREQ=DAILY;COUNT=14;BYHOUR=9,15;BYMINUTE=00",
            object : SimpleCalendarCallBack() {
                override fun remindResult(result: Boolean) {
                    // Only a successful reminder sets calendarTip and shows the toast, and only
                    // while the fragment has an activity. Otherwise the flag stays false and the
                    // sign buttons ask again.
                    if (result) fragment.activity?.runOnUiThread {
                        calendarTip = true
                        showToast("次日9点通知您回来领${extendData.rewardMoney}元")
                    }
                }
            })
    } else {
        showToast("权限不足，请在设置中打开")
    }
    // Runs right after the permission result, whether or not it was granted, and without waiting
    // for remindResult.
    if (forSign) ThirdGameUtil.jumpToSdk(fragment.mContext, "2")
    else fragment.mStartTomorrowSignPresenter?.startTomorrowSign()
}

/**
 * Dismiss-only listener shared by every close-click factory below.
 */
private fun closeClick(dialog: AlertDialog) = OnSingleClickListener { dialog.dismiss() }

private fun stopBreath(tvConfirm: TextView?, animateSet: AnimatorSet) {
    // Cancels first and then resets the scale to 1, so the confirm button is not left frozen at a
    // mid-pulse size.
    animateSet.cancel()
    tvConfirm?.scaleX = 1f
    tvConfirm?.scaleY = 1f
}

/** 额外红包：点开去领取 */
fun extraRedBagRootClick(
    dialog: AlertDialog, tvConfirm: TextView?, animateSet: AnimatorSet, fragment: NewTabHomeFragment,
    extendData: TaskPopupBean.ExtendData, forceDialog: Boolean, data: TaskPopupBean
) = OnSingleClickListener {
    stopBreath(tvConfirm, animateSet)
    dialog.dismiss()
    ThirdGameUtil.jumpToSdk(fragment.mContext, "-10")
}

fun extraRedBagCloseClick(dialog: AlertDialog, tvConfirm: TextView?, animateSet: AnimatorSet) = OnSingleClickListener {
    stopBreath(tvConfirm, animateSet)
    dialog.dismiss()
}

/** 签到弹窗"今日不再提醒" */
fun signNoMoreClick(
    dialog: AlertDialog, fragment: NewTabHomeFragment, data: TaskPopupBean, forceDialog: Boolean, nowStr: String
) = View.OnClickListener {
    signDialogTip = nowStr
    dialog.dismiss()
}

/** 去签到：今日不再弹签到弹窗，未设过日历提醒先请求添加 */
fun signConfirmClick(
    dialog: AlertDialog, fragment: NewTabHomeFragment, data: TaskPopupBean, forceDialog: Boolean, todayStr: String
) = OnSingleClickListener {
    signDialogTip = todayStr
    dialog.dismiss()
    // With a reminder already set, this jumps straight away. Otherwise addCalendarTip gets forSign
    // true, the flag for which createCalendarTipConsumer makes this same jump.
    if (calendarTip) ThirdGameUtil.jumpToSdk(fragment.mContext, "2") else fragment.addCalendarTip(true, data)
}

fun signCloseClick(dialog: AlertDialog) = closeClick(dialog)

/** 开启明日签到(变大红包)，未设过日历提醒先请求添加 */
fun startExtendClick(
    dialog: AlertDialog, fragment: NewTabHomeFragment, extendData: TaskPopupBean.ExtendData,
    forceDialog: Boolean, data: TaskPopupBean
) = OnSingleClickListener {
    dialog.dismiss()
    // Mirror of signConfirmClick with forSign false. If mStartTomorrowSignPresenter is null,
    // nothing is started.
    if (calendarTip) fragment.mStartTomorrowSignPresenter?.startTomorrowSign() else fragment.addCalendarTip(false, data)
}

fun startExtendCloseClick(dialog: AlertDialog) = closeClick(dialog)

/** 新手升级：去看我的权益 */
fun rookieActivityClick(
    dialog: AlertDialog, fragment: NewTabHomeFragment, extendData: TaskPopupBean.ExtendData, data: TaskPopupBean
) = OnSingleClickListener {
    dialog.dismiss()
    ThirdGameUtil.jumpToSdk(fragment.mContext, "-1")
}

fun rookieActivityCloseClick(dialog: AlertDialog) = closeClick(dialog)

/** 签到成功：开启明日签到 */
fun newSignSucClick(
    dialog: AlertDialog, fragment: NewTabHomeFragment, forceDialog: Boolean,
    extendData: TaskPopupBean.ExtendData, data: TaskPopupBean
) = OnSingleClickListener {
    dialog.dismiss()
    fragment.mStartTomorrowSignPresenter?.startTomorrowSign()
}

fun newSignSucCloseClick(dialog: AlertDialog) = closeClick(dialog)

fun rookieWithdrawCloseClick(dialog: AlertDialog) = closeClick(dialog)

/** 新手提现：去提现页 */
fun rookieWithdrawConfirmClick(
    dialog: AlertDialog, fragment: NewTabHomeFragment, forceDialog: Boolean,
    extendData: TaskPopupBean.ExtendData, data: TaskPopupBean
) = OnSingleClickListener {
    dialog.dismiss()
    ThirdGameUtil.jumpToSdk(fragment.mContext, "-9")
}

fun thirdAppCloseClick(dialog: AlertDialog) = closeClick(dialog)

/** 第三方弹窗：popType即跳转类型 */
fun thirdAppClick(dialog: AlertDialog, fragment: NewTabHomeFragment, data: TaskPopupBean, forceDialog: Boolean) =
    OnSingleClickListener {
        dialog.dismiss()
        // popType is passed through unchanged as the jump type.
        ThirdGameUtil.jumpToSdk(fragment.mContext, data.popType)
    }

fun tomorrowSucConfirmClick(dialog: AlertDialog, data: StartTomorrowBean) = OnSingleClickListener {
    dialog.dismiss()
    ThirdGameUtil.jumpToSdk(dialog.context, data.jumpType)
}

fun tomorrowSucCloseClick(dialog: AlertDialog) = closeClick(dialog)
