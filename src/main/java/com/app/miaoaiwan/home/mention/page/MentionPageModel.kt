/*
 * ViewModel that forwards both fetch-and-observe pairs to a single MentionRequest it owns, so the
 * data holders live as long as the ViewModel. Get a LiveData from a get method before calling the
 * matching request method.
 */
package com.app.miaoaiwan.home.mention.page

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.app.miaoaiwan.home.dialog.NetworkBean
import com.app.miaoaiwan.home.dialog.Request
import com.app.miaoaiwan.sign.bean.SignNewRewardBean

class MentionPageModel : ViewModel(), Request.IMentionRequest {

    private val mHomeRequest = MentionRequest();

    /**
     * Observable loading flag for the layout; nothing here ever sets it.
     */
    val loading = ObservableBoolean()

    override fun getMentionPageData(): LiveData<NetworkBean<MentionPageBean>> {
        return mHomeRequest.getMentionPageData()
    }

    override fun requestMentionPageData() {
        mHomeRequest.requestMentionPageData()
    }

    override fun getSignReceiveData(): LiveData<NetworkBean<SignNewRewardBean>> {
        return  mHomeRequest.getSignReceiveData();
    }

    override fun requestSignReceiveData() {
        return mHomeRequest.requestSignReceiveData()
    }
}
