/*
 * Runs a home tab that loads a main page and shows one server-chosen popup at a time. onCreateView
 * binds the injected presenters, and initData sets up listeners and the pack list, registers with
 * EventBus and starts a 200 ms repeating timer. requestData runs from onStart, from refreshData
 * and from the Constants.noRequest path. It asks MainPagePresenter and TaskPopupPresenter for
 * data, but only while isTop() holds. mainPageSuc fills the header, withdrawal progress, marquees,
 * rotating side menus and pack list, while taskPopupSuc builds a dialog by popType, guarded by the
 * shared hasDialog flag. A lower panel, fl_two_bottom, moves inside svscrollouter; its top margin,
 * compared with 200, and its visibility decide isTop, and EventBus events open, collapse or shift
 * it.
 */
package com.app.miaoaiwan.home

import android.Manifest
import android.animation.AnimatorSet
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.mvp.FragmentPresenterProxyImpl
import cn.woochen.common_config.mvp.InjectPresenter
import cn.woochen.common_config.util.ConfigPref
import cn.woochen.common_config.util.FragmentManagerHelper
import cn.woochen.common_config.util.GlideUtil
import cn.woochen.common_config.util.TimeUtil
import cn.woochen.common_config.util.UserPref
import cn.woochen.common_config.util.setOnSingleClickListener
import cn.woochen.common_ui.adapter.OnItemClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CommonWebviewActivity
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.CpaDeviceContract
import com.app.miaoaiwan.common.mvp.presenter.CpaDevicePresenter
import com.app.miaoaiwan.common.widget.DistributeView
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.LuckDialogView
import com.app.miaoaiwan.common.widget.RankActivityIconView
import com.app.miaoaiwan.common.widget.onkeylogin.OneKeyLoginView
import com.app.miaoaiwan.cpa.activity.CpaCommitSucActivity
import com.app.miaoaiwan.cpa.adapter.DialogLevelProfitAdapter
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.cpa.event.DialogShowEvent
import com.app.miaoaiwan.cpa.mvp.contract.CpaResultFailContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaShotRewardContract
import com.app.miaoaiwan.cpa.mvp.contract.GiveUpReasonContract
import com.app.miaoaiwan.cpa.mvp.presenter.CpaResultFailPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaShotRewardPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.GiveUpReasonPresenter
import com.app.miaoaiwan.dpa.mvp.contract.DpaGiveUpReasonContract
import com.app.miaoaiwan.dpa.mvp.presenter.DpaGiveUpReasonPresenter
import com.app.miaoaiwan.home.activity.MyCpaTaskActivity
import com.app.miaoaiwan.home.adapter.HomePackAdapter
import com.app.miaoaiwan.home.bean.MainPageBean
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.home.dialog.NewPopDialogFragment
import com.app.miaoaiwan.home.mention.MentionDialogFragment
import com.app.miaoaiwan.home.mention.TmpBean
import com.app.miaoaiwan.home.mention.page.MentionPageFragment
import com.app.miaoaiwan.home.mention.tip.BackPageEvent
import com.app.miaoaiwan.home.mention.tip.DistanceEvent
import com.app.miaoaiwan.home.mention.tip.HomeEvent
import com.app.miaoaiwan.home.mention.tip.OpenEvent
import com.app.miaoaiwan.home.mention.tip.RefreshHomeEvent
import com.app.miaoaiwan.home.mention.two.CNestedScrollView
import com.app.miaoaiwan.home.mvp.contract.ClosePopupContract
import com.app.miaoaiwan.home.mvp.contract.MainPageContract
import com.app.miaoaiwan.home.mvp.contract.TaskPopupContract
import com.app.miaoaiwan.home.mvp.presenter.ClosePopupPresenter
import com.app.miaoaiwan.home.mvp.presenter.MainPagePresenter
import com.app.miaoaiwan.home.mvp.presenter.TaskPopupPresenter
import com.app.miaoaiwan.my.TabMyActivity
import com.app.miaoaiwan.my.adapter.LevelRewardAdapter
import com.app.miaoaiwan.sign.bean.StartTomorrowBean
import com.app.miaoaiwan.sign.mvp.contract.StartTomorrowSignContract
import com.app.miaoaiwan.sign.mvp.presenter.StartTomorrowSignPresenter
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.checkPermission
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.invisible
import com.app.miaoaiwan.util.getDp
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tbruyelle.rxpermissions2.RxPermissions
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.fragment_new_tab_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewTabHomeFragment : BaseMvpNoTitleFragment(), OnSingleClickListener, TaskPopupContract.ITaskPopupView, CpaResultFailContract.ICpaResultFailView, CpaDeviceContract.ICpaDeviceView, CpaShotRewardContract.ICpaShotRewardView, GiveUpReasonContract.IGiveUpReasonView, DpaGiveUpReasonContract.IGiveUpReasonView, MainPageContract.IMainPageView, StartTomorrowSignContract.IStartTomorrowSignView, ClosePopupContract.IClosePopupView {

    val calendarTitle = "【红包财神】来签到，领1元+微信红包，秒入零钱"
    val calendarDesc = "【红包财神】来签到，领1元+微信红包，秒入零钱"

    /**
     * Set true when the lower panel is collapsed (HomeEvent, scrollTop) or scrolled past 100 px,
     * and false on an OpenEvent with show set.
     */
    var close = false

    /**
     * Stored through ConfigPref under Constants.SHOW_HOME_GUIDE, with 2 as the default value.
     */
    private var mShowHomeGuide by ConfigPref(Constants.SHOW_HOME_GUIDE, 2)

    //是否发送过日历提醒
    private var mCalendarTip by ConfigPref(Constants.CALENDAR_TIP, false)

    /**
     * Stored through UserPref; overwritten with data.inviteCode on every mainPageSuc.
     */
    private var mInviteCode by UserPref(Constants.INVITE_CODE, "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mPresenterProxy = FragmentPresenterProxyImpl(this)
        mPresenterProxy.bindPresenter()
        mContext = requireActivity()
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_new_tab_home, container, false)
        contentView = binding.root
        initLoadSir(contentView)
        return contentView
    }

    /**
     * Collapses the lower panel: scrolls the outer view to the top and hides the panel's first
     * child. If that child is a NestedScrollView, it is scrolled back to 0. The mention page
     * content is also reset and the panel itself is gone, so isTop() becomes true again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeEvent) {
        if (event.show) {
            svscrollouter.scrollTop()
            if (fl_two_bottom.childCount > 0) {
                val childAt = fl_two_bottom.getChildAt(0)
                childAt.gone()
                // The child is hidden before the type check; the same child is fetched again for
                // the cast.
                if (fl_two_bottom.getChildAt(0) is NestedScrollView) {
                    val childAt = fl_two_bottom.getChildAt(0)
                    (childAt as NestedScrollView).scrollTo(0, 0)
                }
            }
            mentionPageFragment?.scrollContent?.scrollTo(0, 0)
            fl_two_bottom.gone()
            close= true

        }
    }

    /**
     * showContent runs on every OpenEvent; the panel is only moved up, and close cleared, when
     * show is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage2Event(event: OpenEvent) {
        showContent()
        if (event.show) {
                svscrollouter.translateTop()
            close= false
        }
    }

    /**
     * Forwards the event's dy unchanged to the outer scroll view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage3Event(event: DistanceEvent) {
        svscrollouter.scrollDistance(event.dy)
    }

    /**
     * Reloads only the main page; popups and the rank icon are not requested again here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage3Event(event: RefreshHomeEvent) {
        if (event.show) {
            mMainPagePresenter?.mainPage()
        }
    }

    /**
     * Chooses between two moves by the panel's current top margin. For example, a margin of 250
     * calls scrollHomeTop, while a margin of 150 calls translateHomeTop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage3Event(event: BackPageEvent) {
        if (event.show) {
            val params = fl_two_bottom.layoutParams as RelativeLayout.LayoutParams
            if (params.topMargin >= 200) {
                svscrollouter.scrollHomeTop()
            } else {
                svscrollouter.translateHomeTop()
            }
        }
    }

    /**
     * Returns false only when the panel is raised (top margin below 200) and not GONE. For
     * example, margin 50 and visible gives false; margin 50 but GONE gives true. requestData
     * relies on this to skip loading while the panel is up.
     */
    fun isTop(): Boolean {
        val params = fl_two_bottom.layoutParams as RelativeLayout.LayoutParams
        if (params.topMargin < 200 && fl_two_bottom.visibility != View.GONE) {
            return false
        }
        return true
    }

    /**
     * Checks the same raised-panel condition as isTop. When it holds, the method collapses the
     * panel the same way as the HomeEvent handler and returns false; otherwise it changes nothing
     * and returns true.
     */
    fun scrollTop(): Boolean {
        val params = fl_two_bottom.layoutParams as RelativeLayout.LayoutParams
        if (params.topMargin < 200 && fl_two_bottom.visibility != View.GONE) {
            close = true
            svscrollouter.scrollTop()
            if (fl_two_bottom.childCount > 0) {
                val childAt = fl_two_bottom.getChildAt(0)
                childAt.gone()
                if (fl_two_bottom.getChildAt(0) is NestedScrollView) {
                    val childAt = fl_two_bottom.getChildAt(0)
                    (childAt as NestedScrollView).scrollTo(0, 0)
                }
            }
            mentionPageFragment?.scrollContent?.scrollTo(0, 0)
            fl_two_bottom.gone()
            return false
        }
        return true
    }


    override fun setContentView(): Int = R.layout.fragment_new_tab_home

    private val titles = mutableListOf(
        "今日赚钱",
        "昨日赚钱",
        "前日赚钱"
    )
    private val fragments = mutableListOf<Fragment>()

    /**
     * showLoading comes first, so the loading state covers the time until a response arrives.
     */
    override fun initData() {
        showLoading(true)
        initListener()
        initRecycleViews()
        EventBus.getDefault().register(this)
        // Any earlier timer and task are cancelled and dropped before the new ones are created, so
        // calling initData again still leaves a single running timer.
        cTimer?.cancel()
        cTimerTask?.cancel()
        cTimer = null
        cTimerTask = null
        cTimer = Timer()
        // The task gets a reference to this fragment; java.util.Timer runs it on the timer's own
        // background thread, not on the main thread.
        val task = createCTimerTask(this)
        cTimerTask = task
        // First run is immediate (0 ms delay), then every 200 ms until onDestroy or the next
        // initData cancels it.
        cTimer?.schedule(task, 0L,200L)
    }

    var progress = 0

    private var cTimer: Timer? = null
    private var cTimerTask: TimerTask? = null




    /**
     * Masks a nickname down to its first and last characters. A blank name gives an empty string,
     * a single character is returned as is, and two characters become the first plus "*". Longer
     * names keep only the first and last with one "*" between them, so "abcd" becomes "a*d"
     * whatever the length of the middle.
     */
    private fun replaceStar(nickname: String): String {
        if (nickname.isBlank()) {
            return ""
        }

        return when (nickname.length) {
            1 -> {
                nickname
            }
            2 -> {
                "${nickname.substring(0, 1)}*"
            }
            else -> {
                "${nickname.substring(0, 1)}*${
                    nickname.substring(
                        nickname.length - 1,
                        nickname.length
                    )
                }"
            }
        }
    }

    /**
     * The LiveEventBus observer is tied to this fragment as lifecycle owner. Every view registered
     * with setOnSingleClickListener(this) is handled by onSingleClick.
     */
    private fun initListener() {
        LiveEventBus.get(DialogShowEvent::class.java).observe(this, dialogShowObserver())
        tv_all_going.setOnSingleClickListener(this)
        tv_to_earn.setOnSingleClickListener(this)
        tv_to_earn_p.setOnSingleClickListener(this)
        iv_user_avator.setOnSingleClickListener(this)
        tv_to_withdraw.setOnSingleClickListener(this)
        tv_entrance.setOnSingleClickListener(this)

        progress_tag.setOnSingleClickListener(this)
        ll_to_withdraw.setOnSingleClickListener(this)

        // Each scroll makes the panel and its first child visible again and uses y as the panel's
        // top margin. That margin is what isTop, scrollTop and BackPageEvent compare with 200.
        svscrollouter.setListener(object : CNestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(y: Int) {
                if(fl_two_bottom.childCount > 0){
                    val childAt = fl_two_bottom.getChildAt(0)
                    childAt.visible()
                }
                fl_two_bottom.visible()
                val params = fl_two_bottom.layoutParams as RelativeLayout.LayoutParams
                fl_two_bottom.layoutParams=params
                params.setMargins(0,y,0,0)

                // For example, y = 150 sets close to true, and y = 80 sets it to false.
                close = y>100
            }

        })


    }

    /**
     * Public entry point; behaves exactly like requestData, including the isTop and noRequest
     * checks.
     */
    fun refreshData() {
        requestData()
    }

    private fun initRecycleViews() {
        rv_packs.adapter = mHomePackAdapter
        mHomePackAdapter.setMItemClickListener(object : OnItemClickListener{
            override fun onItemClick(pos: Int) {
                // pos indexes mHomePackDatas, the same list the adapter holds.
                val wechatInnerPack = mHomePackDatas[pos]
                // Opens the target of the clicked pack through its jumpType.
                ThirdGameUtil.jumpToSdk(mContext, wechatInnerPack.jumpType)
            }
        })
    }

    /**
     * Data is only requested while the fragment is shown. When it starts hidden, the rank icon is
     * hidden instead, and any exception from that is ignored.
     */
    override fun onStart() {
        super.onStart()
        if (!isHidden) requestData()
        else {
            try {
                mRankActivityIconView.hideView()
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Does nothing while the lower panel is raised, that is, while isTop() is false.
     */
    override fun requestData() {
        if (isTop()) {
            // Constants.noRequest is a one-shot skip. It is cleared, and an OpenEvent(true) is
            // posted instead of loading. This fragment receives that event itself, so the panel is
            // shown and moved up.
            if (Constants.noRequest) {
                Constants.noRequest = false
                EventBus.getDefault().post(OpenEvent(true))
                return
            }
            mMainPagePresenter?.mainPage()
            mTaskPopupPresenter?.taskPopup()
            // Rank icon visibility is rechecked together with the main page and popup requests.
            mRankActivityIconView.checkView(RankActivityIconView.RankType.HOME)
        }
    }

    /**
     * Rebuilds both marquees from scratch with a 40 dp margin between items. Notices are dealt out
     * alternately: with 5 notices, indices 0, 2 and 4 go to marqueeView and 1 and 3 go to
     * marqueeView2, which also receives the index. mainPageSuc calls this at most once per 10
     * minutes.
     */
    private fun initMarqueeView(userWallets: List<MainPageBean.Notice>) {
        marqueeView?.clear()
        marqueeView2?.clear()
        marqueeView?.setViewMargin(40f.getDp().toInt())
        marqueeView2?.setViewMargin(40f.getDp().toInt())
        userWallets.forEachIndexed { index, any ->
            val view = LayoutInflater.from(context).inflate(R.layout.item_marquee2, null)
            val ivIcon = view.findViewById<ImageView>(R.id.iv_marquee_icon)
            val nickName = view.findViewById<TextView>(R.id.iv_marquee_text)
            nickName.textSize = 13f
            // The remark is rendered as HTML, and each avatar is loaded as a circle through
            // GlideUtil.
            nickName.text = any.remark.toHtml()
            val headImgUrl = any.headimgUrl
            GlideUtil.loadCircle(mContext, headImgUrl, ivIcon)

            if(index % 2 == 0){
                marqueeView?.addViewInQueue(view)
            }else{
                marqueeView2?.addViewInQueue(view,index)
            }
        }

        marqueeView?.startScroll()
        marqueeView2?.startScroll()
    }

    /**
     * Routes each registered view to its action; any other view is ignored.
     */
    override fun onSingleClick(v: View?) {
        when (v) {
            tv_all_going -> {
                MyCpaTaskActivity.start(mContext)
            }
            tv_to_withdraw -> {
                ThirdGameUtil.jumpToSdk(mContext, "-9")
            }
            iv_user_avator -> {
                TabMyActivity.start(mContext)
            }
            ll_to_withdraw, progress_tag -> {
                // A withdrawal jump only happens once progress reaches 100; a missing progress_tag
                // counts as 0.
                if ((progress_tag?.progress ?: 0) >= 100) ThirdGameUtil.jumpToSdk(mContext, "-9")
            }
            tv_to_earn, tv_to_earn_p -> {
                // Distribution only starts when the permission check on the activity passes.
                if (requireActivity().checkPermission()) {
                    mDistributeView.toDistribute()
                }
            }
            tv_entrance -> {
                CommonWebviewActivity.start(mContext, UrlConstainer.earnUrl + "?tabid=1")
            }
        }
    }

    /**
     * Only the hide case is handled; becoming visible again does not request data here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden)
            try {
                mRankActivityIconView.hideView()
            } catch (e: Exception) {

            }
    }

    //弹窗相关----------------------------------------------------------
    //分发员
    private val mDistributeView by lazy { DistributeView(this) }
    //请求权限
    private val mRxPermission by lazy {
        // Built lazily from this fragment; addCalendarTip uses it to ask for calendar permissions.
        RxPermissions(this)
    }

    //获取弹窗信息
    @InjectPresenter
    private var mTaskPopupPresenter: TaskPopupPresenter? = null

    @InjectPresenter
    private var mClosePopupPresenter: ClosePopupPresenter? = null

    /**
     * Every popup's dismiss listener calls this with its popType, so the server learns which popup
     * was closed.
     */
    private fun closePop(popType: String) {
        mClosePopupPresenter?.closePopup(popType)
    }

    /**
     * Builds and shows one popup chosen by data.popType; popTypes not listed below do nothing.
     */
    override fun taskPopupSuc(data: TaskPopupBean) {
        // hasDialog lives in the companion object, so an open popup from any instance blocks new
        // ones, and nothing is shown while this fragment is hidden.
        if (hasDialog || isHidden) return
        // forceDialog is true unless isForce is exactly "1". It is passed as bindOnKey, and in
        // most branches it controls whether the close icon is shown.
        val forceDialog = data.isForce != "1"
        when (data.popType) {
            "1" -> {
                val extendData = data.extendData
                // Only subStatus 6 (result dialog with reward) and 7 (result dialog with refusal
                // reason) show anything; other values leave hasDialog untouched.
                when (extendData.subStatus) {
                    6 -> {
                        // hasDialog is set before the dialog is built, so a popup response
                        // arriving meanwhile is dropped by the guard above.
                        hasDialog = true
                        val dialog = SimpleDialogUtil.create(
                            mContext,
                            layout = R.layout.dialog_cpa_result_suc,
                            dismissListener = object : DialogInterface.OnDismissListener {
                                override fun onDismiss(p0: DialogInterface?) {
                                    closePop(data.popType)
                                    hasDialog = false
                                }
                            },
                            bindOnKey = forceDialog
                        )
                        val tvTitle = dialog?.getView<TextView>(com.app.hbcsplus.R.id.tv_title)
                        val tvReward = dialog?.getView<TextView>(com.app.hbcsplus.R.id.tv_reward)
                        val tvConfirm = dialog?.getView<TextView>(com.app.hbcsplus.R.id.tv_confirm)
                        tvReward?.text = extendData.rewardMoney
                        tvTitle?.text = extendData.title
                        // hasDialog is cleared both here and in the dismiss listener, so the flag
                        // is reset whichever path runs. The reward request then reports back
                        // through cpaShotRewardSuc or cpaShotRewardFail.
                        tvConfirm?.setOnSingleClickListener(object : OnSingleClickListener {
                            override fun onSingleClick(v: View?) {
                                dialog?.dismiss()
                                hasDialog = false
                                mCpaShotRewardPresenter?.cpaShotReward(extendData.recordId)
                            }
                        })
                        dialog?.show()
                    }
                    7 -> {
                        hasDialog = true
                        val dialog = SimpleDialogUtil.create(
                            mContext,
                            layout = R.layout.dialog_cpa_result_fail,
                            dismissListener = object : DialogInterface.OnDismissListener {
                                override fun onDismiss(p0: DialogInterface?) {
                                    closePop(data.popType)
                                    hasDialog = false
                                }
                            },
                            bindOnKey = forceDialog

                        )
                        val tvTitle = dialog?.getView<TextView>(com.app.hbcsplus.R.id.tv_title)
                        val tvCause = dialog?.getView<TextView>(R.id.tv_cause)
                        val tvOperate = dialog?.getView<TextView>(R.id.bt_operate)

                        tvTitle?.text = extendData.title
                        tvCause?.text = extendData.refuseReason
                        // Sends the record id to the fail presenter; its success callback,
                        // cpaResultFailSuc, starts distribution again.
                        tvOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                            override fun onSingleClick(v: View?) {
                                dialog?.dismiss()
                                hasDialog = false
                                mCpaResultFailPresenter?.cpaResultFail(extendData.recordId)
                            }
                        })
                        dialog?.show()
                    }
                }
            }
            "2" -> {
                // Popup with reward money, remark and a button that pulses through a breathing
                // animation; dismissal also cancels that animation.
                val extendData = data.extendData
                hasDialog = true
                val dialog = SimpleDialogUtil.create(
                    mContext,
                    layout = R.layout.dialog_extra_red_bag,
                    dismissListener = object : DialogInterface.OnDismissListener {
                        override fun onDismiss(p0: DialogInterface?) {
                            closePop(data.popType)
                            hasDialog = false
                            animateSet?.cancel()
                        }
                    },
                    bindOnKey = forceDialog
                )
                dialog?.let {
                    val tvTitle = it.getView<TextView>(com.app.hbcsplus.R.id.tv_title)
                    val tvReward = it.getView<TextView>(com.app.hbcsplus.R.id.tv_reward)
                    val tvRemark = it.getView<TextView>(com.app.hbcsplus.R.id.tv_remark)
                    val tvConfirm = it.getView<TextView>(com.app.hbcsplus.R.id.tv_confirm)
                    val ivClose = it.getView<ImageView>(com.app.hbcsplus.R.id.iv_close)
                    val llRoot = it.getView<ViewGroup>(com.app.hbcsplus.R.id.ll_root)
                    tvTitle?.text = extendData.title
                    tvReward?.text = extendData.rewardMoney + "元"
                    tvRemark?.text = extendData.markWords
                    tvConfirm?.text = extendData.btnText
                    // Kept in the animateSet field too, so the dismissal and onDestroyView cancel
                    // it. The same set is handed to both click handlers below.
                    val animateSet = AnimatorSet().also { this.animateSet = it }
                    // The close icon appears only when forceDialog is true.
                    if (forceDialog) {
                        ivClose?.visible()
                    } else {
                        ivClose?.gone()
                    }
                    AnimatorUtil.startBreathAnimal(tvConfirm, animateSet)
                    llRoot?.setOnSingleClickListener(
                        extraRedBagRootClick(
                            it,
                            tvConfirm,
                            animateSet,
                            this,
                            extendData,
                            forceDialog,
                            data
                        )
                    )
                    ivClose?.setOnSingleClickListener(
                        extraRedBagCloseClick(
                            it,
                            tvConfirm,
                            animateSet
                        )
                    )
                    it.show()
                }

            }
            "3" -> {
                // Shows the sign popup at most once per day. If mSignDialogTip already holds
                // today's "yyyy-MM-dd" string, the method returns before hasDialog is set. nowStr
                // is handed to the click handlers below.
                val nowStr = TimeUtil.parseTimeStr(System.currentTimeMillis(), "yyyy-MM-dd")
                if (mSignDialogTip.isNotBlank() && nowStr == mSignDialogTip) return
                hasDialog = true
                // The rookie layout is used unless isFinishedFirstSignIn is exactly "1".
                val layout =
                    if (data.extendData.isFinishedFirstSignIn != "1") R.layout.dialog_sign_rookie else R.layout.dialog_sign_new2
                val dialog = SimpleDialogUtil.create(mContext,
                    layout = layout,
                    dismissListener = object : DialogInterface.OnDismissListener {
                        override fun onDismiss(p0: DialogInterface?) {
                            closePop(data.popType)
                            hasDialog = false
                        }
                    }, bindOnKey = forceDialog
                )
                dialog?.let {
                    val tvTitle = it.getView<TextView>(com.app.hbcsplus.R.id.tv_title)
                    val tvConfirm = it.getView<TextView>(com.app.hbcsplus.R.id.tv_confirm)
                    val tvRemark = it.getView<TextView>(R.id.tv_inner_remark)
                    val tvReward = it.getView<TextView>(com.app.hbcsplus.R.id.tv_reward)
                    val tvTag = it.getView<TextView>(com.app.hbcsplus.R.id.tv_money_tag)
                    val tvNoMore = it.getView<TextView>(R.id.tv_no_more)
                    val extendData = data.extendData
                    tvTag?.text = extendData.label
                    tvReward?.text = extendData.rewardMoney
                    tvTitle?.text = extendData.title
                    tvRemark?.text = extendData.markWords
                    tvConfirm?.text = extendData.btnText
                    val ivClose = it.getView<ImageView>(com.app.hbcsplus.R.id.iv_close)
                    // Unlike the other branches, the close icon is never made visible here, so
                    // with forceDialog true it keeps the layout's own visibility.
                    if (!forceDialog) {
                        ivClose?.gone()
                    }
                    // Only the visibility and click handling of tvNoMore differ with forceDialog.
                    if (forceDialog) {
                        tvNoMore?.visible()
                        // Sets the paint flags to the underline flag alone.
                        tvNoMore?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
                        tvNoMore?.setOnClickListener(
                            signNoMoreClick(
                                it,
                                this,
                                data,
                                forceDialog,
                                nowStr
                            )
                        )
                    } else {
                        // invisible rather than gone, so the view still takes up its space in the
                        // layout.
                        tvNoMore?.invisible()
                    }
                    tvConfirm?.setOnSingleClickListener(
                        signConfirmClick(it, this, data, forceDialog, nowStr)
                    )
                    ivClose?.setOnSingleClickListener(signCloseClick(it))
                    it.show()
                }
            }
            "4" -> {
                // Shows the raised reward next to the base reward, which is struck through, and
                // sets a fixed hint text.
                val extendData = data.extendData
                hasDialog = true
                val dialog = SimpleDialogUtil.create(
                    mContext,
                    layout = R.layout.dialog_sign_start_extend_home,
                    dismissListener = object : DialogInterface.OnDismissListener {
                        override fun onDismiss(p0: DialogInterface?) {
                            closePop(data.popType)
                            hasDialog = false
                        }
                    }, bindOnKey = forceDialog
                )
                dialog?.let {
                    val tvReward = it.getView<TextView>(com.app.hbcsplus.R.id.tv_reward)
                    val tvRemark = it.getView<TextView>(R.id.tv_inner_remark)

                    val tvConfirm = it.getView<TextView>(com.app.hbcsplus.R.id.tv_confirm)
                    val tvNo = it.getView<TextView>(com.app.hbcsplus.R.id.tv_remark)
                    val ivClose = it.getView<ImageView>(com.app.hbcsplus.R.id.iv_close)

                    tvReward?.text = extendData.rewardMoney
                    tvRemark?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    tvRemark?.text = "原${extendData.baseRewardMoney}元"
                    tvConfirm?.text = extendData.btnText
                    tvNo?.text = "点击即可变大红包噢"
                    if (forceDialog) {
                        ivClose?.visible()
                    } else {
                        ivClose?.gone()
                    }
                    tvConfirm?.setOnSingleClickListener(
                        startExtendClick(it, this, extendData, forceDialog, data)
                    )
                    ivClose?.setOnSingleClickListener(startExtendCloseClick(it))
                    it.show()
                }
            }
            "5" -> {//新手
                val extendData = data.extendData
                // Constants.rookieActivity is set before the dialog is built. While that flag
                // stays true, this popup is skipped on every later response, even if create
                // returned null.
                if (!Constants.rookieActivity) {
                    Constants.rookieActivity = true
                    hasDialog = true
                    val dialog = SimpleDialogUtil.create(
                        mContext,
                        layout = R.layout.dialog_vip_upgrade_home,
                        dismissListener = object : DialogInterface.OnDismissListener {
                            override fun onDismiss(p0: DialogInterface?) {
                                closePop(data.popType)
                                hasDialog = false

                            }
                        },
                        bindOnKey = forceDialog
                    )
                    dialog?.let {
                        val tvTitle = it.getView<TextView>(R.id.title)
                        val tvSubTitle = it.getView<TextView>(R.id.tv_subtitle1)
                        val rvCurrent = it.getView<RecyclerView>(R.id.rv_current_reward)
                        val rvLevel = it.getView<RecyclerView>(R.id.rv_level)
                        val ivClose = it.getView<ImageView>(com.app.hbcsplus.R.id.iv_close)
                        val llLevelInfo = it.getView<ViewGroup>(R.id.ll_level_info)
                        val btnOperate = it.getView<TextView>(R.id.bt_operate)

                        // Title, button text and subtitle are rendered as HTML; the current gifts
                        // always get an adapter.
                        tvTitle?.text = extendData.title.toHtml()
                        btnOperate?.text = extendData.btnText.toHtml()
                        tvSubTitle?.text = extendData.subtitle.toHtml()
                        rvCurrent?.adapter = LevelRewardAdapter(mContext, extendData.gifts)
                        // The level section is gone when profits is null or empty; otherwise it
                        // lists them.
                        if (extendData.profits.isNullOrEmpty()) {
                            llLevelInfo?.gone()
                        } else {
                            llLevelInfo?.visible()
                            rvLevel?.adapter =
                                DialogLevelProfitAdapter(mContext, extendData.profits)
                        }

                        btnOperate?.setOnSingleClickListener(
                            rookieActivityClick(
                                it,
                                this,
                                extendData,
                                data
                            )
                        )
                        ivClose?.setOnSingleClickListener(rookieActivityCloseClick(it))
                        it.show()
                    }
                }
            }
            "6" -> {
                hasDialog = true
                // Logs the flag just after setting it, before the dialog is created.
                logcom("hasdialog222:$hasDialog")
                val extendData = data.extendData
                val dialog = SimpleDialogUtil.create(
                    mContext,
                    layout = R.layout.dialog_new_sign_suc,
                    dismissListener = object : DialogInterface.OnDismissListener {
                        override fun onDismiss(p0: DialogInterface?) {
                            closePop(data.popType)
                            hasDialog = false
                        }
                    },
                    bindOnKey = forceDialog
                )
                dialog?.let {
                    val tvTitle = it.getView<TextView>(com.app.hbcsplus.R.id.tv_title)
                    val tvContent = it.getView<TextView>(com.app.hbcsplus.R.id.tv_content)
                    val tvConfirm = it.getView<TextView>(com.app.hbcsplus.R.id.tv_confirm)
                    val ivClose = it.getView<ImageView>(com.app.hbcsplus.R.id.iv_close)
                    if (forceDialog)
                        ivClose?.visible()
                    else
                        ivClose?.gone()
                    tvTitle?.text = extendData.title
                    tvContent?.text = extendData.markWords
                    tvConfirm?.text = extendData.btnText
                    tvConfirm?.setOnSingleClickListener(
                        newSignSucClick(it, this, forceDialog, extendData, data)

                    )
                    ivClose?.setOnSingleClickListener(newSignSucCloseClick(it))

                    it.show()
                }
            }
            "7" -> {
                // Withdrawal popup; the title is shown wrapped in dashes, and the close icon
                // follows forceDialog.
                val extendData = data.extendData
                hasDialog = true
                val dialog = SimpleDialogUtil.create(
                    mContext,
                    layout = R.layout.dialog_rookie_withdraw,
                    dismissListener = object : DialogInterface.OnDismissListener {
                        override fun onDismiss(p0: DialogInterface?) {
                            closePop(data.popType)
                            hasDialog = false

                        }
                    },
                    bindOnKey = forceDialog
                )
                dialog?.let {
                    val tvTitle = it.getView<TextView>(com.app.hbcsplus.R.id.tv_title)
                    val tvRemark = it.getView<TextView>(R.id.tv_inner_remark)
                    val tvReward = it.getView<TextView>(com.app.hbcsplus.R.id.tv_reward)
                    val tvConfirm = it.getView<TextView>(com.app.hbcsplus.R.id.tv_confirm)
                    val ivClose = it.getView<ImageView>(com.app.hbcsplus.R.id.iv_close)
                    if (forceDialog) {
                        ivClose?.visible()
                    } else {
                        ivClose?.gone()
                    }
                    tvTitle?.text = "- ${extendData.title} -"
                    tvRemark?.text = extendData.markWords
                    tvReward?.text = extendData.rewardMoney
                    tvConfirm?.text = extendData.btnText
                    ivClose?.setOnSingleClickListener(rookieWithdrawCloseClick(it))
                    tvConfirm?.setOnSingleClickListener(
                        rookieWithdrawConfirmClick(
                            it,
                            this,
                            forceDialog,
                            extendData,
                            data
                        )
                    )
                    it.show()
                }
            }
            "8" -> {
                // Handed to LuckDialogView entirely; hasDialog is not set in this branch.
                mLuckDialogView.toCarveUp()
            }
            "10", "11", "12", "13", "14", "15", "16", "17", "18", "19" -> {
                hasDialog = true
                val dialog = SimpleDialogUtil.create(
                    mContext,
                    layout = R.layout.dialog_third_app,
                    dismissListener = object : DialogInterface.OnDismissListener {
                        override fun onDismiss(p0: DialogInterface?) {
                            closePop(data.popType)
                            hasDialog = false
                        }
                    },
                    bindOnKey = forceDialog
                )
                dialog?.let {
                    val ivBg = it.getView<ImageView>(R.id.iv_third_bg)
                    GlideUtil.load(it.context, data.icon, ivBg)
                    val ivClose = it.getView<ImageView>(R.id.iv_third_close)
                    if (forceDialog) {
                        ivClose?.visible()
                    } else {
                        ivClose?.gone()
                    }
                    ivClose?.setOnSingleClickListener(thirdAppCloseClick(it))
                    ivBg?.setOnSingleClickListener(thirdAppClick(it, this, data, forceDialog))
                    it.show()
                }
            }
            "21" -> {
                // Both dialog-fragment branches cast mContext to FragmentActivity and do not set
                // hasDialog.
                NewPopDialogFragment.show(mContext as FragmentActivity)
            }
            "22" -> {
                val bean = TmpBean()
                bean.title = data.extendData.title
                bean.money = data.extendData.rewardMoney
                bean.btnText = data.extendData.btnText
                // The raw isForce string is copied, not the derived forceDialog value.
                bean.isForce = data.isForce
                MentionDialogFragment.show(mContext as FragmentActivity, bean)
            }
        }
    }

    //添加日历提示
    fun addCalendarTip(forSign: Boolean = false, data: TaskPopupBean) {
        val extendData = data.extendData
        mRxPermission.request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
            .subscribe(createCalendarTipConsumer(this, forSign, extendData, data))
    }

    //获取数据
    @InjectPresenter
    private var mMainPagePresenter: MainPagePresenter? = null
    /**
     * Kept in memory only and starts at 0, so the first mainPageSuc with permission always uploads
     * device data.
     */
    private var mReccentUploadTime = 0L
    /**
     * Starts at 0, so the marquee is built on the first mainPageSuc.
     */
    private var mInitTime = 0L

    private var tryTaskCount = ""

    @InjectPresenter
    private var mCpaShotRewardPresenter: CpaShotRewardPresenter? = null


    /**
     * Created lazily; reward failures are passed to it with their code and message.
     */
    private val oneKeyView by lazy {
        OneKeyLoginView(this)
    }


    override fun cpaShotRewardSuc(data: TaskRewardResultBean) {
        CpaCommitSucActivity.start(mContext, "extra_page_type_reward", data)
    }

    /**
     * The code and message from the failed reward request go straight to judgeTypeVertify.
     */
    override fun cpaShotRewardFail(code: Int?, msg: String?) =
        oneKeyView.judgeTypeVertify(code, msg)

    /**
     * Timers for rotating the left and right menus; runMenu replaces them and onDestroy cancels
     * them.
     */
    private var rTimerTask : TimerTask? = null
    private var rTimer : Timer? = null
    private var lTimerTask : TimerTask? = null
    private var lTimer : Timer? = null
    //CPA结果处理
    @InjectPresenter
    private var mCpaResultFailPresenter: CpaResultFailPresenter? = null

    override fun cpaResultFailSuc() {
        // Once the failed result is handled, the distribution flow starts again.
        mDistributeView.toDistribute()
    }

    var leftIndex = 0
    var rightIndex = 0
    /**
     * Shows the first item of each side menu; its click listener opens that first item's jumpType
     * and link. A list that is empty leaves its side unchanged.
     */
    private fun runMenu(leftMenu:List<MainPageBean.LeftMenuData>,rightMenu:List<MainPageBean.RightMenuData>,time:Long){

            // All previous menu timers are cancelled first, so repeated mainPageSuc calls never
            // stack rotations.
            lTimer?.cancel()
            lTimerTask?.cancel()
            lTimer = null
            lTimerTask = null
            rTimer?.cancel()
            rTimerTask?.cancel()
            rTimer = null
            rTimerTask = null


            if(leftMenu.isNotEmpty()){
                GlideUtil.load(mContext,leftMenu[0].icon,iv_left_menu)
                tv_left_menu?.text = leftMenu[0].title
                fl_left?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View?) {
                        ThirdGameUtil.jumpToSdk(mContext, leftMenu[0].jumpType, link = leftMenu[0].link)
                    }
                })
                // Rotation only starts with at least two items and a positive interval. Delay and
                // period are both time; for example, switchTime 3 gives 3000 ms to the first
                // switch and then every 3000 ms.
                if(leftMenu.size > 1 && time > 0){
                    lTimer = Timer()
                    val task = createLeftMenuTask(this,leftMenu)
                    lTimerTask = task

                    lTimer?.schedule(task,time,time)
                }
            }
            if (rightMenu.isNotEmpty()){
                GlideUtil.load(mContext,rightMenu[0].icon,iv_right_menu)
                tv_right_menu?.text = rightMenu[0].title
                fl_right?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View?) {
                        ThirdGameUtil.jumpToSdk(mContext, rightMenu[0].jumpType, link = rightMenu[0].link)
                    }
                })
                if(rightMenu.size > 1&& time > 0){
                    rTimer = Timer()
                    val task = createRightMenuTask(this,rightMenu)
                    rTimerTask = task
                    rTimer?.schedule(task,time,time)
                }
            }
    }


    /**
     * Cancels all three timers, which drops their scheduled tasks, and unregisters from EventBus;
     * registration itself happens in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        lTimer?.cancel()
        lTimerTask?.cancel()
        lTimer = null
        lTimerTask = null
        rTimer?.cancel()
        rTimerTask?.cancel()
        rTimer = null
        rTimerTask = null
        cTimer?.cancel()
        cTimerTask?.cancel()
        cTimer = null
        cTimerTask = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Stops any running red-bag animation; the "2" popup creates and stores a new set the next
     * time it shows.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        animateSet?.cancel()
        animateSet = null
    }

    override fun mainPageSuc(data: MainPageBean) {
        // Each give-up reason list is fetched only while its cached copy in Constants is null or
        // empty.
        if (Constants.giveUpReasonBean?.giveUpReason.isNullOrEmpty())
            mGiveUpReasonPresenter?.giveUpReason()
        if (Constants.giveUpSdkReasonBean?.giveUpReason.isNullOrEmpty())
            mDpaGiveUpReasonPresenter?.giveUpReason()
        if (Constants.giveUpCplReasonBean?.giveUpReason.isNullOrEmpty())
            mGiveUpReasonPresenter?.giveUpReasonCpl()

        //获取设备信息
        if (requireActivity().checkPermission(true)) {
            val nowTime = System.currentTimeMillis()
            if (nowTime - mReccentUploadTime > 1000 * 60 * 60 * 24) {
                mCpaDevicePresenter?.cpaDevice()
                mReccentUploadTime = nowTime
            }
        }
        //初始化滚动条
        val nowTime2 = System.currentTimeMillis()
        // The marquee is rebuilt at most once every 600,000 ms (10 minutes); responses in between
        // keep the old notices.
        if (nowTime2 - mInitTime > 10 * 60 * 1000) {
            mInitTime = nowTime2
            initMarqueeView(data.noticeList)
        }
        mInviteCode = data.inviteCode
        // When isNewActivity is 1, the tag is shown, outer scrolling is enabled and the mention
        // page is added once into fl_two_bottom. Any other value turns scrolling off.
        if (data.isNewActivity == 1) {
            ll_tag.visible()
            svscrollouter.setNoScroll(false)
            if (mentionPageFragment == null) {
                mentionPageFragment = MentionPageFragment()
                mFragmentManagerHelper.replaceFragment(mentionPageFragment!!)
            }
        } else {
            svscrollouter.setNoScroll(true)
            ll_tag.invisible()
        }
        GlideUtil.loadCircle(mContext, data.headimgUrl, iv_user_avator)
        UrlConstainer.inviteFriend = data.inviteData.inviteUrl
        tv_earn_text?.text = data.encashData.title.toHtml()
        tv_earn_money?.text = "已赚" + data.encashData.userBalance + "元"
        progress_tag?.let {
            try {
                // Progress is balance * 100 / target; for example, 3.5 of 10 gives 35. A parse
                // failure gives 0. A target of "0" does not throw: the quotient is Infinity, which
                // toInt turns into Int.MAX_VALUE.
                it.progress = (data.encashData.userBalance.toDouble() * 100 / data.encashData.encashMoney.toDouble()).toInt()
            } catch (e: Exception) {
                it.progress = 0
            }
        }
        // The open background appears from 100 on, the same threshold at which onSingleClick
        // allows the withdrawal jump.
        if ((progress_tag?.progress ?: 0) >= 100) {
            ll_to_withdraw.setBackgroundResource(R.drawable.new_tab_red_open_img)
        } else {
            ll_to_withdraw.setBackgroundResource(R.drawable.new_tab_red_close_img)
        }
        tv_balance?.text = data.userWalletMoney
        tv_pop_title?.text = data.slideUpTitle
        tv_pop_subtitle?.text = data.slideUpSubtitle
        // switchTime is in seconds and is converted to milliseconds for the timers.
        runMenu(data.leftMenu,data.rightMenu,data.switchTime*1000L)

        // The shared menu list is replaced in place with this response's menus.
        Constants.earnList.clear()
        Constants.earnList.addAll(data.menus)
        Constants.hallType = data.hallType
        // Packs are replaced only when the response has some, so an empty list keeps the previous
        // packs on screen.
        if(data.wechat.isNotEmpty()){
            mHomePackDatas.clear()
            mHomePackDatas.addAll(data.wechat)
            mHomePackAdapter.notifyDataSetChanged()
        }

        Constants.finishedFirstSignIn = data.isFinishedFirstSignIn
        if(data.isFinishedFirstSignIn == 1){
            // For users who finished their first sign-in, the permission check runs again; its
            // result is ignored.
            requireActivity().checkPermission()
        }
    }

    override fun startTomorrowSignSuc(data: StartTomorrowBean) {
        showTomorrowSucDialog(data)
    }

    /**
     * Unlike the popups in taskPopupSuc, this dialog ignores hasDialog and has no dismiss
     * listener, so closePop is never called for it.
     */
    private fun showTomorrowSucDialog(data: StartTomorrowBean) {
        val dialog = SimpleDialogUtil.create(
            mContext,
            layout = R.layout.dialog_sign_start_extend_suc
        )
        dialog?.let {
            val tvTitle = it.getView<TextView>(com.app.hbcsplus.R.id.tv_title)
            val tvReward = it.getView<TextView>(com.app.hbcsplus.R.id.tv_reward)
            val tvInnerRemark = it.getView<TextView>(R.id.tv_inner_remark)
            val tvRemark = it.getView<TextView>(com.app.hbcsplus.R.id.tv_remark)
            val tvConfirm = it.getView<TextView>(com.app.hbcsplus.R.id.tv_confirm)
            val ivClose = it.getView<ImageView>(com.app.hbcsplus.R.id.iv_close)
            tvTitle?.text = data.label
            tvReward?.text = data.rewardMoney
            tvInnerRemark?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
            // The base reward is shown struck through, next to the new reward.
            tvInnerRemark?.text = "原${data.baseRewardMoney}元"
            tvRemark?.text = data.markWords
            tvConfirm?.text = data.btnText
            tvConfirm?.setOnSingleClickListener(tomorrowSucConfirmClick(it, data))
            ivClose?.setOnSingleClickListener(tomorrowSucCloseClick(it))
            it.show()
        }
    }


    override fun cpaDeviceSuc() {

    }

    /**
     * Created at most once, in mainPageSuc; collapsing the panel scrolls its content back to the
     * top.
     */
    var mentionPageFragment: MentionPageFragment? = null

    //公共装载器
    private val mFragmentManagerHelper: FragmentManagerHelper by lazy {
        // Uses the activity's fragment manager, so the mention page is placed into the view with
        // id fl_two_bottom at activity level.
        FragmentManagerHelper(
            requireActivity().supportFragmentManager,
            com.app.hbcsplus.R.id.fl_two_bottom
        )
    }

    //赚钱排行
    private val mRankActivityIconView by lazy {
        // Created lazily. requestData checks it with RankType.HOME, and it is hidden whenever the
        // fragment is hidden.
        RankActivityIconView(this)
    }
    /**
     * Starts as an empty set, is replaced by each "2" popup, and is set to null in onDestroyView.
     */
    private var animateSet: AnimatorSet? = AnimatorSet()
    private val mLuckDialogView by lazy {
        LuckDialogView(this)
    }
    private val mLoadAdView by lazy {
        LoadAdView(this)
    }

    @InjectPresenter
    private var mGiveUpReasonPresenter: GiveUpReasonPresenter? = null

    @InjectPresenter
    private var mDpaGiveUpReasonPresenter: DpaGiveUpReasonPresenter? = null

    @InjectPresenter
    private var mCpaDevicePresenter: CpaDevicePresenter? = null

    /**
     * Public; its success response reaches startTomorrowSignSuc.
     */
    @InjectPresenter
    var mStartTomorrowSignPresenter: StartTomorrowSignPresenter? = null

    //签到信息缓存
    private var mSignDialogTip: String by ConfigPref(Constants.SIGN_DIALOG_TIP, "")

    /**
     * The same list instance is handed to the adapter. mainPageSuc edits it in place, and click
     * positions index into it.
     */
    private val mHomePackDatas : MutableList<MainPageBean.WechatInnerPack> by lazy { mutableListOf<MainPageBean.WechatInnerPack>() }

    /**
     * Because the adapter holds mHomePackDatas itself, notifyDataSetChanged after the in-place
     * refill is enough to update it.
     */
    private val mHomePackAdapter: HomePackAdapter by lazy { HomePackAdapter(mContext, mHomePackDatas, createHomePackTypeSupport()) }




    override fun closePopupSuc() {
    }

    companion object {
        /**
         * Shared by every instance and marked volatile. It is set when a popup opens and cleared
         * on dismiss or confirm, so at most one such popup shows at a time.
         */
        @Volatile
        var hasDialog = false

        fun newInstance(): NewTabHomeFragment = NewTabHomeFragment()
    }
}
