/*
 * Runs a lottery screen that splits a prize among players: every onStart asks CarveUpPresenter for
 * data, and carveUpSuc fills all sections from one CarveUpBean. Those sections are the previous
 * stage's result with a winners marquee, task progress padded with placeholders, a video counter,
 * up to four current tickets, the rules, an optional result dialog and ads in fl_banner. The claim
 * button calls LotteryReceivePresenter once enough tasks are done, and its success callback
 * refetches everything. The hasDialog flag is shared by the result and video dialogs, and the
 * isAdLoading flag is shared by both ad placements.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.mvp.InjectPresenter
import cn.woochen.common_config.util.GlideUtil
import cn.woochen.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.MarqueeView
import com.app.miaoaiwan.my.adapter.LuckyTaskAdapter
import com.app.miaoaiwan.my.adapter.LuckyTicketsAdapter
import com.app.miaoaiwan.my.adapter.RuleAdapter
import com.app.miaoaiwan.my.bean.CarveUpBean
import com.app.miaoaiwan.my.bean.LotteryList
import com.app.miaoaiwan.my.bean.LotteryRewardReceiveBean
import com.app.miaoaiwan.my.mvp.contract.CarveUpContract
import com.app.miaoaiwan.my.mvp.contract.LotteryReceiveContract
import com.app.miaoaiwan.my.mvp.contract.LotteryRewardReceiveContract
import com.app.miaoaiwan.my.mvp.presenter.CarveUpPresenter
import com.app.miaoaiwan.my.mvp.presenter.LotteryReceivePresenter
import com.app.miaoaiwan.my.mvp.presenter.LotteryRewardReceivePresenter
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.ThirdGameUtil

/**
 * Implements three view contracts so the injected presenters can report back through carveUpSuc,
 * lotteryReceiveSuc and lotteryRewardReceiveSuc; it is also the single-click listener for the back
 * buttons and the record link.
 */
class LuckyDrawActivity :
    BaseMvpNoTitleActivity(),
    OnSingleClickListener,
    CarveUpContract.ICarveUpView,
    LotteryReceiveContract.ILotteryReceiveView,
    LotteryRewardReceiveContract.ILotteryRewardReceiveView {
    @InjectPresenter
    private lateinit var mCarveUpPresenter: CarveUpPresenter

    @InjectPresenter
    private lateinit var mLotteryReceivePresenter: LotteryReceivePresenter

    @InjectPresenter
    lateinit var mLotteryRewardReceivePresenter: LotteryRewardReceivePresenter

    /**
     * Backing list handed to mLuckyTaskAdapter; carveUpSuc clears and refills this same list in
     * place and then notifies, so the adapter never needs a new list reference.
     */
    private val mLuckyTaskDatas: MutableList<CarveUpBean.TaskData.Task> by lazy { mutableListOf() }
    private val mLuckyTaskAdapter: LuckyTaskAdapter by lazy { LuckyTaskAdapter(mContext, mLuckyTaskDatas) }
    /**
     * Same in-place pattern as the task list; carveUpSuc keeps at most four tickets here.
     */
    private val mLuckyTicketsDatas: MutableList<LotteryList> by lazy { mutableListOf() }
    private val mLuckyTicketsAdapter: LuckyTicketsAdapter by lazy { LuckyTicketsAdapter(mContext, mLuckyTicketsDatas) }

    /**
     * Refilled from data.ruleList on every refresh, replacing the old rules rather than appending.
     */
    private val mRuleDatas: MutableList<CarveUpBean.RuleBean> by lazy { mutableListOf() }
    private val mRuleAdapter: RuleAdapter by lazy { RuleAdapter(mContext, mRuleDatas) }
    /**
     * One lazily created instance serves both ad placements in carveUpSuc.
     */
    internal val mLoadAdView by lazy { LoadAdView(this) }

    /**
     * True from adShowed until adDismiss or adFail; while it is true, carveUpSuc requests neither
     * ad, so a refresh does not load a second ad over one already showing.
     */
    private var isAdLoading = false
    /**
     * Adapters and listeners are attached once here; data only arrives later, through onStart.
     */
    override fun initContent() {
        initRecycleViews()
        initListener()
    }

    /**
     * Refetches on every onStart, so coming back to this screen from another activity reloads all
     * sections.
     */
    override fun onStart() {
        super.onStart()
        requestData()
    }

    /**
     * Also called from lotteryReceiveSuc after a ticket is claimed.
     */
    override fun requestData() {
        mCarveUpPresenter.carveUp()
    }

    private fun initRecycleViews() {
        findViewById<RecyclerView>(R.id.rv_lucky_task).adapter = mLuckyTaskAdapter
        findViewById<RecyclerView>(R.id.rv_tickets).adapter = mLuckyTicketsAdapter

        findViewById<RecyclerView>(R.id.rv_rule).adapter = mRuleAdapter
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_back).setOnSingleClickListener(this)
        findViewById<ImageView>(R.id.iv_back2).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_record_all).setOnSingleClickListener(this)
        // View.setOnScrollChangeListener needs API 23, so on older devices the title bar keeps its
        // alpha unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById<NestedScrollView>(R.id.nestedScrollView).setOnScrollChangeListener(object:
                View.OnScrollChangeListener {
                override fun onScrollChange(
                    v: View?,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int,
                ) {
                    // The title fades in over its own height: with h = 120, scrollY 60 gives alpha
                    // 0.5, and any scroll past 120 stays at 1.
                    var y = scrollY
                    var h = findViewById<RelativeLayout>(R.id.rl_title).height
                    if (y <= h) {
                        findViewById<RelativeLayout>(R.id.rl_title).alpha = y * 1.0f / h
                    } else {
                        findViewById<RelativeLayout>(R.id.rl_title).alpha = 1.0f
                    }
                }
            })
        }
    }

    /**
     * Rebuilds the marquee from scratch on each refresh: it clears the marquee, inflates and
     * queues one row per notice, then starts scrolling.
     */
    private fun initMarqueeView(userWallets: List<CarveUpBean.PrevStageData.Notice>) {
        findViewById<MarqueeView>(R.id.marqueeView)?.setScrollSpeed(5)
        findViewById<MarqueeView>(R.id.marqueeView)?.clear()
        // A single notice is queued twice, so the marquee has two items; three notices give count
        // 1 and three rows; an empty list queues nothing.
        val count = if (userWallets.count() == 1) 2 else 1
        for (i in 0..<count) {
            for (item in userWallets) {
                val inflate =
                    LayoutInflater.from(
                        mContext,
                    ).inflate(R.layout.item_marquee1, null)
                var ivIcon = inflate.findViewById<ImageView>(R.id.iv_marquee_icon)
                var tvName = inflate.findViewById<TextView>(R.id.iv_marquee_text)
               // The name is masked with replaceStar before going into the winner message, and the
               // reward amount is shown as delivered.
               tvName.text = "恭喜${item.nickname.replaceStar()}瓜分获得+${item.rewardMoney}元"
                GlideUtil.loadCircle(mContext, item.headimgUrl, ivIcon)
                findViewById<MarqueeView>(R.id.marqueeView)?.addViewInQueue(inflate)
            }
        }
        findViewById<MarqueeView>(R.id.marqueeView)?.startScroll()
    }

    // 昵称打码：保留首字（长度大于2时再保留尾字），中间用*代替
    private fun String.replaceStar(): String {
        if (isBlank()) {
            return ""
        }
        // Examples: "A" stays "A", "AB" becomes "A*", "ABCD" becomes "A*D", so one star stands in
        // for any number of hidden characters.
        return when (length) {
            1 -> this
            2 -> substring(0, 1) + "*"
            else -> substring(0, 1) + "*" + substring(length - 1, length)
        }
    }

    /**
     * Finds which view was clicked by comparing it against each view looked up by id.
     */
    override fun onSingleClick(v: View) {
        if (v == findViewById<ImageView>(R.id.iv_back) ||
            v == findViewById<ImageView>(R.id.iv_back2)
        ) {
            back()
        } else if (v == findViewById<TextView>(R.id.tv_record_all)) {
            //全部中奖记录
            AllLuckActivity.start(mContext)
        }
    }

    /**
     * 瓜分数据返回
     */
    override fun carveUpSuc(data: CarveUpBean) {
        //此处显示上期期瓜分结果，如果瓜分金额有数据，则弹出弹窗
        val prevStageData = data.prevStageData
        // Previous-stage fields are shown exactly as the strings arrive; only the stage number
        // gets a suffix.
        findViewById<TextView>(R.id.tv_last_stage).text = "${prevStageData.stage}期"
        initMarqueeView(prevStageData.noticeList)
        findViewById<TextView>(R.id.tv_receive_time).text = prevStageData.title
        findViewById<TextView>(R.id.tv_reward_money).text = prevStageData.rewardMoney
        findViewById<TextView>(R.id.last_count).text = prevStageData.lotteryNum
        // 当前任务进度
        val taskData = data.taskData
        // The counter shows finishedNum/baseTaskNum unclamped, so 6 finished of 5 reads (6/5).
        findViewById<TextView>(R.id.tv_task_desc).text = "每完成${taskData.baseTaskNum}个任务赠送1张财神券"
        findViewById<TextView>(R.id.tv_task_count).text =
            "(${taskData.finishedNum}/${taskData.baseTaskNum})"
        mLuckyTaskDatas.clear()
        val taskList = taskData.taskList
        mLuckyTaskDatas.addAll(taskList)
        // With fewer tasks than baseTaskNum, placeholder tasks fill the row up to baseTaskNum.
        if (taskList.size < taskData.baseTaskNum) {
            // Example: baseTaskNum 5 with 3 tasks adds 2 placeholders with the unstarted icon; if
            // there are more tasks than baseTaskNum, all of them are kept and none are trimmed.
            for (i in 0..<taskData.baseTaskNum - taskList.size) {
                mLuckyTaskDatas.add(CarveUpBean.TaskData.Task(R.drawable.ic_task_unstart, null,"0"))
            }
        }
        mLuckyTaskAdapter.notifyDataSetChanged()

        findViewById<TextView>(R.id.tv_earn).text = taskData.buttonText
        // The listener is replaced on each refresh and captures this response's taskData, so the
        // claim decision always uses the latest counts.
        findViewById<TextView>(R.id.tv_earn).setOnSingleClickListener(
            object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    // Once finishedNum reaches baseTaskNum, the ticket is claimed through the
                    // presenter and the result lands in lotteryReceiveSuc; before that, a tap
                    // opens the game SDK with a fixed code.
                    if (taskData.finishedNum>=taskData.baseTaskNum) {
                        mLotteryReceivePresenter.lotteryReceive()
                    }else{
                        ThirdGameUtil.jumpToSdk(mContext, "-7")
                    }
                }
            },
        )
        val videoData = data.videoData
        findViewById<TextView>(R.id.tv_day_count).text = "日限${videoData.dayMaxViewCount}次"
        // The watched count is clamped to the base, so 7 views with a base of 5 shows (5/5).
        findViewById<TextView>(R.id.tv_video_count).text =
            "(${minOf(videoData.viewCount,videoData.baseVideoViewCount)}/${videoData.baseVideoViewCount})"
        // Rebuilt on each refresh with the current videoData and this activity.
        findViewById<FrameLayout>(R.id.fl_video).setOnSingleClickListener(videoClickListener(this,videoData))
        val currentStageData = data.currentStageData
        findViewById<TextView>(R.id.tv_current_stage).text = currentStageData.lotteryNum
        mLuckyTicketsDatas.clear()
        val lotteryList = currentStageData.lotteryList
         // Only the first four tickets are listed; with 7 tickets, items 0 to 3 appear.
         if (lotteryList.size>4){
             mLuckyTicketsDatas.addAll(lotteryList.subList(0, 4))
         }else{
             mLuckyTicketsDatas.addAll(lotteryList)
         }

        mLuckyTicketsAdapter.notifyDataSetChanged()
        // The all-records link shows from five tickets up, which is exactly the case where the
        // list was cut to four.
        if (lotteryList.size<5){
            findViewById<TextView>(R.id.tv_record_all).gone()
        }else{
            findViewById<TextView>(R.id.tv_record_all).visible()
        }
        // Hides the ticket list entirely when the stage has no tickets.
        if (mLuckyTicketsDatas.isEmpty()) {
            findViewById<RecyclerView>(R.id.rv_tickets).gone()
        } else {
            findViewById<RecyclerView>(R.id.rv_tickets).visible()
        }
        mRuleDatas.clear()
        mRuleDatas.addAll(data.ruleList)
        mRuleAdapter.notifyDataSetChanged()

        val alert = data.alert
        // A non-blank reward marks a result to announce; showResultDialog returns early while
        // hasDialog is set, so repeated refreshes don't stack dialogs.
        if (alert.rewardMoney.isNotBlank()) {
            showResultDialog(alert)
        }
        // 广告
        data.isAdvert.let {
            // Requests the main ad only when its flag is "1" and no ad is currently showing.
            if ("1" == it.isAdvert && !isAdLoading) {
                mLoadAdView.getAdNew(
                    it.adType,
                    it.location,
                    "0",
                    false,
                    false,
                    object : LoadAdView.StateListener {
                        // Adds nothing of its own; loading alone does not touch isAdLoading.
                        override fun adLoaded(time: Long?) {
                            super.adLoaded(time)
                        }

                        override fun adShowed() {
                            isAdLoading = true
                            "adShowed".logcom()
                        }

                        override fun adDismiss() {
                            isAdLoading = false
                            "adDismiss".logcom()
                        }

                        override fun adFail() {
                            isAdLoading = false
                            "adFail".logcom()

                        }
                    }, findViewById(R.id.fl_banner))
            }
        }
        data.bannerAdvert.let {
            // This placement shares fl_banner and the isAdLoading flag with the one above, so it
            // requests only when that one is off.
            if ("1" == it.isAdvert && !isAdLoading && "1" != data.isAdvert.isAdvert) {
                mLoadAdView.getAdNew(
                    it.adType,
                    it.location,
                    "0",
                    false,
                    false,
                    object : LoadAdView.StateListener {
                        override fun adLoaded(time: Long?) {
                            super.adLoaded(time)
                        }

                        override fun adShowed() {
                            isAdLoading = true
                            "adShowed".logcom()
                        }

                        override fun adDismiss() {
                            isAdLoading = false
                            "adDismiss".logcom()
                        }

                        override fun adFail() {
                            isAdLoading = false
                            "adFail".logcom()
                        }
                    }, findViewById(R.id.fl_banner))
            }
        }

    }

    /**
     * Guards both showResultDialog and showVideoSucDialog; it is set when the result dialog shows
     * and cleared by that dialog's dismissListener.
     */
    private var hasDialog = false
    private fun showResultDialog(alert: CarveUpBean.Alert) {
        if (hasDialog) {
            return
        }

        val dialog = SimpleDialogUtil.create(mContext,
            null,
            null,
            null,
            null,
            R.layout.dialog_lucky_draw_result,
            null,
            false,
            false,
            0,
            false,
            0,
            0,
            dismissListener = { hasDialog = false })
        // If create returns null, nothing shows and hasDialog stays false, so the next refresh
        // tries again.
        dialog?.let {
            // The title id comes from a different R class than the other ids; each lookup is
            // null-safe, so a view missing from the layout leaves that field untouched.
            val title = it.getView<TextView>(com.app.hbcsplus.R.id.tv_title)
            val reward = it.getView<TextView>(R.id.tv_result_reward)
            val count = it.getView<TextView>(R.id.tv_join_count)
            val receive = it.getView<TextView>(R.id.bt_operate)
            title?.text = alert.title
            reward?.text = alert.rewardMoney
            count?.text = "共${alert.carveUserCount}人参与"
            // The button's behaviour comes from resultDialogClickListener, given the dialog, this
            // activity and the alert.
            receive?.setOnSingleClickListener(resultDialogClickListener(it,this,alert))
            // Set before show, so a refresh that arrives while the dialog is up returns early.
            hasDialog = true
            it.show()
        }
    }

    /**
     * 看广告领取的dialog
     */
    internal fun showVideoSucDialog(data: RecordSucBean) {
        // Returns without showing anything while the result dialog is flagged as open.
        if (hasDialog) {
            return
        }

        // Unlike the result dialog, no dismissListener is passed here and hasDialog is left
        // unchanged.
        val dialog = SimpleDialogUtil.create(mContext,
            null,
            null,
            null,
            null,
            R.layout.dialog_lucky_draw_video_suc,
            null,
            false,
            false,
            0,
            false,
            0,
            0)
        dialog?.let {
            val title = it.getView<TextView>(com.app.hbcsplus.R.id.tv_title)
            val reward = it.getView<TextView>(com.app.hbcsplus.R.id.tv_subtitle)
            val receive = it.getView<TextView>(R.id.bt_operate)
            title?.text = data.title
            reward?.text = data.subTitle
            receive?.text = data.btnText
            // The action comes from videoSucClickListener, given the dialog, this activity and the
            // RecordSucBean.
            receive?.setOnSingleClickListener(videoSucClickListener(it,this,data))


            it.show()
        }
    }

    /**
     * 领取券后回调
     */
    override fun lotteryReceiveSuc() {
        // Refetching lets the new ticket and the task counter come back from the server rather
        // than being updated locally.
        showToast("领取成功")
        requestData()
    }

    /**
     * 开奖记录领取成功
     */
    override fun lotteryRewardReceiveSuc(data: LotteryRewardReceiveBean) {
        // This dialog does not consult hasDialog, so it is shown whenever create returns one.
        val dialog = SimpleDialogUtil.create(mContext,
            null,
            null,
            null,
            null,
            R.layout.dialog_lucky_draw_result_suc,
            null,
            false,
            false,
            0,
            false,
            0,
            0)
        dialog?.let {
            val title = it.getView<TextView>(com.app.hbcsplus.R.id.tv_title)
            val reward = it.getView<TextView>(R.id.tv_result_reward)
            val receive = it.getView<TextView>(R.id.bt_operate)
            title?.text = data.title
            reward?.text = data.rewardMoney
            receive?.text = data.btnText
            // The action comes from rewardSucClickListener, given the dialog, this activity and
            // the reward data.
            receive?.setOnSingleClickListener(rewardSucClickListener(it,this,data))
            it.show()
        }
    }


    /**
     * Layout supplying every id that this activity looks up with findViewById.
     */
    override fun setContentView() = R.layout.activity_lucky_draw

    companion object {
        /**
         * Sends no extras, since the screen fetches all of its data itself in onStart.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LuckyDrawActivity::class.java))
        }
    }
}
