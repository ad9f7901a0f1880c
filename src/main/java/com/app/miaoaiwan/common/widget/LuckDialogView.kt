/*
 * Shows a non-cancelable red-packet reward dialog for a fragment or activity and steps the user
 * through it. A caller triggers toCarveUp, and the presenter answers through carveUpPopSuc. A
 * non-empty packet list then leads to showRewardSucDialog, which binds the layout views, the
 * countdown and the list adapter, and hands them to updateUi. updateUi picks the first item whose
 * isCurrent is "1" and sets the dialog up either as a bag of packets to open one by one or as a
 * ticket offer. The hasShow flag stops repeat opens, and the lifecycle observer drops presenters
 * and references on destroy.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.mvp.BaseMvpActivity
import cn.woochen.common_config.mvp.InjectPresenter
import cn.woochen.common_config.util.setOnSingleClickListener
import cn.woochen.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseViewGroupView
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.my.bean.UseTicketBean
import com.app.miaoaiwan.my.mvp.contract.UseTicketContract
import com.app.miaoaiwan.my.mvp.presenter.UseTicketPresenter
import com.app.miaoaiwan.sign.adapter.RookieRewardAdapter
import com.app.miaoaiwan.sign.bean.ReadPacketData
import com.app.miaoaiwan.sign.fragment.DataLog
import com.app.miaoaiwan.sign.mvp.contract.CarveUpPopContract
import com.app.miaoaiwan.sign.mvp.presenter.CarveUpPopPresenter
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.invisible
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.util.ThirdGameUtil

class LuckDialogView : BaseViewGroupView, LifecycleObserver,
    UseTicketContract.IUseTicketView,
    CarveUpPopContract.ICarveUpPopView {
    // A fragment's context is read when needed, as the fragment may be attached after this view
    // is built.
    private var mFragment: Fragment?=null
    /**
     * Falls back to the fragment's context on each read, so it is null before the fragment is
     * attached and after release clears both fields.
     */
    private var mContext: Context?=null
        get() = field ?: mFragment?.context
    /**
     * Registering as observer makes release run on the fragment's ON_DESTROY; only the fragment is
     * stored here, and its context is read later through mContext.
     */
    constructor(fragment: Fragment):super() {
        bindPresenter()
        fragment.lifecycle.addObserver(this)
        mFragment=fragment
    }
    /**
     * The activity itself becomes the context, so showContent and showLoading can forward to it
     * when it is a BaseMvpActivity.
     */
    constructor(activity: AppCompatActivity):super() {
        bindPresenter()
        activity.lifecycle.addObserver(this)
        mContext=activity
    }
    /**
     * Runs on the owner's ON_DESTROY; afterwards mContext reads null and both presenters are
     * unbound.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun release(){
        unbindPresenter()
        mFragment=null
        mContext=null
    }
    @InjectPresenter
    private  var mCarveUpPopPresenter: CarveUpPopPresenter? =null
    /**
     * Starts the request; a successful result comes back through carveUpPopSuc. While the
     * presenter field is null the call does nothing.
     */
    public fun toCarveUp(){
        DataLog.l2("toCarveUp")
        mCarveUpPopPresenter?.carveUpPop();
    }
    private var hasShow:Boolean=false
    private var isEnd:Boolean=false
    @InjectPresenter
    private var mUseTicketPresenter:UseTicketPresenter?=null
    public fun showRewardSucDialog(data: ReadPacketData, forReward: Boolean) {
        DataLog.l2("showRewardSucDialog_begin")
        // Repeat calls return here while a dialog from this view is open; the final click of the
        // bag step sets the flag back to false.
        if(hasShow) return
        hasShow=true
        val dialog = SimpleDialogUtil.create(
            mContext!!,
            layoutRes = R.layout.dialog_cpa_reward_suc,
            cancelable = false
        )
        // When create returns null, nothing is bound or shown.
        if (dialog != null) {
            val tvTitle = dialog.getView<TextView>(com.app.hbcsplus.R.id.tv_title)
            val tvBottomTip = dialog.getView<TextView>(R.id.tv_bottom_tip)
            val tvReward  = dialog.getView<TextView>(com.app.hbcsplus.R.id.tv_reward)
            val tvCountTime  = dialog.getView<CountTimeTextView>(com.app.hbcsplus.R.id.tv_count_time)
            val rvReward  = dialog.getView<RecyclerView>(com.app.hbcsplus.R.id.rv_bag)
            val llBg1  = dialog.getView<ViewGroup>(R.id.ll_bg1)
            val llOperate  = dialog.getView<ViewGroup>(R.id.ll_operate)
            val clBag  = dialog.getView<ViewGroup>(com.app.hbcsplus.R.id.cl_bag)
            val llTicket  = dialog.getView<ViewGroup>(R.id.ll_ticket)
            val tvConfirm  = dialog.getView<TextView>(com.app.hbcsplus.R.id.tv_confirm)
            val tvDesc  = dialog.getView<TextView>(com.app.hbcsplus.R.id.tv_desc)
            val tvPrepare  = dialog.getView<TextView>(R.id.tv_prepare)
            val ivClose = dialog.getView<ImageView>(com.app.hbcsplus.R.id.iv_close)
            val pb=dialog.getView<ProgressBar>(R.id.pb)
            val tvBottomTitle =dialog.getView<TextView> (R.id.tv_bottom_title)
            tvTitle?.setText(data.title.toHtml())
            // The countdown runs for data.expireTime seconds; when it ends, its text becomes "已失效"
            // and it is hidden. Any exception thrown during this setup is swallowed, so the rest
            // of the dialog is still built.
            try {
                tvCountTime?.totalSec = data.expireTime
                tvCountTime?.let {
                    it.resultListener = object : CountTimeTextView.ResultListener {
                        override fun handlerResult() {
                            //计时结束
                            it.setText("已失效")
                            it.invisible()
                        }
                    }
                    it.kindFormat = 13
                    it.start()
                }

            }catch (e:Exception){}

            ivClose?.setOnClickListener(
                RewardCloseClickListener(
                    dialog,
                    this,
                    data,
                    forReward
                )
            )//关闭弹窗点击事件
            val list = data.list
            // With forReward, each current item is shown as already opened before binding. For
            // example, rewardMoney "0.3" gets the title "<b><big>0.3</big></b>元", with status "1"
            // and "已拆".
            if (forReward) {
                list.forEach { item ->
                    if (item.isCurrent == "1") {
                        item.title =
                            "<b><big>" + item.rewardMoney + "</big></b>元"
                        item.status ="1"
                        item.statusText="已拆"
                    }
                }

            }
            // The adapter, its operate listener and updateUi all share this same list object, so
            // field changes made by click handlers appear once the rows are notified.
            val adapter = RookieRewardAdapter(mContext!!, list)
            rvReward?.adapter = adapter
            adapter.mOperateListener = RewardAdapterOperateListener(
                dialog,
                list,
                rvReward,
                tvReward,
                tvBottomTitle,
                tvDesc,
                tvConfirm,
                clBag,
                llTicket,
                llBg1,
                llOperate,
                adapter,
                pb,tvBottomTip,
                tvPrepare,
                this,
                data,
                forReward
            )
            // The state is set before show, so the dialog first appears already in its step.
            updateUi(
                dialog, list, tvReward, rvReward, tvBottomTitle, data, tvDesc, tvConfirm,
                clBag, llTicket, llBg1, llOperate, adapter,pb,tvBottomTip,tvPrepare
            )

            dialog?.show()
        }
        DataLog.l2("showRewardSucDialog_end")
    }
    /**
     * Every bound view is nullable and is used through ?. calls, except for the cast of the reward
     * list's layout manager.
     */
    private fun updateUi(
        dialog: AlertDialog,
        list: MutableList<ReadPacketData.RedPacketList>,
        tvReward: TextView?,
        rvReward: RecyclerView?,
        tvBottomTitle: TextView?,
        data: ReadPacketData,
        tvDesc: TextView?,
        tvConfirm: TextView?,
        clBag: ViewGroup?,
        llTicket: ViewGroup?,
        llBg1: ViewGroup?,
        llOperate: ViewGroup?,
        rookieRewardAdapter: RookieRewardAdapter,
        pb: ProgressBar?,
        tvBottomTip: TextView?,
        tvPrepare: TextView?
    ) {
        DataLog.l2("updateUi_begin")
        var type = ""//当前状态
        // If no item is current, type stays "" and index stays 0, so the when below sets nothing
        // and tvReward shows the first item's money.
        var index = 0
        for ((i, item) in list.withIndex()) {
            if (item.isCurrent == "1") {
                type = item.type
                index = i
                break
            }
        }
        //提示当前可领取金额
        tvReward?.text = list[index].rewardMoney
        // Scrolls so the row before the current one leads the list. For example, a current index
        // of 3 gives scrollToPosition(2), while index 0 skips scrolling.
        if (index-1>=0){
            (rvReward?.layoutManager as LinearLayoutManager).scrollToPosition(index-1)
        }
        DataLog.l2("updateUi_${type}")
        when (type) {
            "1"->{
                tvBottomTitle?.text=data.rewardData.title
                tvDesc?.text=data.rewardData.markWords
                tvConfirm?.text=data.rewardData.btnText
                clBag?.visible()
                llTicket?.gone()
                tvPrepare?.gone()
                llBg1?.setBackgroundResource(R.drawable.rec_fffcf5_8)
                tvBottomTitle?.setTextColor(Color.parseColor("#FFAF1C"))
                tvBottomTitle?.setBackgroundResource(R.drawable.rec_fff7e6_tl_tr_8)
                // The handler keeps the index found in this call and does not look it up again on
                // later clicks.
                llOperate?.setOnSingleClickListener(object :OnSingleClickListener{
                    override fun onSingleClick(v: View?) {
                        // Example with 3 items and index 1: 1 < 2, so item 1 is marked opened
                        // ("已拆") and item 2 becomes the pending one ("待领") with the bold money
                        // title, and only those two rows are redrawn. With index 2, the else
                        // branch runs instead.
                        if (index < list.size-1){
                            //去开拆当前奖励 并将其切换为下一个任务
                            var bean = list[index]
                            bean.change="1"
                            bean.status="1"
                            bean.statusText="已拆"
                            bean.current="0"
                            var bean1 = list[index+1]
                            bean1.change="2"
                            bean1.current="1"
                            bean1.statusText="待领"
                            bean1.status="0"
                            bean1.title = "<b><big>" + bean1.rewardMoney + "</big></b>元"
                            rookieRewardAdapter.notifyItemChanged(index)
                            rookieRewardAdapter.notifyItemChanged(index+1)
                        }else{
                            //所有奖励已领取
                            ThirdGameUtil.jumpToSdk(mContext!!, "-7")
                            mResultListener?.result()
                            NewTabHomeFragment.hasDialog=false
                            dialog.dismiss()
                            hasShow=false
                        }
                    }

                })
            }
            "2"->{
                // Ticket step: the bag is hidden and the ticket area is shown. Clicks are handed
                // to UseTicketClickListener together with the same views, list, index and adapter.
                tvBottomTitle?.setText("恭喜您完成3个任务，获得瓜分机会")
                clBag?.gone()
                tvPrepare?.gone()
                llTicket?.visible()
                llBg1?.setBackgroundResource(R.drawable.rec_fcfaff_8)
                tvBottomTitle?.setTextColor(Color.parseColor("#A771E1"))
                tvBottomTitle?.setBackgroundResource(R.drawable.rec_faf5ff_tl_tr_8)
                tvConfirm?.setText("瓜分现金红包")
                var clickEvent=UseTicketClickListener(
                    this,
                    dialog,
                    tvReward,
                    clBag,
                    llTicket,
                    tvBottomTitle,
                    llOperate,
                    pb,
                    tvConfirm,
                    list,
                    index,
                    rookieRewardAdapter,
                    tvBottomTip,


                )
                llOperate?.setOnSingleClickListener(clickEvent)
            }
            else ->{
            }
        }
        DataLog.l2("updateUi_end")
    }
    /**
     * Called from the last bag click, just before the dialog is dismissed.
     */
    interface ResultListener {
        //金额都发完了
        fun result()
    }
    /**
     * 领取结果监听
     */
    var mResultListener: ResultListener?=null
    override fun useTicketSuc(data: UseTicketBean) {

    }
    /**
     * Sets the home dialog flag before showing. Passing forReward as false leaves the items
     * exactly as the server sent them.
     */
    override fun carveUpPopSuc(data: ReadPacketData) {
        DataLog.l2("carveUpPopSuc")
        //如果列表有数据 则弹出拆红包弹窗
        val list = data.list
        if (!list.isNullOrEmpty()) {
            NewTabHomeFragment.hasDialog=true
            showRewardSucDialog(data, false)
        }
    }
    /**
     * Goes through mContext, so with a fragment owner the fragment's context is checked. If that
     * context is not a BaseMvpActivity, nothing happens.
     */
    override fun showContent() {
        val activity=mContext
        if(activity is BaseMvpActivity){
            activity.showContent()
        }
    }

    /**
     * Forwards the loading state the same way as showContent and is skipped when the context is
     * not a BaseMvpActivity.
     */
    override fun showLoading(showContent: Boolean) {
        val activity=mContext
        if(activity is BaseMvpActivity){
            activity.showLoading(showContent)
        }
    }

}
