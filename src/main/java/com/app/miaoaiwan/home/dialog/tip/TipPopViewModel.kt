/*
 * Holds the rule task bean that the tip dialog layout binds, plus an observable loading flag.
 */
package com.app.miaoaiwan.home.dialog.tip

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.app.miaoaiwan.home.dialog.NewPopBean

class TipPopViewModel  : ViewModel() {

    var data = ObservableField<NewPopBean.RuleTaskBean>()
    val loading = ObservableBoolean()
}
