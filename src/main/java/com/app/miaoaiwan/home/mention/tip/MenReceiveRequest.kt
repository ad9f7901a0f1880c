/*
 * Calls HomeModel.mainReceive for a rule id and exposes the outcome as LiveData of
 * NetworkBean<PopResultBean>. The holder is only created inside getMenReceiveData. Callers must
 * therefore call it before requestMenReceiveData; a result that arrives while the holder is still
 * null is dropped by the safe calls. Success posts a success-flagged bean carrying the data, and
 * failure posts a code-and-message bean.
 */
package com.app.miaoaiwan.home.mention.tip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.home.dialog.NetworkBean
import com.app.miaoaiwan.home.dialog.PopResultBean
import com.app.miaoaiwan.home.dialog.Request
import com.app.miaoaiwan.home.mvp.HomeModel

class MenReceiveRequest : Request.IMenReceiveRequest {
    private var receiveLiveData: MutableLiveData<NetworkBean<PopResultBean>>? = null
    private var mHomeModel: HomeModel = HomeModel()

    override fun getMenReceiveData(): LiveData<NetworkBean<PopResultBean>> {
        if (receiveLiveData == null) {
            receiveLiveData = MutableLiveData()
        }
        return receiveLiveData!!
    }

    override fun requestMenReceiveData(ruleId: String) {
        mHomeModel.mainReceive(ruleId, object : BaseObserver<PopResultBean>() {
            override fun fail(e: CustomException, errorKey: Int?, errorMessage: String?) {
                // Posts null when either the code or the message is missing
                receiveLiveData?.value =
                    errorKey?.let { code -> errorMessage?.let { NetworkBean<PopResultBean>(code, it) } }
            }

            // errorKey and errorMessage are ignored here; any success is reported as true.
            override fun success(data: PopResultBean?, errorKey: Int?, errorMessage: String?) {
                receiveLiveData?.value = NetworkBean(true, data)
            }
        })
    }
}
