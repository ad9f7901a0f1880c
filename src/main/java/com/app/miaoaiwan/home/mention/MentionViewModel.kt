/*
 * Holds the bean that the dialog layout observes, plus a loading flag that the layout can bind to.
 */
package com.app.miaoaiwan.home.mention

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

class MentionViewModel : ViewModel() {
    val data = ObservableField<TmpBean>()
    val loading = ObservableBoolean()
}
