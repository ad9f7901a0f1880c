/*
 * Holds the app's fixed strings (channel names, preference keys, a broadcast action) and mutable
 * process-wide state that screens read and write directly, with no locking and no lifecycle. The
 * state lasts as long as the process. TestServer.start resets most of the vars by hand between
 * tests, but keepPackageName, pushCount, qrBitmap, serverInfo and cookieCache keep their values.
 */
package com.app.miaoaiwan.util

import android.graphics.Bitmap
import com.app.miaoaiwan.common.bean.ServeInfo
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean
import com.app.miaoaiwan.home.bean.HotPatchBean
import com.app.miaoaiwan.home.bean.MainPageBean
import com.franmontiel.persistentcookiejar.cache.SetCookieCache

/**
 * 常量与全局状态
 */
object Constants {
    //渠道号，与应用市场渠道号相同时为市场包
    const val CHANNEL_NUMBER = "official"
    const val MARKET_NUMBER = "market"

    //ConfigPref / UserPref 的key
    const val CALENDAR_TIP = "calendar_tip"
    const val DAREN_NOTICE = "daren_notice"
    /**
     * getUniqueOaid reads these three keys in this order, and the first non-blank value wins.
     */
    const val DEVICE_OAID = "device_oaid"
    const val DEVICE_OAID2 = "device_oaid2"
    const val DEVICE_OAID3 = "device_oaid3"
    const val INVITE_CODE = "invite_code"
    const val IS_FIRST_IN = "is_first_in"
    const val PREF_SHARE_TITLE = "pref_share_title"
    const val PREF_SHARE_SUBTITLE = "pref_share_subtitle"
    const val PRIVATE_DIALOG = "private_dialog"
    const val SHOW_HOME_GUIDE = "show_home_guide"
    const val SIGN_DIALOG_TIP = "sign_dialog_tip"
    const val USER_ID = "user_id"

    //试玩结束的广播
    const val INTENT_END_RECEIVE = "com.app.miaoaiwan.END_RECEIVE"

    /**
     * This must be assigned before it is first read, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cookieCache: SetCookieCache
    var dispenseType = 0
    val earnList = mutableListOf<MainPageBean.QuickMenu>()
    var finishedFirstSignIn = 0
    //放弃任务的原因：CPA、SDK(DPA)、CPL
    var giveUpReasonBean: GiveUpReasonBean? = null
    var giveUpSdkReasonBean: GiveUpReasonBean? = null
    var giveUpCplReasonBean: GiveUpReasonBean? = null
    var hallType = 0
    var keepPackageName = ""
    var mHotPatchBean: HotPatchBean? = null
    var noRequest = false
    var pushCount = 0
    var qrBitmap: Bitmap? = null
    var rookieActivity = false
    var scrollBottom = false
    /**
     * SimpleDialogUtil.service reads this at call time to fill the customer-service dialog.
     */
    var serverInfo = ServeInfo()
}
