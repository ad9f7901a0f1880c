/*
 * Holds the layout id and ViewModel for a data-bound page, plus extra binding variables added
 * through chained addBindingParam calls.
 */
package com.app.miaoaiwan.home.dialog

import android.util.SparseArray
import androidx.lifecycle.ViewModel

class DataBindingConfig(val layout: Int, val stateViewModel: ViewModel) {
    /**
     * Keyed by variable id; putting the same id twice keeps only the later value.
     */
    val bindingParams = SparseArray<Any>()

    fun addBindingParam(variableId: Int, obj: Any): DataBindingConfig {
        bindingParams.put(variableId, obj)
        return this
    }
}
