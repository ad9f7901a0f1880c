/*
 * Checks usage-access and overlay permissions, binds to TaskAppService once both checks pass, and
 * listens for package install, package removal and end-of-task broadcasts for the hosting
 * activity. When the context is a ComponentActivity, its lifecycle drives the helper: ON_CREATE
 * registers the receiver, ON_START repeats the permission check while a prompt is pending, and
 * ON_DESTROY unbinds and unregisters. openFloatView stores the task count that checkAllPermission
 * later uses to decide which permissions are required. The bound service reference is shared by
 * the connection callbacks, the receiver and the destroy hook.
 */
package com.app.miaoaiwan.util

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.cpa.service.TaskAppService

class FloatEntranceHelper(val context: Context) : LifecycleObserver {
    /**
     * 服务端绑定辅助接口
     */
    private var appService: TaskAppService? = null

    /**
     * Receives the package name from install and removal broadcasts; while it is null those
     * broadcasts are ignored.
     */
    var mBroadcastListener: BroadcastListener? = null

    /**
     * 任务类型
     */
    private var taskCount: Int = 0

    /**
     * Stops a second permission dialog from opening while one is up; either dialog button clears
     * it.
     */
    private var alreadyShowDialog = false
    /**
     * Set when the dialog is shown and cleared once the required permissions pass, so the ON_START
     * hook checks again when the user returns from a settings screen.
     */
    private var needRepeatCheck = false

    init {
        // Only a ComponentActivity gives a lifecycle here; with any other context the lifecycle
        // hooks never run and no receiver is registered. An observer added after onCreate still
        // gets the events it missed, so the helper can be built later.
        if (context is ComponentActivity) {
            context.lifecycle.addObserver(this)  //添加生命周期监听
        }
    }

    /**
     * 启动时绑定服务的ServiceConnection对象
     */
    private val conn: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast only works if the service's onBind returns its own MyAppBinder; any other
            // binder throws ClassCastException.
            appService =
                (service as TaskAppService.MyAppBinder).getService()  //绑定服务 获取TaskAppService的实例化对象
            appService?.showMyInfo()  //调用服务的方法
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Called when the connection is lost unexpectedly, not on unbindService; the null
            // tells the other callers there is nothing to unbind.
            appService = null
        }
    }
    /**
     * Created on first use by registerReceiver in startReceive; the same instance must be passed
     * to unregisterReceiver.
     */
    private val receiver: EndBindReceiver by lazy { EndBindReceiver() }

    private fun checkStatisticPermission():Boolean{
        // Below API 21 this always passes; otherwise the result comes from the two SystemTool
        // checks.
        return Build.VERSION.SDK_INT < 21 || SystemTool.getUsageStatsList(context) || !SystemTool.isNoOption(context)
    }

    private fun checkFloatPermission():Boolean{
        // Settings.canDrawOverlays exists from API 23, so earlier versions count as granted.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context)
    }

    fun openFloatView(packageName:String,taskCount:Int):Boolean{
        // Stored for checkAllPermission, which reads it to decide which permissions are required.
        this.taskCount = taskCount

        // Both checks must pass here whatever taskCount is; if either fails nothing is bound, yet
        // the method still returns true.
        if (checkStatisticPermission() && checkFloatPermission()){
            Constants.keepPackageName = packageName
            logprocess("cpa流程：打开计时服务")
            // BIND_AUTO_CREATE starts the service if it isn't running; appService is only set
            // later, in onServiceConnected.
            context.bindService(Intent(context, TaskAppService::class.java).apply {
                putExtra("package", packageName)
                putExtra("type", "keep")
            }, conn, Context.BIND_AUTO_CREATE)
        }
        return true
    }

    private fun checkAllPermission():Boolean{
        var staticGranted = checkStatisticPermission()
        var floatGranted = checkFloatPermission()
        // taskCount 0 requires nothing. taskCount 1 requires either permission: with usage access
        // missing but overlay granted, staticGranted becomes true and the check passes. Any other
        // value requires both.
        when(taskCount){
            0->{
                floatGranted = true
                staticGranted = true
            }
            1->{
                staticGranted = staticGranted || floatGranted
                floatGranted = true
            }
        }


        if (floatGranted && staticGranted){
            needRepeatCheck = false
            return true
        }else{
            // Returns false without opening a second dialog while one is already showing.
            if (alreadyShowDialog)return false
            alreadyShowDialog = true
            needRepeatCheck = true
        }
        // The dialog is not cancelable, so only its two buttons close it.
        val tipDialog = SimpleDialogUtil.create(context, layout = R.layout.dialog_tip_permission_use_float, cancelable = false)
        val llUse = tipDialog?.getView<ViewGroup> (R.id.ll_use)
        val llFloat = tipDialog?.getView<ViewGroup> (R.id.ll_float)
        val tvUse = tipDialog?.getView<TextView> (com.app.hbcsplus.R.id.tv_confirm)
        val tvFloat = tipDialog?.getView<TextView> (R.id.tv_confirm2)
        // Each section is shown only while its permission is still missing.
        llUse?.visibility = if (staticGranted) View.GONE else View.VISIBLE
        llFloat?.visibility = if (floatGranted) View.GONE else View.VISIBLE

        tvUse?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                tipDialog?.dismiss()
                alreadyShowDialog = false
                val action = Settings.ACTION_USAGE_ACCESS_SETTINGS
                val intent = Intent(action)
                // The settings screen is started for a result only when the context is an
                // Activity; otherwise the tap just closes the dialog.
                if (context is Activity) {
                    showLongToast("请找到【红包财神】应用，并开启权限",4000)
                    context.startActivityForResult(intent, 4568)
                }
            }
        })


        tvFloat?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                tipDialog?.dismiss()
                alreadyShowDialog = false
                //悬浮窗权限
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${context.packageName}")
                )
                if (context is Activity) {
                    context.startActivityForResult(intent, 4567)
                }
            }
        })
        tipDialog?.show()
        return false
    }

    /**
     * Because the filter has the package data scheme, every matching broadcast, INTENT_END_RECEIVE
     * included, must carry a package: data URI.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun startReceive() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)//安装
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)//移除
        filter.addAction(Constants.INTENT_END_RECEIVE)
        filter.addDataScheme("package")
        context.registerReceiver(receiver, filter)
        logprocess("开启广播接收者")

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun repeatCheckPermissions(){
        if (needRepeatCheck){
            checkAllPermission()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun stopReceive() {
        // Unbinds only while a service reference is held, since unbinding a connection that isn't
        // bound throws.
        if (null != appService && context is Activity) {
            logprocess("AppService:关闭计时服务")
            context.unbindService(conn)
        }
        if (context is Activity) {
            logprocess("关闭广播接收者")
            context.unregisterReceiver(receiver)
        }
    }

    /**
     * Runs on the main thread for each matching broadcast; its context parameter hides the
     * helper's context field.
     */
    private inner class EndBindReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Setting appService to null after unbinding keeps the destroy hook from unbinding a
            // second time.
            if (action == Constants.INTENT_END_RECEIVE) {
                if (null != appService && context is Activity) {
                    logprocess("AppService:关闭计时服务")
                    context.unbindService(conn)
                    appService = null
                }
            }else if (action == Intent.ACTION_PACKAGE_ADDED) {//安装
                var packageName:String? = null
                // For data package:com.example.app, schemeSpecificPart gives com.example.app; with
                // no data the listener gets null.
                intent.data?.also {
                    packageName = it.schemeSpecificPart
                }
                mBroadcastListener?.apkInstalled(packageName)
            }else if (action == Intent.ACTION_PACKAGE_REMOVED) {//移除
                var packageName:String? = null
                intent.data?.also {
                    packageName = it.schemeSpecificPart
                }
                mBroadcastListener?.apkUninstalled(packageName)
            }
        }
    }

    interface BroadcastListener{
        fun apkInstalled(packageName: String?)
        fun apkUninstalled(packageName: String?)
    }
}
