/*
 * Runs the mention page call and the sign reward call, and posts each result to its own LiveData,
 * which is created lazily. Calling a request method before its get method discards the result,
 * because the holder is still null and the safe call skips the assignment. Success posts the data
 * with a true flag. Failure posts the code and message together.
 */
package com.app.miaoaiwan.home.mention.page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.home.dialog.NetworkBean
import com.app.miaoaiwan.home.dialog.Request
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.sign.bean.SignNewRewardBean
import com.app.miaoaiwan.sign.mvp.SignModel

class MentionRequest : Request.IMentionRequest {

    /**
     * Remains null until getMentionPageData is first called.
     */
    private var receiveLiveData: MutableLiveData<NetworkBean<MentionPageBean>>? = null;

    private var signLiveData: MutableLiveData<NetworkBean<SignNewRewardBean>>? = null

    private var mHomeModel: HomeModel = HomeModel()

    private var mSignModel: SignModel = SignModel()

    override fun getMentionPageData(): LiveData<NetworkBean<MentionPageBean>> {
        if (receiveLiveData == null) {
            receiveLiveData = MutableLiveData()
        }
        // The assertion holds because the field was just assigned, and nothing in this class sets
        // it back to null.
        return receiveLiveData!!
    }

    override fun requestMentionPageData() {
        mHomeModel.mainActivity(object : BaseObserver<MentionPageBean>() {
            override fun success(data: MentionPageBean?, code: Int?, message: String?) {
                // Assigns value directly, so this callback has to run on the main thread, which
                // LiveData.setValue requires.
                receiveLiveData?.value = NetworkBean(true, data)
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                // When either the code or the message is missing, observers get null instead of a
                // NetworkBean, so they must handle null.
                receiveLiveData?.value = if (null != code && null != message) NetworkBean(code, message)  else null
            }
        })
    }

    override fun getSignReceiveData(): LiveData<NetworkBean<SignNewRewardBean>> {
        if (signLiveData == null) {
            signLiveData = MutableLiveData()
        }
        return signLiveData!!
    }

    override fun requestSignReceiveData() {
        mSignModel.signNewReward(object : BaseObserver<SignNewRewardBean>() {
            override fun success(data: SignNewRewardBean?, code: Int?, message: String?) {
                signLiveData?.value = NetworkBean(true, data)
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                // Same rule as the page failure: observers receive null unless both code and
                // message are present.
                signLiveData?.value = if (null != code && null != message) NetworkBean(code, message) else null
            }
        })
    }
}
