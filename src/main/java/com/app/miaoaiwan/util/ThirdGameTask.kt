/*
 * Glue for task screens. The factories return lambdas that open CPA, CPL or DPA task pages only
 * when they are invoked. The listener objects serve the sign-in popup, the reward result dialog
 * and ad video playback, and there is also a customer-service dialog. canPlayCpl allows CPL tasks
 * only with a saved OAID or an IMEI; the IMEI is read from the phone on first use.
 */
package com.app.miaoaiwan.util

import android.content.Context
import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.mvp.BaseMvpActivity
import cn.woochen.common_config.util.ClipboardUtil
import cn.woochen.common_config.util.SystemAppUtil
import cn.woochen.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CommonWebviewActivity
import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.helper.dialog.DialogClickListener
import com.app.miaoaiwan.common.helper.dialog.ElementBean
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.SignPopView
import com.app.miaoaiwan.cpa.CpaDetailActivity
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.dpa.DpaDetailActivity
import com.app.miaoaiwan.home.NewTabHomeFragment

/** CPL任务需要能识别设备（OAID或IMEI）才能计入奖励 */
fun canPlayCpl(): Boolean = getUniqueOaid().isNotBlank() || DeviceResUtil.imei.isNotBlank()

/** 详情页以provideId（推荐行只带taskId）取得任务，由开始任务得到任务记录 */
fun openCpaDetailTask(context: Context, provideId: String, taskId: String): () -> Unit =
    { CpaDetailActivity.start(context, CpaDetailBean(CpaDetailBean.Task(provideId = provideId.ifEmpty { taskId }))) }

/** CPL游戏任务在赚钱页的游戏栏打开 */
fun openCplEarnTask(cplRewardType: String, context: Context, taskId: String): () -> Unit =
    { CommonWebviewActivity.start(context, "${UrlConstainer.earnUrl}?tabid=2&taskId=$taskId&rewardType=$cplRewardType") }

/** DPA任务以taskId开始 */
fun openDpaDetailTask(context: Context, packageName: String, taskId: String): () -> Unit =
    { DpaDetailActivity.start(context, CpaDetailBean(CpaDetailBean.Task(provideId = taskId), CpaDetailBean.AppInfo(packageName = packageName))) }

fun checkSignResultListener(task: () -> Unit) = object : SignPopView.CheckSignListener {
    // Runs the given task each time the sign-in popup reports signed.
    override fun signed() = task()
}

/** 关闭结果弹窗，并让所在页面刷新以显示新的奖励 */
fun recordSucConfirmListener(dialog: AlertDialog, listener: LoadAdView.ResultListener, data: RecordSucBean) =
    object : OnSingleClickListener {
        override fun onSingleClick(v: View?) {
            // Reuses the close listener, so dismissing and clearing hasDialog happen in one place;
            // the refresh runs only when the owner is a BaseMvpActivity.
            recordSucCloseListener(dialog).onSingleClick(v)
            (dialog.ownerActivity as? BaseMvpActivity)?.requestData()
        }
    }

fun recordSucCloseListener(dialog: AlertDialog) = object : OnSingleClickListener {
    override fun onSingleClick(v: View?) {
        dialog.dismiss()
        // Reset after dismissing, so NewTabHomeFragment is no longer told that a dialog is up.
        NewTabHomeFragment.hasDialog = false
    }
}

/** 视频结束或失败时收起getAd显示的加载状态 */
fun videoResultStateListener(loadAdView: LoadAdView): LoadAdView.StateListener? = object : LoadAdView.StateListener {
    override fun adFail() {
        // Both failure and dismissal restore the content view; only failure also shows the ad
        // error toast.
        loadAdView.showContent()
        showToast(R.string.ad_error_restart)
    }

    override fun adDismiss() = loadAdView.showContent()
}

/** 客服：复制客服微信号并打开微信搜索添加 */
fun SimpleDialogUtil.service(context: Context) {
    // Read when the dialog is built, so the dialog shows whatever serverInfo holds at that moment.
    val info = Constants.serverInfo
    // Example body: id "abc" with hours 9:00 to 18:00 gives "微信号：abc\n工作时间：9:00-18:00".
    create(context, ElementBean(info.title), ElementBean("微信号：${info.shangwuWechat}\n工作时间：${info.startWorkTime}-${info.endWorkTime}"),
        okElement = ElementBean(info.btnText, object : DialogClickListener {
            override fun operate(dialog: AlertDialog) {
                // The id is copied before WeChat opens, so it can be pasted into the search there.
                ClipboardUtil.copyToClipboard(context, info.shangwuWechat)
                SystemAppUtil.openWxApp(context)
            }
        }), layoutId = R.layout.dialog_tip)
}
