/*
 * Holds the popup's state for data binding. data carries the PopResultBean set by the fragment,
 * and loading is a separate observable flag.
 */
package com.app.miaoaiwan.home.dialog.receive

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.app.miaoaiwan.home.dialog.PopResultBean

class ReceivePopViewModel : ViewModel() {
    var data: ObservableField<PopResultBean> = ObservableField()
    val loading = ObservableBoolean()
}
