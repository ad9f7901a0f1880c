/*
 * Registers a package broadcast receiver on the activity at construction and unregisters it when
 * the activity's lifecycle reaches ON_DESTROY. Installs and removals of desPackageName are
 * reported to the listener, and broadcasts for other packages are ignored.
 */
package com.app.miaoaiwan.common.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Watches the install and removal of a task's app while its screen lives. */
class StatictisServiceView(
    private val activity: AppCompatActivity,
    private val desPackageName: String,
    private val mResultListener: ResultListener?
) : LifecycleEventObserver {

    interface ResultListener {
        fun apkInstallSuc()
        fun apkUnInstallSuc()
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The data URI has the form "package:<name>", and its scheme-specific part is compared
            // exactly with desPackageName.
            if (intent.data?.schemeSpecificPart != desPackageName) return
            // An app update sends a removal and then an add for the same package, so both
            // callbacks can fire.
            when (intent.action) {
                Intent.ACTION_PACKAGE_ADDED -> mResultListener?.apkInstallSuc()
                Intent.ACTION_PACKAGE_REMOVED -> mResultListener?.apkUnInstallSuc()
            }
        }
    }

    init {
        activity.registerReceiver(receiver, IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            // Package broadcasts carry a package: data URI, so without this scheme the filter
            // would match none of them.
            addDataScheme("package")
        })
        activity.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_DESTROY acts. Constructing this twice for one activity registers two receivers,
        // and each is unregistered on destroy.
        if (event == Lifecycle.Event.ON_DESTROY) activity.unregisterReceiver(receiver)
    }
}
