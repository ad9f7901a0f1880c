/*
 * Routes a string type code, with optional task, package and link arguments, to an in-app screen,
 * a third-party task SDK, another installed app or a web page. jumpToSdk is the single entry
 * point. Its `when` picks a branch, and many branches first pass through canPlayCpl() or
 * checkPermission(context). Task-detail branches go through checkSignExcuteTask, which runs the
 * task at once or hands it to SignPopView's sign check. The SDK launchers read the logged-in user
 * id from the mUserId preference delegate and the device id from getUniqueOaid. Code 13 loads a
 * reward video through videoResult, which on a recorded result posts a sign reward event or shows
 * a filled-in result dialog.
 */
package com.app.miaoaiwan.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.woochen.common_config.mvp.BaseMvpActivity
import cn.woochen.common_config.util.ClipboardUtil
import cn.woochen.common_config.util.SystemAppUtil
import cn.woochen.common_config.util.UserPref
import cn.woochen.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CommonNoTitleWebviewActivity
import com.app.miaoaiwan.common.activity.CookieWebviewActivity
import com.app.miaoaiwan.common.ad.server.AdType
import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.common.helper.UserManageHelper
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.third.ThirdAccountHelper
import com.app.miaoaiwan.common.widget.DistributeView
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.SignPopView
import com.app.miaoaiwan.cpa.event.DialogSignRewardEvent
import com.app.miaoaiwan.game.activity.GameHallActivity
import com.app.miaoaiwan.game.activity.NetGameActivity
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.home.activity.MyCpaTaskActivity
import com.app.miaoaiwan.home.dialog.NewPopDialogFragment
import com.app.miaoaiwan.my.activity.ExtensionActivity
import com.app.miaoaiwan.my.activity.InputCode2Activity
import com.app.miaoaiwan.my.activity.LuckyDrawActivity
import com.app.miaoaiwan.my.activity.MyAccountActivity
import com.app.miaoaiwan.my.activity.MyRightsActivity
import com.app.miaoaiwan.my.activity.MyTicketActivity
import com.app.miaoaiwan.my.activity.MyTicketsActivity
import com.app.miaoaiwan.my.fragment.WithdrawUseActivity
import com.app.miaoaiwan.sign.activity.ExtraRedBagActivity
import com.app.miaoaiwan.sign.fragment.DataLog
import com.app.miaoaiwan.sign.fragment.SignActivity
import com.app.miaoaiwan.third_game.NowCplActivity
import com.app.miaoaiwan.third_game.TabCplActivity
import com.appcpx.sdk.category.gaoead.JieTuAd
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity
import com.duoyou.ad.openapi.DyAdApi
import com.fc.tjcpl.sdk.TJSDK
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fendasz.moku.planet.entity.MokuOptions
import com.fendasz.moku.planet.helper.MokuHelper
import com.pceggs.workwall.util.PceggsWallUtils
import com.xianwan.sdklibrary.helper.XWADPage
import com.xianwan.sdklibrary.helper.XWADPageConfig

/**
 * Singleton with no fields of its own apart from the preference-backed mUserId and the computed
 * mMokuOptions, so every call reads current stored values.
 */
object ThirdGameUtil {

    /**
     * sdkType 0-默认,无操作
     * 2- 签到页面
     * 4- 高E
     * 9- 木卡星球
     * -1 我的权益
     * -2 推广邀请
     * -4 游戏大厅
     * -5 游戏赚钱
     * -6 我的抵用券
     * -9 我的提现
     * -10 额外红包
     * 13 视频记录
     * 14 跳转微信小程序
     * 15 跳转到浏览器链接
     * 16 WebView打开链接
     * 17 拼手气红包
     * 21 游戏试玩任务列表
     * 22 礼券列表
     * 23 我的余额
     * 24 客服聊天
     * 25 填写邀请码
     * 26 天机sdk
     */
    fun jumpToSdk(
        context: Context, sdkType: String, taskId: String = "", provideId: String = "",
        packageName: String = "", location: String = "", sourceId: String = "",
        isFirstExtend: Boolean = false, link: String = "", originalId: String = "", path: String = "",
        cplRewardType: String = "", itemType: String = "0", labelName: String = "", needCheckSign: Boolean = true,
        isVideo: String = "0", commandWord: String = ""
    ) {

        // There is no else branch, so an unmatched code returns without doing anything, as do the
        // empty branches "5", "7", "8", "-3" and "20".
        when(sdkType){
            "1" -> checkSignExcuteTask(context, needCheckSign, openCpaDetailTask(context, provideId, taskId))
            "2" -> SignActivity.start(context)
            "3" -> {
                // Codes 3, 6, 10 and 26 share this gate: when canPlayCpl() is false, the user only
                // sees the no_can_play_cpl toast.
                if (canPlayCpl()) {
                    if(taskId.isNotBlank()) {
                        // With a task id, the detail page opens only after the sign check, when
                        // needCheckSign is true. A blank id opens the list directly and skips the
                        // sign check.
                        checkSignExcuteTask(context, needCheckSign) { startXwSdkAdDetail(taskId) }
                    } else{
                        startXwSdkAdList()
                    }
                } else {
                    showToast(R.string.no_can_play_cpl)
                }
            }
            "4" -> {
                // Unlike the other canPlayCpl branches, a false result here shows no toast and
                // nothing happens.
                if (sdkType == "4" && canPlayCpl()) {
                    openXySdk(context)
                }
            }
            "5" -> {}
            "6" -> {
                if (canPlayCpl()) {
                    if(taskId.isNotBlank()){
                        checkSignExcuteTask(context, needCheckSign) { openXwSdkDetail(context, taskId) }
                    } else {
                        openXwSdkList(context)
                    }
                } else {
                    showToast(R.string.no_can_play_cpl)
                }
            }
            "7" -> {
            }
            "8" -> {}
            "9" -> {
                // A blank stored user id sends the user to log in again instead of opening the
                // SDK, because the SDK options carry that id.
                if (mUserId.isBlank()) {
                    UserManageHelper.reLogin()
                } else {
                    try {
                        if (taskId.isNotBlank()) {
                            // toInt() throws NumberFormatException on a non-numeric id such as
                            // "abc". The catch below only prints it, so the user sees no response.
                            MokuHelper.startMokuDetailActivity(context, taskId.toInt())
                        } else{
                            // mMokuOptions is a getter, so each launch builds fresh options with
                            // the current user id and OAID.
                            MokuHelper.startSdk(context, mMokuOptions)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            "-1" -> {
                MyRightsActivity.start(context)
            }
            "-2" -> {
                ExtensionActivity.start(context)
            }
            "-3" -> {}
            "-4" -> {
                GameHallActivity.start(context)
            }
            "-5" -> {
                // The channel comparison is checked first, so NetGameActivity wins even when
                // hallType is 2. Code 18 repeats this exact choice.
                if(checkPermission(context)) {
                    if (Constants.CHANNEL_NUMBER == Constants.MARKET_NUMBER){
                        NetGameActivity.start(context)
                    }else if (Constants.hallType == 2) {
                        NowCplActivity.start(context)
                    } else {
                        TabCplActivity.start(context)
                    }
                }
            }
            "-6" -> {
                MyTicketActivity.start(context)
            }
            "-7" -> {
                if(checkPermission(context)) {
                    MainActivity.start(context, 10)
                }
            }
            "-8" -> {
                MainActivity.start(context, 0)
            }
            "-9" -> {
                WithdrawUseActivity.start(context)
            }
            "10" -> {
                if(canPlayCpl()){
                    checkSignExcuteTask(context, needCheckSign, openCplEarnTask(cplRewardType, context, taskId))
                }else{
                    showToast(R.string.no_can_play_cpl)
                }
            }
            "11" -> {
                // The distribute view needs an AppCompatActivity. Any other context, or a failed
                // permission check, silently does nothing.
                if(checkPermission(context) && context is AppCompatActivity){
                    DistributeView(context).toDistribute(isVideo = isVideo)
                }
            }
            "12" -> {
                // getLaunchIntentForPackage returns null when no launchable activity is found for
                // the package, and that case shows the not-installed toast.
                val appIntent = context.packageManager.getLaunchIntentForPackage(packageName)
                if(appIntent == null){
                    showToast("应用尚未安装")
                }else{
                    context.startActivity(appIntent)
                }
            }
            "13" -> {
                try {
                    // The video flow only runs from a BaseMvpActivity. Exceptions thrown while
                    // setting it up are logged through DataLog and not rethrown.
                    if (context is BaseMvpActivity) {
                        videoResult(context, isFirstExtend, location, sourceId)
                    }
                }catch (e: Exception){
                    DataLog.e("videoResult", e)
                }
            }
            "14" -> {
                // A blank originalId is ignored. path is passed as given, even when it is empty.
                if(originalId.isNotBlank()) {
                    ThirdAccountHelper.jumpToMiniProgram(context, originalId, path)
                }
            }
            "15" -> {
                if(link.isNotBlank()) {
                    SystemAppUtil.openLink(context, link)
                }
            }
            "16" -> {
                // Codes 15, 16 and 82 all ignore a blank link. They differ only in where the link
                // opens: the system handler, the no-title WebView, or the cookie WebView.
                if(link.isNotBlank()) {
                    CommonNoTitleWebviewActivity.start(context, link)
                }
            }
            "17" -> {
                LuckyDrawActivity.start(context)
            }
            "18" -> {
                logcom("itemType:$itemType")
                // Same routing as code -5.
                if(checkPermission(context)) {
                    if (Constants.CHANNEL_NUMBER == Constants.MARKET_NUMBER){
                        NetGameActivity.start(context)
                    }else if (Constants.hallType == 2) {
                        NowCplActivity.start(context)
                    } else {
                        TabCplActivity.start(context)
                    }
                }
            }
            "19" -> {
                NetGameActivity.start(context)
            }
            "20" -> {

            }
            "21" -> {
                if(checkPermission(context)){
                    if (Constants.hallType == 2) {
                        // menuId is set on NowCplActivity before start, so the value is already in
                        // place when the activity is launched.
                        NowCplActivity.menuId = 1
                        NowCplActivity.start(context)
                    } else {
                        MyCpaTaskActivity.start(context)
                    }
                }
            }
            "22" -> {
                MyTicketsActivity.start(context)
            }
            "23" ->{
                MyAccountActivity.start(context, 0)
            }
            "24" ->{
                SimpleDialogUtil.service(context)
            }
            "25" ->{
                InputCode2Activity.start(context)
            }
            "26" -> {//tjsdk任务
                if (canPlayCpl()) {
                    if (taskId.isNotBlank()) {
                        // Same sign-check rule as code 3: only the detail path waits for the sign
                        // check.
                        checkSignExcuteTask(context, needCheckSign) { openTjSdkDetail(context, taskId) }

                    } else {
                        openTjSdkList(context)
                    }
                } else {
                    showToast(R.string.no_can_play_cpl)
                }
            }
            "80" -> {
                // The package must have a launch intent. Only then is commandWord copied to the
                // clipboard, before the app is started, so the text is ready when the other app
                // comes up.
                val appIntent = context.packageManager.getLaunchIntentForPackage(packageName)
                if (appIntent != null) {
                    logcom("口令已复制：$commandWord")
                    logcom("打开：$packageName")
                     ClipboardUtil.copyToClipboard(context, commandWord, "")
                    context.startActivity(appIntent)
                } else {
                    showToast("应用尚未安装")
                }
            }
            "81" -> {
                // A non-empty packageName limits the VIEW intent to that app. Without one, any app
                // that handles the link may take it. If resolveActivity finds no match, the
                // not-installed toast is shown.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                if(!TextUtils.isEmpty(packageName)){
                    intent.setPackage(packageName)
                }
                if (intent.resolveActivity(context.packageManager) != null) {
                    logcom("打开：$packageName")
                    context.startActivity(intent)
                }else{
                    showToast("应用尚未安装")
                }
            }
            "82" -> {
                if(link.isNotBlank()) {
                    CookieWebviewActivity.start(context, link)
                }
            }
            "-10" -> {
                ExtraRedBagActivity.start(context)
            }
            "-11" -> {
                // The dialog fragment needs a FragmentActivity. Other contexts do nothing.
                if(context is androidx.fragment.app.FragmentActivity){
                    NewPopDialogFragment.show(context)
                }
            }
            "-12" -> {
                // The flag is set before MainActivity starts, so it is already in place when that
                // launch happens.
                Constants.noRequest = true
                MainActivity.start(context, 1)
            }
            "66" -> {
                // As with code 1, openDpaDetailTask is called while the argument is built, and its
                // result is the deferred task.
                checkSignExcuteTask(
                    context, needCheckSign, openDpaDetailTask(context, packageName, taskId)
                )
            }
        }
    }

    /**
     * When checkSign is true, the task is wrapped by checkSignResultListener and passed to
     * SignPopView.checkSign, so whether it runs depends on that result. If the context is not an
     * AppCompatActivity, the task never runs. When checkSign is false, the task runs immediately.
     * The default task is empty.
     */
    private fun checkSignExcuteTask(
        context: Context, checkSign: Boolean, task: () -> Unit = {}
    ) {
        if(checkSign) {
            if (context is AppCompatActivity) {
                SignPopView(context).checkSign(checkSignResultListener(task))
            }
        }else{
            task()
        }
    }


    /**
     * Builds a LoadAdView and attaches the result listener before getAd, so the listener is in
     * place when a reward is recorded. The DataLog.t markers trace how far setup got.
     */
    private fun videoResult(
        context: BaseMvpActivity, isFirstExtend: Boolean, location: String, adId: String
    ) {
        DataLog.t("videoResult1")
        val loadAdView = LoadAdView(context)
        DataLog.t("videoResult2")
        loadAdView.mResultListener = object : LoadAdView.ResultListener {
            override fun recordSuc(data: RecordSucBean) {
                // A claimable sign-in reward is only announced through LiveEventBus to
                // DialogSignRewardEvent observers, and no dialog is built here.
                if (data.signInCanReceive == "1") {
                    LiveEventBus.get(DialogSignRewardEvent::class.java)
                        .post(DialogSignRewardEvent())
                } else {
                    // A blank title shows nothing and leaves NewTabHomeFragment.hasDialog
                    // unchanged.
                    if (data.title.isNotBlank()) {

                        val alertDialog = SimpleDialogUtil.create(
                            context,
                            layoutId = if (isFirstExtend) {
                                R.layout.dialog_sign_start_extend
                            } else {
                                R.layout.dialog_sign_start_extend_suc
                            }
                        )
                        if (alertDialog != null) {
                            // Some ids come from a different R class. Any lookup can return null
                            // when the layout lacks that view, so each view is null-checked before
                            // use.
                            val tvTitle = alertDialog.getView<TextView>(com.app.hbcsplus.R.id.tv_title)
                            val tvReward = alertDialog.getView<TextView>(com.app.hbcsplus.R.id.tv_reward)
                            val tvInnerRemark = alertDialog.getView<TextView>(R.id.tv_inner_remark)
                            val tvRemark = alertDialog.getView<TextView>(com.app.hbcsplus.R.id.tv_remark)
                            val tvConfirm = alertDialog.getView<TextView>(com.app.hbcsplus.R.id.tv_confirm)
                            val ivClose = alertDialog.getView<ImageView>(com.app.hbcsplus.R.id.iv_close)

                            if (tvTitle != null) {
                                tvTitle.text = data.label
                            }
                            if (tvReward != null) {
                                tvReward.text = data.rewardMoney
                            }
                            if (tvInnerRemark != null) {
                                // The strike-through flag is ORed into the existing paint flags,
                                // so the other flags are kept.
                                tvInnerRemark.paint?.flags =
                                    tvInnerRemark.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                            }
                            if (tvInnerRemark != null) {
                                // For example, a baseRewardMoney of "0.5" gives "原0.5元", shown
                                // struck through beside the new reward.
                                tvInnerRemark.text = "原${data.baseRewardMoney}元"
                            }
                            if (tvRemark != null) {
                                tvRemark.text = data.markWords
                            }
                            if (tvConfirm != null) {
                                tvConfirm.text = data.btnText
                            }
                            // The confirm handler receives the dialog, this ResultListener and the
                            // record, so it can act on the same result.
                            tvConfirm?.setOnSingleClickListener(recordSucConfirmListener(alertDialog, this, data))
                            ivClose?.setOnSingleClickListener(recordSucCloseListener(alertDialog))
                            alertDialog.show()
                        }
                        // This is set whenever the title is non-blank, even if
                        // SimpleDialogUtil.create returned null.
                        NewTabHomeFragment.hasDialog = true
                    }
                }
            }
        }
        DataLog.t("videoResult3")

        // adId is the sourceId passed into jumpToSdk. The state listener is built around the same
        // loadAdView.
        loadAdView.getAd(
            AdType.REWARD_VIDEO, location,
            adId, stateListener = videoResultStateListener(loadAdView)
        )
        DataLog.t("videoResult4")
    }

    /**
     * Backed by UserPref under Constants.USER_ID, with "" as default. Each read goes through the
     * delegate, and code 9 treats a blank value as logged out.
     */
    private var mUserId: String by UserPref(Constants.USER_ID, "")

    /**
     * Built on each use, so the user id and OAID are those of the current login.
     */
    private val mMokuOptions: MokuOptions get() =
        MokuOptions().apply {
            // Each key is written as a plain string or integer entry on MokuOptions, which carries
            // the ids, device identifiers and display settings to the SDK.
            putString("userId", mUserId)
            putString("appId", "YOUR_MOKU_APP_ID")
            putString("appSecret", "YOUR_MOKU_APP_SECRET")
            putString("oaid", getUniqueOaid())
            putString("imei", DeviceResUtil.imei)
            putInteger("cutInType", 0)
            putString("wxAppId", "YOUR_WX_APP_ID")
            putString("titleText", "搜索任务")
            putString("statusBarColor", "#000000")
            putString("titleTextColor", "#333333")
            putString("tabIndicatorColor", "#FF585E")
        }

    fun startXwSdkAdList() {
        // pageType 0 opens the list. startXwSdkAdDetail uses pageType 1 plus advertID. Both pass
        // the user id and the OAID.
        val pageConfig = XWADPageConfig.Builder(mUserId)
            .pageType(0)
            .actionBarBackImageRes(R.drawable.ic_white_back)
            .actionBarTitle("游戏赚钱")
            .actionBarTitleColor("#FFFFFF")
            .msaOAID(getUniqueOaid())
            .build()
        // jumpToAD takes only the config and no context.
        XWADPage.jumpToAD(pageConfig)
    }

    private fun startXwSdkAdDetail(adId: String) {
        val pageConfig = XWADPageConfig.Builder(mUserId)
            .pageType(1)//广告详情页
            .actionBarBackImageRes(R.drawable.ic_white_back)
            .actionBarTitle("游戏赚钱")
            .actionBarTitleColor("#FFFFFF")
            .msaOAID(getUniqueOaid())
            .advertID(adId)//广告 ID
            .build()
        XWADPage.jumpToAD(pageConfig)
    }

    fun openDySdkList(context: Context) {
        // The trailing 0 is passed to jumpAdList as given.
        DyAdApi.getDyAdApi().jumpAdList(context, mUserId,0)
    }

    fun openDySdkDetail(context: Context, adId: String) {
        DyAdApi.getDyAdApi().jumpAdDetail(context, mUserId, adId)
    }

    fun openXySdk(context: Context) {
        // The whole action is this constructor call. The created JieTuAd object is not kept.
        JieTuAd(
            context, null,
            "YOUR_GAOE_APP_ID", mUserId, "gaoe", false
        )
    }

    fun openXwSdkList(context: Context) {
        // Default ids come from the device: gdid is the first IMEI, and allGdid joins the first
        // IMEI, second IMEI and MEID with commas, such as "a,b,c".
        var gdid = DeviceInfoUtil.getIMEI(context)
        val gdid2 = DeviceInfoUtil.getIMEI2(context)
        val gdid3 = DeviceInfoUtil.getMEID(context)
        var allGdid = "$gdid,$gdid2,$gdid3"
        // Above API 28, a non-blank OAID replaces both gdid and allGdid. On older devices, or when
        // the OAID is blank, the IMEI-based values are kept.
        if (Build.VERSION.SDK_INT > 28) {
            val oaid = getUniqueOaid()
            if (!oaid.isNullOrBlank()) {
                gdid = getUniqueOaid()
                allGdid = getUniqueOaid()
            }
        }
        // The wall needs an Activity. Other contexts do nothing.
        if (context is Activity) {
            PceggsWallUtils.loadAd(context, "YOUR_PCEGGS_PID", "YOUR_PCEGGS_APP_KEY", mUserId, gdid, allGdid)
        }
    }

    fun openTjSdkList(context: Context) {
        // The if has no braces, so it guards only the following show call. A non-Activity context
        // does nothing.
        if (context is Activity)
        TJSDK.show(context, getUniqueOaid())
    }

    fun openTjSdkDetail(context: Context, taskId: String) {
        if (context is Activity)
            TJSDK.showDetail(context, taskId, getUniqueOaid())
    }

    /**
     * From code 6, infourl receives the taskId.
     */
    private fun openXwSdkDetail(context: Context, infourl: String = "") {
        if (context is Activity) {
            PceggsWallUtils.loadDetailAd(context, infourl)
        }
    }

    /**
     * Opens YwSDK_WebActivity without a task id. openYwSdkDetail below passes one.
     */
    private fun openYwSdkList(context: Context) {
        YwSDK_WebActivity.open(context)
    }

    private fun openYwSdkDetail(context: Context, taskId: String = "") {
        YwSDK_WebActivity.open(context, taskId)
    }

}
