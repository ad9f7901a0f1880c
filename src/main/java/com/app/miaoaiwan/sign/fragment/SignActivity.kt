/*
 * Runs a daily sign-in screen. Each time the screen starts, it asks SignMainPresenter for page
 * data, and signMainSuc fills in the header, reward button, tips, task list, ads and a countdown
 * to midnight. Tapping the button either jumps to a video flow (status "0") or claims the reward
 * through SignNewRewardPresenter (status "1"). The claim's result opens a verify dialog or a
 * success dialog. That dialog may add calendar reminders and then calls
 * StartTomorrowSignPresenter; needShowTomorrowDialog, set just before that call, decides whether
 * the answer becomes a dialog or is ignored.
 */
package com.app.miaoaiwan.sign.fragment

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import cn.woochen.common_config.mvp.InjectPresenter
import cn.woochen.common_config.util.ConfigPref
import cn.woochen.common_config.util.TimeUtil
import cn.woochen.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.bean.VerifyCardBean
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.common.widget.onkeylogin.OneKeyLoginView
import com.app.miaoaiwan.cpa.event.DialogSignRewardEvent
import com.app.miaoaiwan.sign.adapter.RookieTicketAdapter
import com.app.miaoaiwan.sign.adapter.SignTaskAdapter
import com.app.miaoaiwan.sign.bean.SignMainBean
import com.app.miaoaiwan.sign.bean.SignNewRewardBean
import com.app.miaoaiwan.sign.bean.StartTomorrowBean
import com.app.miaoaiwan.sign.mvp.contract.SignMainContract
import com.app.miaoaiwan.sign.mvp.contract.SignNewRewardContract
import com.app.miaoaiwan.sign.mvp.contract.StartTomorrowSignContract
import com.app.miaoaiwan.sign.mvp.presenter.SignMainPresenter
import com.app.miaoaiwan.sign.mvp.presenter.SignNewRewardPresenter
import com.app.miaoaiwan.sign.mvp.presenter.StartTomorrowSignPresenter
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.checkPermission
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.getTimeStamp1
import com.app.miaoaiwan.util.invisible
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.util.calendar.CalendarUtil
import com.app.miaoaiwan.util.calendar.SimpleCalendarCallBack
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener
import com.app.miaoaiwan.verify.ui.VerifyCheckingDialog
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.activity_new_sign.*

import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * Describe:签到
 */
class SignActivity : BaseMvpNoTitleActivity(), SignMainContract.ISignMainView,
    SignNewRewardContract.ISignNewRewardView,
    StartTomorrowSignContract.IStartTomorrowSignView {

    companion object {
        /**
         * Launches the screen with a plain intent that carries no extras, so all content comes
         * from the request made in onStart.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SignActivity::class.java))
        }
    }

    /**
     * Set to true just before the success dialog is built and back to false when its confirm
     * button is pressed; it is public, so other code can see whether that dialog is up.
     */
    var hasDialog = false//标记签到成功弹窗正在展示
    /**
     * The countdown timer and its task are always replaced as a pair: signMainSuc cancels and
     * clears both before it may create new ones, and onDestroy cancels both.
     */
    private var lTimer: Timer? = null
    private var lTimerTask: TimerTask? = null
    /**
     * The presenters are injected through the annotation, and every call goes through ?., so a
     * presenter that was never injected makes the call do nothing.
     */
    @InjectPresenter
    private var mSignMainPresenter: SignMainPresenter? = null
    @InjectPresenter
    private var mSignNewRewardPresenter: SignNewRewardPresenter? = null
    @InjectPresenter
    var mStartTomorrowSignPresenter: StartTomorrowSignPresenter? = null
    /**
     * Set by the reward event and consumed in onStart, so the claim happens only once the screen
     * is started again.
     */
    private var needReward = false
    //点击领签到奖励后才展示明日继续签到提示
    var needShowTomorrowDialog = false

    override fun setContentView(): Int {
        return R.layout.activity_new_sign
    }

    /**
     * Shows the loading state before any data arrives; the first request is not made here but in
     * onStart, which runs after this setup.
     */
    override fun initContent() {
        DataLog.s("initContent")
        setStatusBarStyle(false)
        showLoading(true)
        tv_old_money.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中间加一道横线
        initListener()
        initRecycleViews()
    }

    /**
     * The adapter holds this same list instance, so signMainSuc refills it in place and calls
     * notifyDataSetChanged instead of creating a new adapter.
     */
    private val mSignTaskDatas by lazy {
        ArrayList<SignMainBean.DailyTask>()
    }
    private val mSignTaskAdapter by lazy {
        SignTaskAdapter(mContext, mSignTaskDatas)
    }

    private fun initRecycleViews() {
        rv_task.adapter = mSignTaskAdapter
        DataLog.s("initRecycleViews")
    }

    private fun initListener() {
        // The observer is bound to this activity's lifecycle and only raises needReward; the
        // actual claim is made from onStart.
        LiveEventBus.get(DialogSignRewardEvent::class.java).observe(this, Observer<DialogSignRewardEvent> {
            needReward = true
        })
        // Right-click opens the rule dialog; the right text is set to empty when ruleStatus is not
        // "1".
        titleView.setTitleListner(object : TitleView.OnTitleClickListener {
            override fun leftClick() {
                back()
            }

            override fun rightClick() {
                showSignRuleDialog()
            }
        })
        DataLog.s("initListener")
    }

    /**
     * Reloads the page every time the screen becomes visible. needReward is cleared before
     * toReward runs, so a later onStart does not claim a second time.
     */
    override fun onStart() {
        super.onStart()
        DataLog.s("onStart")
        requestData()
        if (needReward) {
            needReward = false
            toReward()
        }
    }

    fun refreshData() {
        requestData()
    }

    override fun onResume() {
        super.onResume()
        // The result is discarded here; the same check also guards the main button's click.
        checkPermission(this)
    }

    override fun requestData() {
        // Jumps back to the top on each reload, before the new data arrives.
        nestedScrollView?.scrollTo(0, 0)
        DataLog.s("requestData")
        mSignMainPresenter?.signMain()
    }

    /**
     * Stops the breathing animation and the timer so that no more ticks post countdown updates
     * after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        animatorSet.cancel()
        tv_confirm?.clearAnimation()
        lTimer?.cancel()
        lTimerTask?.cancel()
        lTimer = null
        lTimerTask = null
    }

    override fun signMainSuc(data: SignMainBean) {
        DataLog.s("signMainSuc_begin")
        tv_title.text = data.title
        tv_sub_title.text = data.subTitle
        val btnData = data.btnData
        tv_label.text = btnData.label
        tv_money.text = btnData.rewardMoney
        // toFloat throws on text that is not a number; the catch then shows the original price,
        // just like the unequal case. Example: "1.00" and "1" compare equal as floats, so the
        // struck-through price is hidden.
        try {
            if (btnData.baseRewardMoney.toFloat() == btnData.rewardMoney.toFloat()) {
                tv_old_money.gone()
            } else {
                tv_old_money.visible()
                tv_old_money.text = "原" + btnData.baseRewardMoney + "元"
            }
        } catch (e: Exception) {
            tv_old_money.visible()
            tv_old_money.text = "原" + btnData.baseRewardMoney + "元"
        }
        // Status "2" stops the breathing pulse; any other status starts it again at a 1.05 scale.
        if (btnData.status == "2") {
            animatorSet.cancel()
            tv_confirm?.clearAnimation()
        } else {
            AnimatorUtil.startBreathAnimal(tv_confirm, animatorSet, 1.05f)
        }
        DataLog.s("signMainSuc_confirm")
        tv_confirm.text = btnData.btnText
        // The listener is set again on every load, so a click always uses the btnData and data
        // from the latest response. Statuses other than "0" and "1" do nothing on click.
        tv_confirm.setOnSingleClickListener({
            if (checkPermission(this)) {
                when (btnData.status) {
                    "0" -> {
                        val videoData = data.videoData
                        logcom("videodata:" + videoData)
                        ThirdGameUtil.jumpToSdk(
                            mContext, btnData.jumpType, location = videoData.location, sourceId = videoData.sourceId
                        )
                    }
                    "1" -> {
                        toReward()
                    }
                }
            }
        })

        // Stored so that showSignRuleDialog, whether opened from the title or automatically, shows
        // the latest rule text.
        ruleText = data.rule
        ruleStatus = data.ruleStatus
        if (ruleStatus == "1") {
            titleView.setRightText("签到规则")
        } else {
            titleView.setRightText("")
        }
        // The when block further down sets ll_sign_tip again for every status, so its final
        // visibility comes from there.
        if (data.signInStatus == "1") {
            ll_sign_tip.visible()
        } else {
            ll_sign_tip.gone()
        }
        DataLog.s("signMainSuc_countdown")
        // Cancels the previous countdown so that repeated reloads do not stack several timers
        // ticking the same labels.
        lTimer?.cancel()
        lTimerTask?.cancel()
        lTimer = null
        lTimerTask = null
        //签到倒计时，到当天24点为止
        if (data.signInStatus == "4") {
            tv_count_down.visibility = View.INVISIBLE
        } else {
            tv_count_down.visibility = View.VISIBLE
            val endTimeCalendar = Calendar.getInstance()
            // Calendar is lenient by default, so hour 24 rolls over to 00:00 of the next day.
            // Example: at 23:00:00 the result is about 3600 seconds.
            endTimeCalendar[Calendar.HOUR_OF_DAY] = 24
            endTimeCalendar[Calendar.MINUTE] = 0
            endTimeCalendar[Calendar.SECOND] = 0
            var time = (endTimeCalendar.timeInMillis - System.currentTimeMillis()) / 1000L
            lTimer = Timer()
            // time is captured and changed by the task, decremented on the timer thread and read
            // inside runOnUiThread. Because the first run has no delay, the first value shown is
            // one second less than the computed remainder.
            val task = object : TimerTask() {
                override fun run() {
                    --time
                    runOnUiThread {
                        // At zero this task stops and the page reloads once. That reload reaches
                        // signMainSuc again, which starts a fresh timer for the next day unless
                        // signInStatus is "4".
                        if (time <= 0) {
                            cancel()
                            requestData()
                        } else {
                            runTxt(time)
                        }
                    }
                }
            }
            lTimerTask = task
            // Runs at once and then every 1000 ms until cancelled or time reaches zero.
            lTimer?.schedule(task, 0, 1000)
        }
        // Picks which tip area to show: "1" shows only the sign tip row, "2" shows the video hint
        // only when baseCount is a positive number, "4" shows the red-packet hint, and any other
        // status hides the tips while keeping fl_sign_tip's space.
        when (data.signInStatus) {
            "1" -> {
                ll_sign_tip.visible()
                fl_sign_tip.invisible()
            }
            "2" -> {
                // The blank check comes first, so toInt is reached only when baseCount has text.
                if (!data.videoData.baseCount.isNullOrBlank() && data.videoData.baseCount.toInt() > 0) {
                    ll_sign_tip.gone()
                    fl_sign_tip.visible()
                    tv_sign_tip_video.visible()
                    tv_sign_tip_video.text = btnData.btnBuoy
                    ll_sign_tip_red.gone()
                } else {
                    ll_sign_tip.gone()
                    fl_sign_tip.invisible()
                }
            }
            "4" -> {
                ll_sign_tip.gone()
                fl_sign_tip.visible()
                tv_sign_tip_video.gone()
                ll_sign_tip_red.visible()
            }
            else -> {
                ll_sign_tip.gone()
                fl_sign_tip.invisible()
            }
        }

        // Replaces the task rows with this response's list, so a reload never appends duplicates.
        mSignTaskDatas.clear()
        mSignTaskDatas.addAll(data.dailyTaskList)
        mSignTaskAdapter.notifyDataSetChanged()

        // Opens the rule dialog on its own whenever the response asks for it, which includes every
        // reload that returns "1".
        if (data.ruleAlertStatus == "1") {
            showSignRuleDialog()
        }

        DataLog.s("signMainSuc_advert")
        //广告
        val advert = data.isAdvert
        // Each ad slot loads only when its own flag is exactly "1". The first slot renders into
        // fl_info_ad; the second is given no container.
        if ("1" == advert.isAdvert) {
            mLoadAdView.getAdNew(
                advert.adType, advert.location,
                "0", viewContainer = fl_info_ad
            )
        }
        val cpAdvert = data.cpAdvert
        if ("1" == cpAdvert.isAdvert) {
            mLoadAdView1.getAdNew(
                cpAdvert.adType, cpAdvert.location,
                "0"
            )
        }
        DataLog.s("signMainSuc_end")
    }

    /**
     * Each ad slot has its own loader, created only when the matching flag first asks for an ad.
     */
    private val mLoadAdView by lazy { LoadAdView(this) }
    private val mLoadAdView1 by lazy { LoadAdView(this) }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds. Example: 3725 gives 1 hour,
     * leaving 125; that gives 2 minutes, leaving 5; the labels show "01", "02", "05". Hours are
     * not capped, so 100 or more shows three digits.
     */
    fun runTxt(counttime: Long) {
        var counttime = counttime
        var hour: String
        var min: String
        var sec: String
        val lhour = counttime / 3600
        counttime -= lhour * 3600
        val lmin = counttime / 60
        counttime -= lmin * 60
        val lsec = counttime % 60
        hour = if (lhour < 10) "0$lhour" else "$lhour"
        min = if (lmin < 10) "0$lmin" else "$lmin"
        sec = if (lsec < 10) "0$lsec" else "$lsec"
        tv_sign_hour.text = hour
        tv_sign_m.text = min
        tv_sign_s.text = sec
    }

    private var ruleText: String = ""
    private var ruleStatus: String = ""
    private val animatorSet by lazy { AnimatorSet() }

    /**
     * The dialog can't be cancelled by the user. It hides the list and the more-rule views and
     * shows only ruleText rendered as HTML; if create returns null, nothing is shown.
     */
    private fun showSignRuleDialog() {
        DataLog.s("showSignRuleDialog")
        val dialog = SimpleDialogUtil.create(
            mContext,
            layout = R.layout.dialog_sign_rule,
            cancelable = false
        ) ?: return
        val rvSignRule: RecyclerView? = dialog.getView(R.id.rv_sign_rule)
        val tvRule: TextView? = dialog.getView(com.app.hbcsplus.R.id.tv_rule)
        val tvMoreRule: TextView? = dialog.getView(R.id.tv_more_rule)
        if (tvRule != null) tvRule.text = ruleText.toHtml()
        if (rvSignRule != null) rvSignRule.gone()
        if (tvMoreRule != null) tvMoreRule.gone()
        dialog.show()
    }

    private fun toReward() {
        DataLog.s("toReward")
        mSignNewRewardPresenter?.signNewReward()
    }

    /**
     * Pop type "6" opens a verification card built from the same fields. When verification
     * succeeds, verifySuccess parses the result back into this bean and calls this method again.
     * Every other type reloads the page at once, so the button underneath reflects the claim, and
     * then shows the success dialog.
     */
    override fun signNewRewardSuc(data: SignNewRewardBean) {
        DataLog.s("signNewRewardSuc")
        if (data.receivePopType == "6")
            VerifyCheckingDialog.newInstance(
                VerifyCardBean(
                    data.buttonName, data.headimgUrl, data.isAdvert, data.nickname,
                    data.receivePopType, data.recordId, data.rewardNum, data.rewardWay,
                    data.rewardWayText, data.failMsg, data.source, data.subTitle, data.title,
                    data.successData
                ),
                object : VerifyResultListener {
                    override fun onSuccess(result: String) {
                        verifySuccess(result)
                    }
                }
            ).show(mContext)
        else {
            hasDialog = true
            requestData()
            val dialog = SimpleDialogUtil.create(
                mContext,
                layout = R.layout.dialog_sign_suc,
                cancelable = false
            ) ?: return
            val tvReward: TextView? = dialog.getView(com.app.hbcsplus.R.id.tv_reward)
            val tvLabel: TextView? = dialog.getView(com.app.hbcsplus.R.id.tv_label)
            val tvRemark: TextView? = dialog.getView(com.app.hbcsplus.R.id.tv_remark)
            val tvConfirm: TextView? = dialog.getView(com.app.hbcsplus.R.id.tv_confirm)
            val cbNotify: CheckBox? = dialog.getView(R.id.cb_notify)
            tvReward?.text = data.rewardMoney
            tvLabel?.text = data.label
            tvRemark?.text = data.markWords
            tvConfirm?.text = data.btnText
            // With the reminder box checked, the follow-up runs inside addCalendarTip after the
            // permission and reminder steps; otherwise it runs here at once. Status "1" asks for
            // the tomorrow dialog. Any other status suppresses it and leaves the screen through
            // jumpToSdk.
            tvConfirm?.setOnSingleClickListener({
                hasDialog = false
                dialog.dismiss()
                if (cbNotify?.isChecked!!) {
                    addCalendarTip(true, data)
                } else {
                    if (data.status == "1") {
                        needShowTomorrowDialog = true
                        mStartTomorrowSignPresenter?.startTomorrowSign()
                    } else {
                        needShowTomorrowDialog = false
                        mStartTomorrowSignPresenter?.startTomorrowSign()
                        ThirdGameUtil.jumpToSdk(
                            mContext,
                            data.jumpType,
                            location = data.location,
                            sourceId = data.sourceId,
                        )
                    }
                }
            })
            dialog.show()
        }
    }

    /**
     * Lets the one-key login view decide from the code what to show; both retry callbacks claim
     * the reward again, and a verification success goes through the same path as pop type "6".
     */
    override fun signNewRewardFail(code: Int?, message: String?) {
        DataLog.s("signNewRewardFail:$code, $message")
        oneKeyView.judgeTypeVertify(
            code,
            message,
            { toReward() },
            { toReward() },
            object : VerifyResultListener {
                override fun onSuccess(result: String) {
                    verifySuccess(result)
                }
            })
    }

    private val oneKeyView by lazy {
        OneKeyLoginView(this)
    }

    /**
     * A blank result is ignored. A non-blank result must be JSON of a SignNewRewardBean, which is
     * then shown as a new claim result.
     */
    private fun verifySuccess(result: String) {
        if (!result.isNullOrBlank()) {
            val bean = Gson().fromJson(result, SignNewRewardBean::class.java)
            bean?.let { signNewRewardSuc(it) }
        }
    }

    private val mRxPermission by lazy { RxPermissions(this) }
    val calendarTitle: String = "【红包财神】来签到，领1元+微信红包，秒入零钱"
    val calendarDesc: String = "【红包财神】来签到，领1元+微信红包，秒入零钱"
    /**
     * Stored through ConfigPref under CALENDAR_TIP, so it lasts beyond this screen; it becomes
     * true only after a reminder was added.
     */
    private var mCalendarTip by ConfigPref(Constants.CALENDAR_TIP, false)

    /**
     * Asks for read and write calendar access at the same time. When access is granted, it adds
     * reminders starting tomorrow at 09:00: today's date string parsed back gives today's start T,
     * then T + 86,400,000 + 32,400,000 ms. The recurrence rule repeats daily, 14 times, at 09:00
     * and 15:00. Whether access is granted or refused, and whether the reminder works or not, it
     * ends in the same tomorrow-sign step as the unchecked path.
     */
    fun addCalendarTip(
        forSign: Boolean = false, data: SignNewRewardBean
    ) {
        mRxPermission
            .request(
                "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"
            ).subscribe { b ->
                if (b) {
                    //次日9点开始提醒
                    val todayStr = TimeUtil.parseTimeStr(System.currentTimeMillis(), "yyyy-MM-dd")
                    val todayTimeStamp = TimeUtil.getTimeStamp1(todayStr)
                    val timeStampNow =
                        todayTimeStamp + 24 * 60 * 60 * 1000 + 9 * 60 * 60 * 1000

                    CalendarUtil.addCalendarReminders(
                        timeStampNow,
                        calendarTitle,
                        calendarDesc,
                        "FREQ=DAILY;COUNT=14;BYHOUR=9,15;BYMINUTE=00",
                        object : SimpleCalendarCallBack() {
                            // Wrapped in runOnUiThread so the toast and any dialog run on the main
                            // thread, whatever thread the callback arrives on. The toast and the
                            // saved flag depend on result, but the tomorrow step runs either way.
                            override fun remindResult(result: Boolean) {
                                runOnUiThread {
                                    if (result) {
                                        mCalendarTip = true
                                        showToast("次日9点通知您回来领现金")
                                    }
                                    if (data.status == "1") {
                                        needShowTomorrowDialog = true
                                        mStartTomorrowSignPresenter?.startTomorrowSign()
                                    } else {
                                        needShowTomorrowDialog = false
                                        DataLog.s("addCalendarTip_jumpToSdk1_${data.jumpType}")
                                        mStartTomorrowSignPresenter?.startTomorrowSign()
                                        ThirdGameUtil.jumpToSdk(
                                            mContext,
                                            data.jumpType,
                                            location = data.location,
                                            sourceId = data.sourceId,
                                        )
                                    }
                                }
                            }
                        }
                    )
                } else {
                    // Refused access only adds a toast; the tomorrow call and the jump go ahead as
                    // in the granted path.
                    runOnUiThread {
                        showToast("权限不足，请在设置中打开")
                        if (data.status == "1") {
                            needShowTomorrowDialog = true
                            mStartTomorrowSignPresenter?.startTomorrowSign()
                        } else {
                            needShowTomorrowDialog = false
                            mStartTomorrowSignPresenter?.startTomorrowSign()
                            DataLog.s("addCalendarTip_jumpToSdk2_${data.jumpType}")
                            ThirdGameUtil.jumpToSdk(
                                mContext,
                                data.jumpType,
                                location = data.location,
                                sourceId = data.sourceId,
                            )
                        }
                    }
                }
            }
    }

    /**
     * Shows the dialog only when the step that made this call asked for it; when it is not shown,
     * the screen has already jumped away through jumpToSdk.
     */
    override fun startTomorrowSignSuc(data: StartTomorrowBean) {
        DataLog.s("startTomorrowSignSuc")
        if (needShowTomorrowDialog) {
            showTomorrowSucDialog(data)
        }

    }

    /**
     * Unlike the other dialogs, this one keeps create's default cancelability. Its button closes
     * it and jumps using only jumpType, with no location or sourceId.
     */
    private fun showTomorrowSucDialog(data: StartTomorrowBean) {
        DataLog.s("showTomorrowSucDialog")
        val dialog = SimpleDialogUtil.create(
            mContext,
            layout = R.layout.dialog_rookie_sign_extend_suc
        ) ?: return
        val tvTitle: TextView? = dialog.getView(com.app.hbcsplus.R.id.tv_title)
        val tvReward: TextView? = dialog.getView(com.app.hbcsplus.R.id.tv_reward)
        val tvCount: TextView? = dialog.getView(com.app.hbcsplus.R.id.tv_count)
        val btnConfirm: TextView? = dialog.getView(R.id.bt_operate)
        val rvList: RecyclerView? = dialog.getView(com.app.hbcsplus.R.id.rv_list)
        rvList?.adapter = RookieTicketAdapter(mContext, data.canUseCardList)
        tvTitle?.text = data.title
        tvReward?.text = data.rewardMoney
        tvCount?.text = data.canUseCardNum
        btnConfirm?.text = data.btnText
        btnConfirm?.setOnSingleClickListener({
            dialog.dismiss()
            DataLog.s("startTomorrowSignSuc_jumpToSdk_${data.jumpType}")
            ThirdGameUtil.jumpToSdk(dialog.context, data.jumpType)
        })
        dialog.show()
    }

}
