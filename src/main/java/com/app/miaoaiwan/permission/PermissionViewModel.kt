package com.app.miaoaiwan.permission

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel

/** Which permissions are still missing: storage, phone state, installed apps. */
class PermissionViewModel : ViewModel() {
    val show1 = ObservableBoolean().apply { set(true) }
    val show2 = ObservableBoolean().apply { set(true) }
    val show3 = ObservableBoolean().apply { set(true) }
}
