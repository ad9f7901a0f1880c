/*
 * Runs the invite and promotion screen. Each onStart asks the home presenter for data, and
 * inviteHomeSuc fills the banner notices, the rule list and the reward and count texts, stores the
 * latest bean in mData, then picks a popup. Popups run in a chain: first the notice dialog, then
 * on its confirm button the invite or challenge popup. The hasDialog and isFirstIn flags keep
 * these to one showing each per activity instance. The share buttons either claim a reward through
 * the reward presenter or open the share board. A failed claim is handed to OneKeyLoginView, which
 * can retry the claim or send back a reward in JSON form.
 */
package com.app.miaoaiwan.my.activity

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.mvp.InjectPresenter
import cn.woochen.common_config.util.ClipboardUtil
import cn.woochen.common_config.util.SystemAppUtil
import cn.woochen.common_config.util.TimeUtil
import cn.woochen.common_config.util.UserPref
import cn.woochen.common_config.util.setOnSingleClickListener
import cn.woochen.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CookieWebviewActivity
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.helper.dialog.DialogClickListener
import com.app.miaoaiwan.common.helper.dialog.ElementBean
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.third.ThirdAccountHelper
import com.app.miaoaiwan.common.widget.RankActivityIconView
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.common.widget.float_view.InviteFloatView
import com.app.miaoaiwan.common.widget.onkeylogin.BindAlipayCallback
import com.app.miaoaiwan.common.widget.onkeylogin.BindPhoneCallback
import com.app.miaoaiwan.common.widget.onkeylogin.OneKeyLoginView
import com.app.miaoaiwan.my.adapter.ExtendRankAdapter
import com.app.miaoaiwan.my.adapter.InviteBannerTextAdapter
import com.app.miaoaiwan.my.adapter.InviteRuleAdapter
import com.app.miaoaiwan.my.adapter.InviteTipAdapter
import com.app.miaoaiwan.my.bean.ApplyDarenBean
import com.app.miaoaiwan.my.bean.InviteHomeBean
import com.app.miaoaiwan.my.bean.InviteRewardBean
import com.app.miaoaiwan.my.bean.InviteTipBean
import com.app.miaoaiwan.my.mvp.contract.ApplyDarenContract
import com.app.miaoaiwan.my.mvp.contract.InviteHomeContract
import com.app.miaoaiwan.my.mvp.contract.InviteRewardContract
import com.app.miaoaiwan.my.mvp.presenter.InviteHomePresenter
import com.app.miaoaiwan.my.mvp.presenter.InviteRewardPresenter
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ShareUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_extension.*

/**
 * 我的推广
 */
class ExtensionActivity : BaseMvpNoTitleActivity(), InviteHomeContract.IInviteHomeView,
    OnSingleClickListener, ApplyDarenContract.IApplyDarenView, InviteRewardContract.IInviteRewardView {

    // Annotated for injection, so it must be set before onStart calls requestData. Results of
    // inviteHome come back through inviteHomeSuc.
    @InjectPresenter
    private lateinit var mInviteHomePresenter: InviteHomePresenter

    // inviteReward is called from both share buttons, from the reward success dialog and after a
    // bind flow succeeds. Its results arrive in inviteRewardSuc or inviteRewardFail.
    @InjectPresenter
    private lateinit var mInviteRewardPresenter: InviteRewardPresenter

    // Backed by UserPref, so assigning writes the preference. In this class they are only written,
    // from each home response.
    private var mSharaTitle by UserPref(Constants.PREF_SHARE_TITLE, "")
    private var mSharaSubtitle by UserPref(Constants.PREF_SHARE_SUBTITLE, "")
    private var mDarenNotice by UserPref(Constants.DAREN_NOTICE, "")

    // Set the first time the notice dialog opens and never cleared, so the notice shows at most
    // once per instance even though onStart reloads the data.
    private var hasDialog = false

    // Shared by the invite and challenge branches, so at most one of those two popups ever shows
    // per instance.
    private var isFirstIn = true

    private val mInviteFloatView: InviteFloatView by lazy {
        InviteFloatView()
    }
    // Drives the breathing animation on tv_to_share and is cancelled in onDestroy.
    private val animatorSet: AnimatorSet by lazy {
        AnimatorSet()
    }
    // Updated in place with clear and addAll, followed by notifyDataSetChanged on
    // mInviteRuleAdapter.
    private val mInviteRuleDatas: MutableList<InviteHomeBean.PreTalentRewardData.Rule> by lazy {
        arrayListOf<InviteHomeBean.PreTalentRewardData.Rule>()
    }
    private val mInviteRuleAdapter: InviteRuleAdapter by lazy {
        InviteRuleAdapter(mContext, mInviteRuleDatas)
    }
    private val mInviteTipDatas: MutableList<InviteTipBean> by lazy {
        arrayListOf<InviteTipBean>()
    }
    private val mInviteTipAdapter: InviteTipAdapter by lazy {
        InviteTipAdapter(mContext, mInviteTipDatas)
    }
    // Replaced in full by each response's noticeList.
    private val mBannerTextDatas: MutableList<InviteHomeBean.NoticeBean> by lazy {
        arrayListOf<InviteHomeBean.NoticeBean>()
    }
    private val mBannerTextAdapter: InviteBannerTextAdapter by lazy {
        InviteBannerTextAdapter(mBannerTextDatas)
    }

    override fun setContentView(): Int {
        return R.layout.activity_extension
    }

    // Only wires listeners and views here; the data request comes from onStart.
    override fun initContent() {
        setStatusBarStyle(false)
        initListener()
        initWidgets()
    }

    private fun initWidgets() {
        // Pulses tv_to_share up to a scale of 1.05.
        AnimatorUtil.startBreathAnimal(tv_to_share, animatorSet, 1.05f)
        // The banner is null-checked, user swiping is turned off, and the activity is registered
        // as its lifecycle owner before autoplay starts.
        banner?.apply {
            addBannerLifecycleObserver(this@ExtensionActivity)
                .setUserInputEnabled(false)
                .setAdapter(mBannerTextAdapter)
                .start()
        }
        rv_invite_tip.adapter = mInviteTipAdapter
        rv_invite_rule.adapter = mInviteRuleAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the animator so it no longer drives tv_to_share after the activity is destroyed.
        animatorSet.cancel()
        tv_to_share?.clearAnimation()
    }

    override fun onStart() {
        super.onStart()
        // Loading in onStart refreshes the counts whenever the screen comes back to the front, for
        // example after sharing or the detail web page. The dialog flags stop the popups from
        // repeating.
        requestData()
    }

    private fun initListener() {
        // The left title button closes the screen and the right one opens the activity rule
        // dialog.
        titleView.setTitleListner(object : TitleView.OnTitleClickListener {
            override fun leftClick() {
                back()
            }

            override fun rightClick() {
                showActivityRule()
            }
        })
        // Every view here routes to onSingleClick, which tells them apart by identity.
        tv_to_invite.setOnSingleClickListener(this)
        tv_invite_copy.setOnSingleClickListener(this)
        tv_invite_detail.setOnSingleClickListener(this)
        my_invite_module1.setOnSingleClickListener(this)
        my_invite_module2.setOnSingleClickListener(this)
        my_invite_module3.setOnSingleClickListener(this)
        my_invite_module4.setOnSingleClickListener(this)
    }

    override fun requestData() {
        mInviteHomePresenter.inviteHome()
        // Also refreshes the rank activity icon for the INVITE type.
        mRankActivityIconView.checkView(RankActivityIconView.RankType.INVITE)
    }

    // Starts as an empty bean, so the rule dialog and detail links have an object before the first
    // response. It is never set back to null.
    private var mData: InviteHomeBean? = InviteHomeBean()

    override fun inviteHomeSuc(data: InviteHomeBean?) {
        // A null response leaves the previous screen state and mData untouched.
        if (data == null) return
        mData = data
        data.run {
            mBannerTextDatas.clear()
            mBannerTextDatas.addAll(noticeList)
            mBannerTextAdapter.notifyDataSetChanged()
            mSharaTitle = shareRemark.title
            mSharaSubtitle = shareRemark.subtitle
            // A null or empty rule list keeps the rules already shown instead of clearing them.
            preTalentRewardData.rule?.let {
                if (it.isEmpty()) return@let
                mInviteRuleDatas.clear()
                mInviteRuleDatas.addAll(it)
                mInviteRuleAdapter.notifyDataSetChanged()
            }

            TimeUtil.parseTimeStr(System.currentTimeMillis(), "yyyy-MM-dd")

            // With noticeStatus "1" the notice comes first, and its confirm button calls
            // showOtherDialog, so the two popups never overlap. On a reload after hasDialog is
            // set, showNoticeDialog returns at once and showOtherDialog is not reached. Any other
            // status goes straight to showOtherDialog.
            when (noticeStatus) {
                "1" -> {
                    //公告弹窗
                    showNoticeDialog(noticePop, data)
                }
                else -> {
                    //是否展示弹窗
                    showOtherDialog(data)
                }
            }

            tv_top_title.text = maxRewardData.title
            tv_activity_time.text = maxRewardData.subTitle
            tv_invite_code.text = maxRewardData.inviteCode
            tv_invite_reward.text = maxRewardData.totalInviteMoney
            // The reward way text is wrapped in dashes, for example "- text -".
            tv_bottom_desc.text = "- ${maxRewardData.rewardWayText} -"

            tv_already_invite.text = myInviteData.today.rewardPeopelCount
            tv_today_invite.text = myInviteData.today.todayInviteReward
            tv_total_invite.text = myInviteData.all.allPeopelCount
            tv_total_reward.text = myInviteData.all.allInviteReward

            // The listener is replaced on every response, so the canReceive check uses the latest
            // maxRewardData. "1" claims the reward; any other value opens the share board.
            tv_to_share.setOnSingleClickListener {
                if (maxRewardData.canReceive == "1") {
                    mInviteRewardPresenter.inviteReward()
                } else {
                    ShareUtil.showShareBoard(mContext)
                }
            }
            // Same as tv_to_share, except the share board is opened with the extra argument 1.
            tv_to_share2.setOnSingleClickListener {
                if (maxRewardData.canReceive == "1") {
                    mInviteRewardPresenter.inviteReward()
                } else {
                    ShareUtil.showShareBoard(mContext, 1)
                }
            }

        }
    }

    private fun showOtherDialog(data: InviteHomeBean) {
        // popType "1" shows the invite popup only when invitePop.status is "1". popType "2" shows
        // the challenge popup only when challenge.status is "1". Any other type shows nothing.
        // isFirstIn is used up only when a popup actually shows. For example, popType "1" with
        // status "0" leaves it true, so a later reload with status "1" can still show the popup.
        when (data.popType) {
            "1" -> {
                if (TextUtils.equals("1", data.invitePop?.status)) {
                    if (!isFirstIn) return
                    isFirstIn = false
                    showInviteDialog()
                }
            }
            "2" -> {
                if (TextUtils.equals("1", data.challenge.status)) {
                    if (!isFirstIn) return
                    isFirstIn = false
                    showChallengeDialog()
                }
            }

        }
    }

    /**
     * 公告弹窗
     */
    private fun showNoticeDialog(
        noticePop: InviteHomeBean.NoticePop,
        data: InviteHomeBean
    ) {
        // Stops a second notice dialog after the first one.
        if (hasDialog) return
        hasDialog = true
        // The dialog can't be cancelled, so the confirm button is the only way out and the only
        // route to the follow-up popup.
        val dialog = SimpleDialogUtil.create(
            mContext,
            layoutId = R.layout.dialog_invite_dialog,
            cancelable = false
        )
        dialog?.getView<TextView>(R.id.title)?.run {
            text = noticePop.title
        }
        dialog?.getView<TextView>(com.app.hbcsplus.R.id.tv_content)?.run {
            text = noticePop.content.toHtml()
        }
        dialog?.getView<TextView>(com.app.hbcsplus.R.id.tv_confirm)?.run {
            text = noticePop.btnText
        }
        // Dismisses before chaining, so the next popup doesn't open on top of this one.
        dialog?.getView<TextView>(com.app.hbcsplus.R.id.tv_confirm)?.setOnSingleClickListener {
            dialog?.dismiss()
            showOtherDialog(data)
        }

        dialog?.show()
    }

    /**
     * 邀请收徒成功弹窗
     */
    private fun showInviteSucDialog(data: InviteRewardBean) {
        // Not cancelable, so the confirm button is the way out.
        SimpleDialogUtil.create(
            mContext,
            layoutId = R.layout.dialog_invite_reward,
            cancelable = false
        )?.apply {
            getView<TextView>(com.app.hbcsplus.R.id.tv_title)?.text = data.title
            getView<TextView>(com.app.hbcsplus.R.id.tv_reward)?.text = data.rewardMoney
            // A blank label hides the label view, and a non-blank one shows it again.
            if (data.label.isBlank()){
                getView<TextView>(com.app.hbcsplus.R.id.tv_label)?.gone()
            }else{
                getView<TextView>(com.app.hbcsplus.R.id.tv_label)?.visible()
            }
            getView<TextView>(com.app.hbcsplus.R.id.tv_label)?.text = data.label
            getView<TextView>(com.app.hbcsplus.R.id.tv_remark)?.text = data.markWords
            getView<TextView>(com.app.hbcsplus.R.id.tv_confirm)?.text = data.btnText
            // Reloads the home data so the counts reflect the claim. receiveStatus "0" then claims
            // again, which can lead to another success dialog; any other status opens the share
            // board.
            getView<TextView>(com.app.hbcsplus.R.id.tv_confirm)?.setOnSingleClickListener {
                dismiss()
                requestData()
                if (data.receiveStatus == "0"){
                    mInviteRewardPresenter.inviteReward()
                }else{
                    ShareUtil.showShareBoard(mContext)
                }
            }
        }?.show()
    }

    /**
     * 活动规则
     */
    private fun showActivityRule() {
        // Shows the stored inviterDesc as the body, and the OK button opens the share board.
        val dialog = SimpleDialogUtil.create(
            mContext,
            layoutId = R.layout.dialog_activity_rule,
            desElement = ElementBean(text = mData?.inviterDesc.toString()),
            okElement = ElementBean(okListener = object : DialogClickListener {
                override fun operate(dialog: AlertDialog) {
                    ShareUtil.showShareBoard(mContext)
                }
            })
        )
        // Lets long rule text scroll inside the content view.
        dialog?.getView<TextView>(R.id.content)?.run {
            movementMethod = ScrollingMovementMethod()
        }
        dialog?.show()
    }

    override fun onSingleClick(v: View) {
        when (v) {
            tv_to_invite -> {
                ShareUtil.showShareBoard(mContext)
            }
            tv_invite_copy -> { //复制
                // Copies the invite code as currently displayed, which is the one set by the last
                // response.
                ClipboardUtil.copyToClipboard(mContext, tv_invite_code.text.toString())
            }
            tv_invite_detail,
            my_invite_module1,
            my_invite_module2,
            my_invite_module3,
            my_invite_module4 -> { //收益明细
                // All five views open the same detailUrl from the last response in the cookie web
                // view.
                CookieWebviewActivity.start(mContext, mData?.detailUrl)
            }
        }
    }

    /**
     * 达人挑战弹窗
     */
    private fun showChallengeDialog() {
        // Not cancelable, so it closes only through the confirm button or the close icon.
        SimpleDialogUtil.create(mContext, layoutId = R.layout.dialog_daren_challenge, cancelable = false)?.run {
            val confirm = getView<TextView>(com.app.hbcsplus.R.id.tv_confirm)
            val title = getView<TextView>(R.id.title)
            val content = getView<TextView>(R.id.content)
            val time = getView<TextView>(com.app.hbcsplus.R.id.tv_time)
            val close = getView<ImageView>(com.app.hbcsplus.R.id.iv_close)
            val rv_Rank = getView<RecyclerView>(R.id.rv_rank)
            val rank = getView<ViewGroup>(com.app.hbcsplus.R.id.ll_rank)
            val item = mData?.challenge
            // Hides the rank section when levelInfo is null or empty; otherwise the list is bound
            // to a new ExtendRankAdapter.
            if (item?.levelInfo.isNullOrEmpty()) {
                rank?.gone()
            } else {
                rank?.visible()
                rv_Rank?.adapter = ExtendRankAdapter(mContext, item?.levelInfo ?: emptyList())
            }
            content?.text = item?.subtitle
            time?.text = item?.remark?.toHtml()
            title?.text = item?.title?.toHtml()
            confirm?.setOnSingleClickListener {
                dismiss()
                ShareUtil.showShareBoard(mContext)
            }

            close?.setOnSingleClickListener {
                dismiss()
            }

            show()
        }
    }

    /**
     * 邀请收徒弹窗
     */
    private fun showInviteDialog() {
        // Reads invitePop from mData at display time. Every text except the button name is
        // rendered as HTML, and both the confirm and close buttons dismiss the dialog.
        val dialog = SimpleDialogUtil.create(mContext, layoutId = R.layout.dialog_invite_notify, cancelable = false)
        dialog?.run {
            val confirm = getView<TextView>(com.app.hbcsplus.R.id.tv_confirm)
            val title = getView<TextView>(R.id.title)
            val content = getView<TextView>(R.id.content)
            val reward = getView<TextView>(com.app.hbcsplus.R.id.tv_remark)
            val remark = getView<TextView>(com.app.hbcsplus.R.id.tv_desc)
            val close = getView<ImageView>(com.app.hbcsplus.R.id.iv_close)
            val item = mData?.invitePop
            content?.text = item?.subtitle?.toHtml()
            reward?.text = item?.content?.toHtml()
            title?.text = item?.title?.toHtml()
            remark?.text = item?.remark?.toHtml()
            confirm?.text = item?.buttonName
            confirm?.setOnSingleClickListener {
                dismiss()
                ShareUtil.showShareBoard(mContext)
            }

            close?.setOnSingleClickListener {
                dismiss()
            }
            show()
        }
    }

    // Does nothing when applyRemark is null. Type "1" shows a WeChat ID dialog, "2" shows a status
    // dialog, and "3" jumps to the company WeChat with corpId and url. Other types do nothing.
    private fun applyDaren() {
        val item = mData?.applyRemark ?: return
        when (item.type) {
            "1" -> {
                //弹出微信号，跳转微信
                SimpleDialogUtil.create(
                    mContext,
                    layoutId = R.layout.dialog_apply_daren,
                    cancelable = false
                )?.run {
                    val cancel = getView<TextView>(R.id.tv_cancel)
                    val openWx = getView<TextView>(R.id.tv_open_wx)
                    val content = getView<TextView>(R.id.content)
                    val title = getView<TextView>(R.id.title)
                    // An empty item.wechat falls back to Constants.serverInfo.darenWechat. The
                    // copy action below uses the same fallback.
                    title?.text =
                        "（微信：${if (TextUtils.isEmpty(item.wechat)) Constants.serverInfo.darenWechat else item.wechat}）"
                    content?.text = item.remark.toHtml()
                    cancel?.setOnSingleClickListener {
                        dismiss()
                    }
                    openWx?.setOnSingleClickListener {
                        dismiss()
                        ClipboardUtil.copyToClipboard(
                            mContext,
                            if (TextUtils.isEmpty(item.wechat)) Constants.serverInfo.darenWechat else item.wechat,
                            "微信号已复制到粘贴板"
                        )
                        // Any exception from opening WeChat is discarded. By then the dialog is
                        // dismissed and the ID is already on the clipboard.
                        try {
                            SystemAppUtil.openWxApp(mContext)
                        } catch (e: Exception) {
                        }
                    }
                    show()
                }

            }
            "2" -> {
                //提示，弹出审核中
                SimpleDialogUtil.create(
                    mContext,
                    layoutId = R.layout.dialog_apply_daren_result
                )?.run {
                    val content = getView<TextView>(R.id.content)
                    val bt1 = getView<TextView>(R.id.bt1)
                    bt1?.setOnSingleClickListener {
                        dismiss()
                        ShareUtil.showShareBoard(mContext)
                    }
                    content?.text = item.remark.toHtml()
                    show()
                }
            }
            "3" -> {
                ThirdAccountHelper.jumpToCompanyWx(item.corpId, item.url)
            }
        }
    }



    override fun applyDarenSuc(data: ApplyDarenBean?) {
        val weixin = data?.weixin

        // The OK button copies the returned WeChat ID and then opens WeChat.
        SimpleDialogUtil.show(
            mContext,
            titleElement = ElementBean(text = "（微信：${weixin}）"),
            okElement = ElementBean(okListener = object : DialogClickListener {
                override fun operate(dialog: AlertDialog) {
                    ClipboardUtil.copyToClipboard(mContext, weixin, "微信号已复制到粘贴板")
                    SystemAppUtil.openWxApp(mContext)
                }
            }),
            layoutId = R.layout.dialog_become_daren
        )
    }

    // On failure, falls back to the applyRemark held in mData from the last home response.
    override fun applyDarenFail() {
        applyDaren()
    }

    override fun inviteRewardSuc(data: InviteRewardBean) {
        showInviteSucDialog(data)
    }

    override fun inviteRewardFail(code: Int?, message: String?) {
        // A failed claim goes to the one-key login view to handle binding or verification. When a
        // bind-phone or bind-Alipay flow reports success, the claim is sent again.
        oneKeyView.judgeTypeVertify(code, message, object : BindPhoneCallback {
            override fun result(isSuc: Boolean) {
                if (isSuc) mInviteRewardPresenter.inviteReward()
            }
        }, object : BindAlipayCallback {
            override fun result(isSuc: Boolean) {
                if (isSuc) mInviteRewardPresenter.inviteReward()
            }
        }, object : VerifyResultListener {
            // A verification result comes back as a string, which verifySuccess parses as a
            // reward.
            override fun onSuccess(data: String) {
                verifySuccess(data)
            }
        })
    }

    // A blank result is ignored. Otherwise the JSON is read into an InviteRewardBean and shown the
    // same way as a normal claim success. Malformed JSON makes Gson throw, and nothing here
    // catches it.
    private fun verifySuccess(data: String) {
        if (data.isBlank()) return
        val rewardBean = Gson().fromJson(data, InviteRewardBean::class.java)
        rewardBean?.run {
            inviteRewardSuc(this)
        }
    }

    // Both views are created lazily. The icon view is built on the first requestData, and the
    // login view on the first failed claim.
    private val mRankActivityIconView: RankActivityIconView by lazy { RankActivityIconView(this) }
    private val oneKeyView: OneKeyLoginView by lazy { OneKeyLoginView(this) }

    companion object {

        /**
         * Opens this screen with an explicit intent carrying no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ExtensionActivity::class.java))
        }
    }

}
