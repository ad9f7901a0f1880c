/*
 * Fetches the pop data and posts reward-receipt results through HomeModel, turning each
 * BaseObserver callback into a NetworkBean on one of two LiveData. Each LiveData is created only
 * when its getter is first called, and the callbacks write to it through a safe call. A getter
 * must therefore run before its request, or the response is dropped.
 */
package com.app.miaoaiwan.home.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.home.mvp.HomeModel

class NewPopRequest: Request.IPopRequest {

    /**
     * Filled by requestPopData. On a failure without both a code and a message it is set to null,
     * so observers must accept a null value.
     */
    private var resultLiveData: MutableLiveData<NetworkBean<NewPopBean>>? = null

    private var receiveLiveData: MutableLiveData<NetworkBean<PopResultBean>>? = null

    override fun getPopData(): LiveData<NetworkBean<NewPopBean>> {
        if(resultLiveData == null) resultLiveData = MutableLiveData()
        return resultLiveData!!
    }

    private var mHomeModel = HomeModel()

    override fun requestPopData() {
        mHomeModel.channelPop(object : BaseObserver<NewPopBean>() {
            override fun success(data: NewPopBean?, code: Int?, message: String?) {
                resultLiveData?.value = NetworkBean(true, data)
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                // Only a failure that carries both a code and a message becomes an error
                // NetworkBean. The value is assigned directly, which LiveData allows only on the
                // main thread.
                if (code != null && message != null) {
                    resultLiveData?.value = NetworkBean(code, message)
                }else {
                    resultLiveData?.value = null
                }
            }
        })
    }

    override fun getPopResultData(): LiveData<NetworkBean<PopResultBean>> {
        if(receiveLiveData == null) receiveLiveData = MutableLiveData()
        return receiveLiveData!!
    }

    override fun requestPopResultData(activityRecordId: String, ruleId: String) {
        mHomeModel.receivePop(activityRecordId, ruleId, object : BaseObserver<PopResultBean>() {
            override fun success(data: PopResultBean?, code: Int?, message: String?) {
                receiveLiveData?.value = NetworkBean(true, data)
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                if (code != null && message != null) {
                    receiveLiveData?.value = NetworkBean(code, message)
                }else {
                    receiveLiveData?.value = null
                }
            }
        })
    }

}
