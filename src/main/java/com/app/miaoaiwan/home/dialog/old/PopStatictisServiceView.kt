/*
 * Watches package install and removal broadcasts for the activity and reports, through
 * ResultListener, when a package named in desPackageName is added or removed. desPackageName holds
 * either one package name or a comma-separated list. The constructor adds this object as a
 * lifecycle observer, stores the activity as context and registers the receiver at once. release()
 * must be called to unregister it. The two click listeners read context and reset
 * alreadyShowDialog.
 */
package com.app.miaoaiwan.home.dialog.old

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.logprocess

/**
 * 描述：cpa2开启广播接收者
 **/
class PopStatictisServiceView(
    activity: AppCompatActivity,
    var isForce: String,
    var taskCount: Int,
    var needCount: Int,
    var desPackageName: String,
    var needDuration: Long,
    var mResultListener: ResultListener?
) : LifecycleObserver {

    /**
     * Called from the receiver's onReceive, once for each listed name that matches the broadcast
     * package.
     */
    interface ResultListener {
        fun apkInstallSuc()
        fun apkUnInstallSuc()
    }

    private inner class EndBindReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            // The end action is matched by the filter but ignored here, so only add and remove
            // events reach the listener.
            if (action != Constants.INTENT_END_RECEIVE) {
                if (action == Intent.ACTION_PACKAGE_ADDED) {
                    val data = intent.data
                    // Package broadcasts carry a package:<name> URI, so this is the bare package
                    // name. Without data it is null and matches nothing.
                    val schemeSpecificPart = data?.schemeSpecificPart

                    if (desPackageName.contains(",")) {
                        val split = desPackageName.split(",")
                        // Entries are compared exactly, without trimming, so "a, b" does not match
                        // package b. A name listed twice fires apkInstallSuc twice.
                        split.forEach {
                            if (it == schemeSpecificPart) {
                                logprocess("cpa2流程：app安装成功-$schemeSpecificPart")
                                mResultListener?.apkInstallSuc()
                                checkAllPermission()
                            }
                        }
                    } else {
                        if (desPackageName == schemeSpecificPart) {
                            logprocess("cpa2流程：app安装成功-$schemeSpecificPart")
                            mResultListener?.apkInstallSuc()
                            checkAllPermission()
                        }
                    }

                } else if (action == Intent.ACTION_PACKAGE_REMOVED) {
                    val data = intent.data
                    val schemeSpecificPart = data?.schemeSpecificPart

                    if (desPackageName.contains(",")) {
                        val split = desPackageName.split(",")
                        split.forEach {
                            if (it == schemeSpecificPart) {
                                logprocess("cpa2流程：app被卸载-$schemeSpecificPart")
                                mResultListener?.apkUnInstallSuc()
                                // Once a target package is removed, repeatCheckPermissions no
                                // longer calls checkAllPermission.
                                needRepeatCheck = false
                            }
                        }
                    } else {
                        if (desPackageName == schemeSpecificPart) {
                            logprocess("cpa2流程：app被卸载-$schemeSpecificPart")
                            mResultListener?.apkUnInstallSuc()
                            needRepeatCheck = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Reset to false by both click listeners when they dismiss their dialog.
     */
    internal var alreadyShowDialog = false
    private var needRepeatCheck = false
    //广播接收者
    private val receiver: EndBindReceiver by lazy { EndBindReceiver() }
    /**
     * Set to the activity in init. It is used to register and unregister the receiver and to start
     * the settings screens.
     */
    internal var context: Context? = null

    // 检查usage权限
    private fun checkStatisticPermission(): Boolean {
        return true
    }

    // 检查绘制权限
    private fun checkFloatPermission(): Boolean {
        // context!! throws if context is null. Init sets it, so it is non-null after construction.
        return canDrawOverlays(context!!)
    }

    // 检查所有权限
    private fun checkAllPermission(): Boolean {
        return true
    }

    private fun repeatCheckPermissions() {
        if (needRepeatCheck) {
            checkAllPermission()
        }
    }

    init {
        activity.lifecycle.addObserver(this)
        context = activity
        logprocess("cpa2开启广播接收者")
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addAction(Constants.INTENT_END_RECEIVE)
        // With a data scheme in the filter, a broadcast matches only if its data also uses the
        // package scheme, and that includes the end action.
        filter.addDataScheme("package")
        context?.registerReceiver(receiver, filter)
    }

    /**
     * Calling this twice makes the second unregisterReceiver throw IllegalArgumentException,
     * because the receiver is no longer registered.
     */
    fun release() {
        if (context is Activity) {
            logprocess("cpa2关闭广播接收者")
            context?.unregisterReceiver(receiver)
        }
    }

    private fun canDrawOverlays(context: Context): Boolean {
        return true
    }
}
