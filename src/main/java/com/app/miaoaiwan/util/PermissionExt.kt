/*
 * Gates task features on the phone-state, storage and installed-apps permissions; the extension on
 * FragmentActivity forwards to the top-level check.
 */
package com.app.miaoaiwan.util

import android.Manifest
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.miaoaiwan.permission.PermissionDialogFragment
import com.hjq.permissions.XXPermissions

/**
 * The last entry is a plain string rather than a Manifest.permission constant.
 */
private val TASK_PERMISSIONS = arrayOf(
    Manifest.permission.READ_PHONE_STATE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    "com.android.permission.GET_INSTALLED_APPS"
)

/** Whether the task permissions are all granted; if not and [onlyCheck] is false, asks for them in PermissionDialogFragment. */
fun checkPermission(context: Context?, onlyCheck: Boolean = false): Boolean {
    if (context == null) return false
    if (XXPermissions.isGranted(context, *TASK_PERMISSIONS)) return true
    // A Context that is not a FragmentActivity gets false, and no dialog is shown.
    if (!onlyCheck && context is FragmentActivity) PermissionDialogFragment.show(context)
    return false
}

fun FragmentActivity.checkPermission(onlyCheck: Boolean = false): Boolean = checkPermission(this, onlyCheck)
