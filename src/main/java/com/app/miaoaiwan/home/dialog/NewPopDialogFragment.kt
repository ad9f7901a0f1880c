/*
 * Shows a centered, fixed-width home popup that lists reward tasks from NewPopViewModel and lets
 * the user jump to a game, open a tip dialog or claim a reward. onResume requests pop data, and
 * its observer either closes the popup and jumps away (decided by the first task's state) or hands
 * the data to PopKeepTaskView. ClickProxy actions record the chosen index in current. The
 * claim-result observer and the PopChannelViewModel click observer reuse that index to retry or
 * auto-click the same task. Constants.scrollBottom and NewTabHomeFragment.hasDialog are shared
 * flags set here and cleared in onDestroy, and EventBus registration in initData is paired with
 * unregister in onDestroy.
 */
package com.app.miaoaiwan.home.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import cn.woochen.common_config.util.PackageUtil
import com.app.miaoaiwan.BR
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.onkeylogin.BindAlipayCallback
import com.app.miaoaiwan.common.widget.onkeylogin.BindPhoneCallback
import com.app.miaoaiwan.common.widget.onkeylogin.OneKeyLoginView
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.home.dialog.old.PopCloseEvent
import com.app.miaoaiwan.home.dialog.old.PopKeepTaskView
import com.app.miaoaiwan.home.dialog.receive.ReceivePopDialogFragment
import com.app.miaoaiwan.home.dialog.tip.PopChannelViewModel
import com.app.miaoaiwan.home.dialog.tip.TipPopDialogFragment
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.getDip
import com.app.miaoaiwan.util.isApkInstalled
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewPopDialogFragment : BaseDialogFragment() {
    val clickProxy = ClickProxy()
    private lateinit var dispatchViewModel: NewPopViewModel
    /**
     * Index of the task last acted on through go or receive; it is read to retry a claim after
     * binding and to choose which task auto-clicks.
     */
    var current = 0 //当前任务
    var hasDialog = false
    override fun initViewModel() {
        dispatchViewModel = getFragmentViewModel(NewPopViewModel::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.dialog_new_pop, dispatchViewModel)
            .addBindingParam(BR.clickProxy, clickProxy)
    }

    override fun dialogSetting() {
        dialog!!.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)
            window!!.run {
                setBackgroundDrawableResource(android.R.color.transparent)
                decorView.setPadding(0, 0, 0, 0)
                val attributes = attributes
                attributes.gravity = Gravity.CENTER
                // Width is 335 passed through getDip and rounded to whole pixels, while height
                // follows the content.
                attributes.width = getDip(335f).roundToInt()
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                this.attributes = attributes
            }
        }
    }

    override fun initData() {
        requireView().findViewById<PopKeepTaskView>(R.id.popKeepTaskView).setParam("location_red", object : PopKeepTaskView.OperateListener {
            override fun refreshPage() {
                logcom("refreshPage...")
            }
        })

        getActivityViewModel(PopChannelViewModel::class.java).clickStatus.observe(this, Observer { pop ->
            if (pop) {
                // The shared flag is reset before handling so each true value is consumed once and
                // a later delivery sees false.
                getActivityViewModel(PopChannelViewModel::class.java).clickStatus.value = false
                dispatchViewModel.getPopData().value?.data!!.let { data ->
                    val ruleTasks = data.ruleTask
                    // Only the task at current is marked for auto-click; with three tasks and
                    // current = 1, only the second gets autoClick = true. The list is then rebound
                    // and the adapter refreshed.
                    for (index in ruleTasks.indices) {
                        ruleTasks[index].autoClick = index == current
                    }
                    requireView().findViewById<PopKeepTaskView>(R.id.popKeepTaskView).setData(data, clickProxy, dispatchViewModel)
                    requireView().findViewById<PopKeepTaskView>(R.id.popKeepTaskView).mSignLastAdapter.notifyDataSetChanged()
                }
            }
        })
        // 关闭弹框
        getActivityViewModel(PopChannelViewModel::class.java).closeStatus.observe(this, Observer { close ->
            if (close) {
                // Reset first, as with clickStatus, so one close request dismisses only once.
                getActivityViewModel(PopChannelViewModel::class.java).closeStatus.value = false
                dismiss()
            }
        })
        //首页弹框数据返回
        dispatchViewModel.getPopData().observe(this, Observer { networkBean ->
            dispatchViewModel.loading.set(true)
            if (networkBean.success) {
               networkBean.data?.let { it ->
                   if(it.ruleTask.isNotEmpty()){
                       // Only the first task triggers an early exit. subStatus 0 with a non-empty
                       // package name that is installed, or subStatus 9 (timed out), dismisses and
                       // jumps with "-8" without binding data.
                       if (it.ruleTask[0].subStatus == 0 && !TextUtils.isEmpty(it.ruleTask[0].packageName) &&
                           PackageUtil.isApkInstalled(mActivity, it.ruleTask[0].packageName)) {
                           dismiss()
                           ThirdGameUtil.jumpToSdk(mActivity,"-8")
                           return@Observer
                       } else if (it.ruleTask[0].subStatus == 9) { // 任务已超时
                           showToast("任务已超时")
                           dismiss()
                           ThirdGameUtil.jumpToSdk(mActivity, "-8")
                           return@Observer
                       }else{
                           // Otherwise the shared subtitle from taskData is copied onto the first
                           // task before binding.
                           it.ruleTask[0].taskSubtitle=it.taskData.taskSubtitle
                       }
                   }
                   // Binds with the current scrollBottom value and then clears it, so only this
                   // one refresh uses it; it is set true after a successful claim on index 0.
                   requireView().findViewById<PopKeepTaskView>(R.id.popKeepTaskView).setData(it, clickProxy, dispatchViewModel,Constants.scrollBottom)
                   Constants.scrollBottom=false
               }
            }
        })
        //领取请求数据返回
        dispatchViewModel.getPopResultData().observe(this, Observer { networkBean ->
            dispatchViewModel.loading.set(true)
            if (networkBean.success) {
                if (current == 0) {
                    Constants.scrollBottom=true
                }
                // jumpType 0 also reloads pop data; the result dialog is shown either way with the
                // returned data.
                if (networkBean.data?.jumpType == 0) {
                    dispatchViewModel.requestPopData()
                }
                ReceivePopDialogFragment.show(mActivity, networkBean.data)
            } else {
                // On failure OneKeyLoginView inspects the code and message; after either binding
                // callback, the task at current is claimed again through receive, whatever boolean
                // the callback reports.
                oneKeyView.judgeTypeVertify(networkBean.code, networkBean.message, object : BindPhoneCallback {
                    override fun result(isRegister: Boolean) {
                        clickProxy.receive(current)
                    }
                }, object : BindAlipayCallback {
                    override fun result(isSuccess: Boolean) {
                        clickProxy.receive(current)
                    }
                })
            }
        })
        EventBus.getDefault().register(this);
    }


    /**
     * Delivered on the main thread; an event with close true dismisses the popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PopCloseEvent) {
        if (event.close) {
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Pop data is reloaded on every resume, so returning from a game refreshes task states.
        dispatchViewModel.requestPopData()
    }

    inner class ClickProxy {
        fun close() {
            dismiss()
        }

        /**
         * Acts only when the task's receiveStatus is 1. A task with ruleType 1, or with a
         * taskRecordId that is neither empty nor "0", jumps to the SDK with its own jumpType and
         * ids and closes; otherwise a toast asks the user to claim the first red packet. current
         * is updated even when nothing else happens.
         */
        fun go(position: Int) {
            val data = dispatchViewModel.getPopData().value?.data
            val pop = if (dispatchViewModel.getPopData().value != null && data != null) {
                data.ruleTask
            } else null
            val task: NewPopBean.RuleTaskBean? = if (pop == null) null else pop[position]
            var receiveCode: Int? = null
            if (task != null) {
                receiveCode = task.receiveStatus
            }
            current = position
            when (receiveCode) {
                1 -> {
                    if (task!!.ruleType == 1 || (!TextUtils.isEmpty(task.taskRecordId) && !TextUtils.equals(task.taskRecordId, "0"))) {
                        ThirdGameUtil.jumpToSdk(mActivity, task.jumpType, task.taskId, task.provideId)
                        dismiss()
                    } else {
                        showToast("请先领取第一个红包")
                    }
                } // 领取
            }
        }

        /**
         * Jumps with type "1" for the task at position without checking receive status; when pop
         * data is not loaded, nothing happens.
         */
        fun goCpa(position: Int) {
            val data = dispatchViewModel.getPopData().value?.data
            val pop = if (dispatchViewModel.getPopData().value != null && data != null) {
                data.ruleTask
            } else null
            val task = if (pop == null) null else pop[position]
            task?.let {
                ThirdGameUtil.jumpToSdk(mActivity, "1", it.taskId, it.provideId)
                dismiss()
            }
        }

        /**
         * Status 1 applies the same ruleType and taskRecordId gate as go but opens
         * TipPopDialogFragment instead of jumping. Status 2 clears loading and sends the claim
         * request, whose answer reaches the pop-result observer in initData. Other statuses do
         * nothing.
         */
        fun receive(position: Int) {
            val data = dispatchViewModel.getPopData().value?.data
            val pop = if (dispatchViewModel.getPopData().value != null && data != null) {
                data.ruleTask
            } else null
            val task = if (pop == null) null else pop[position]
            val receiveCode = task?.receiveStatus
            current = position
            when (receiveCode) {
                1 -> {
                    if (task!!.ruleType == 1 || (!TextUtils.isEmpty(task.taskRecordId) && !TextUtils.equals(task.taskRecordId, "0"))) {
                        TipPopDialogFragment.show(mActivity,task)
                    } else {
                        showToast("请先领取第一个红包")
                    }
                } // 领取
                2 -> {
                    dispatchViewModel.loading.set(false)
                    dispatchViewModel.requestPopResultData(task!!.activityRecordId, task.ruleId)
                }
            }
        }

        fun load() {

        }
    }

    /**
     * Built on first use, which happens only when a claim response fails.
     */
    private val oneKeyView: OneKeyLoginView by lazy { OneKeyLoginView(this) }

    /**
     * Clears the shared flags so the home page and the next popup start fresh, and drops the
     * EventBus subscription made in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        NewTabHomeFragment.hasDialog = false
        Constants.scrollBottom=false
        EventBus.getDefault().unregister(this);
    }

    companion object {
        /**
         * Does nothing if containTag reports this class name's tag; otherwise sets hasDialog and
         * shows the dialog under that tag, and onDestroy later clears hasDialog.
         */
        fun show(activity: FragmentActivity) {
            if (!containTag(NewPopDialogFragment::class.java.name)) {
                NewTabHomeFragment.hasDialog = true
                NewPopDialogFragment().show(activity.supportFragmentManager, NewPopDialogFragment::class.java.name)
            }
        }
    }
}
