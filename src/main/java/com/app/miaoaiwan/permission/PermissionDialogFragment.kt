/*
 * A non-cancelable permission prompt asks for phone state, both storage permissions and the
 * installed-apps permission through XXPermissions when the user taps agree. Once everything is
 * granted, requestHttp() re-saves the device identifiers, dismisses the dialog and sends the
 * cpaDevice report through CommonModel. On a denial, the view model's show1–show3 flags mark which
 * permission groups are still missing, and onResume rechecks on return from settings.
 * NewTabHomeFragment.hasDialog is true while an instance exists. initViewModel() must run before
 * getDataBindingConfig(), because the binding reads the lateinit view model.
 */
package com.app.miaoaiwan.permission

import android.Manifest
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.app.miaoaiwan.BR
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.mvp.CommonModel
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.home.dialog.BaseDialogFragment
import com.app.miaoaiwan.home.dialog.DataBindingConfig
import com.app.miaoaiwan.util.DeviceResUtil
import com.app.miaoaiwan.util.checkPermission
import com.app.miaoaiwan.util.showToast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class PermissionDialogFragment : BaseDialogFragment() {

    private lateinit var mPrivacyViewModel: PermissionViewModel
    override fun dialogSetting() {
        super.dialogSetting()
        // With cancelable off, back presses and outside touches are ignored. Only close() or
        // requestHttp() can dismiss the dialog.
        this.isCancelable=false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here and cleared in onDestroy, so the shared flag tracks the fragment's lifetime
        // rather than its visibility.
        NewTabHomeFragment.hasDialog = true
    }

    override fun onDestroy() {
        super.onDestroy()
        NewTabHomeFragment.hasDialog = false
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume while the dialog shows, so coming back from the settings
        // screen with permissions granted goes straight on to requestHttp(). A grant that already
        // ran requestHttp() dismissed the dialog, so the report is not sent twice.
        if (dialog?.isShowing == true) checkState()
    }
    override fun initViewModel() {

        // The binding config below reads this lateinit field. Building it first would throw
        // UninitializedPropertyAccessException.
        mPrivacyViewModel = getFragmentViewModel(PermissionViewModel::class.java)

    }


    override fun initData() {
    }
    override fun getDataBindingConfig(): DataBindingConfig {
        // The layout's click bindings go through clickProxy, which calls close() or agree() below.
        return DataBindingConfig(R.layout.dialog_permission, mPrivacyViewModel)
                .addBindingParam(BR.clickProxy, ClickProxy())

    }

    inner class ClickProxy {
        fun close() {
            dismiss()
        }

        fun agree() {
            XXPermissions.with(mActivity)
                    .permission(
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            "com.android.permission.GET_INSTALLED_APPS")
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            // A partial grant does nothing here, because requestHttp() needs every
                            // requested permission.
                            if (!allGranted) {
                                return
                            }
                            requestHttp()
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            // Passing true only refreshes the show flags. It never calls
                            // requestHttp(), even if checkPermission passes.
                            checkState(true)

                            if (doNotAskAgain) {
                                showToast("权限不足，请在设置中手动授予权限")
                                // This opens the settings page for the denied permissions.
                                // onResume then rechecks when the user comes back.
                                XXPermissions.startPermissionActivity(mActivity, permissions)
                            } else {
                                showToast("权限不足，请重新授权")
                            }
                        }
                    })
        }
    }

    private fun checkState(onlyCheck: Boolean = false) {
        // When checkPermission passes, the show flags are left as they were. Otherwise each flag
        // is set true for a group that is still missing. For example, with phone state granted but
        // storage not, the flags become show1 true, show2 false, show3 false.
        if (checkPermission(mActivity, true)) {
            if (!onlyCheck) {
                requestHttp()
            }
        } else {
            // The storage group counts as granted only when both the read and write permissions
            // are granted.
            mPrivacyViewModel.show1.set(!XXPermissions.isGranted(
                    mActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE))
            mPrivacyViewModel.show2.set(!XXPermissions.isGranted(mActivity, Manifest.permission.READ_PHONE_STATE))
            mPrivacyViewModel.show3.set(!XXPermissions.isGranted(
                    mActivity,
                    "com.android.permission.GET_INSTALLED_APPS"))
        }
    }
    protected fun requestHttp() {
        DeviceResUtil.reSaveImei()
        DeviceResUtil.reSaveUUid()
        // The dialog is dismissed before the report is sent, and the observer ignores both success
        // and failure. The outcome of cpaDevice never reaches this dialog.
        dismiss()
        val rxBaseObserver =object : BaseObserver<Any?>() {
            override fun success(data: Any?, code: Int?, message: String?) {
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
            }
        }
        CommonModel().cpaDevice(rxBaseObserver)
    }

    companion object {
        /**
         * 展示
         */
        fun show(activity: FragmentActivity) {
            // The same class-name tag is passed to show() below, so this check is what keeps
            // repeated calls from stacking dialogs.
            if (containTag(PermissionDialogFragment::class.java.name)) return
            PermissionDialogFragment().show(
                    activity.supportFragmentManager,
                    PermissionDialogFragment::class.java.name
            )
        }
    }
}
