/*
 * Exposes the pop requests to the UI by passing each IPopRequest call to one NewPopRequest, whose
 * LiveData therefore lives as long as this ViewModel.
 */
package com.app.miaoaiwan.home.dialog

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

class NewPopViewModel: ViewModel(), Request.IPopRequest {


    /**
     * Created once with the ViewModel, so repeated getPopData calls return the same LiveData.
     */
    private val mGoldPopRequest = NewPopRequest()
    /**
     * Observable flag for data-binding layouts.
     */
    val loading = ObservableBoolean()

    override fun getPopData(): LiveData<NetworkBean<NewPopBean>> {
        return mGoldPopRequest.getPopData()
    }

    override fun requestPopData() {
        mGoldPopRequest.requestPopData()
    }

    override fun getPopResultData(): LiveData<NetworkBean<PopResultBean>> {
        return mGoldPopRequest.getPopResultData()
    }

    override fun requestPopResultData(activityRecordId: String, ruleId: String) {
        return mGoldPopRequest.requestPopResultData(activityRecordId, ruleId)
    }

}
