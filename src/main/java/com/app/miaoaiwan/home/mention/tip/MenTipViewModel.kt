/*
 * Holds the tip item and a loading flag for data binding, and forwards both receive methods
 * unchanged to the one MenReceiveRequest it owns. Because nothing is added in between,
 * getMenReceiveData must still be called before requestMenReceiveData for results to reach an
 * observer.
 */
package com.app.miaoaiwan.home.mention.tip

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.app.miaoaiwan.home.dialog.NetworkBean
import com.app.miaoaiwan.home.dialog.PopResultBean
import com.app.miaoaiwan.home.dialog.Request
import com.app.miaoaiwan.home.mention.page.MentionPageBean

class MenTipViewModel : ViewModel(), Request.IMenReceiveRequest {

    var data = ObservableField<MentionPageBean.TaskBean.ListBean>()
    val loading = ObservableBoolean()
    private val mReceiveRequest: MenReceiveRequest = MenReceiveRequest()

    override fun getMenReceiveData(): LiveData<NetworkBean<PopResultBean>> {
        return mReceiveRequest.getMenReceiveData()
    }

    override fun requestMenReceiveData(ruleId: String) {
        mReceiveRequest.requestMenReceiveData(ruleId)
    }

}
