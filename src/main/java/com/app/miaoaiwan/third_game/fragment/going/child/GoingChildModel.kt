/*
 * Loads a page of ongoing tasks through HomeModel and publishes each outcome as a NetworkBean on a
 * LiveData that only this class writes; views observe it through getGoingData.
 */
package com.app.miaoaiwan.third_game.fragment.going.child

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.home.dialog.NetworkBean
import com.app.miaoaiwan.home.dialog.Request
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.third_game.fragment.going.NowGoingBean

class GoingChildModel : ViewModel(), Request.INowGoingRequest {
    val data = ObservableField<MutableList<NowGoingBean.OngoingBean>>()
    private val goingLiveData = MutableLiveData<NetworkBean<NowGoingBean>>()
    private val mHomeModel = HomeModel()

    override fun getGoingData(): LiveData<NetworkBean<NowGoingBean>> = goingLiveData

    override fun requestGoingData(page: Int, size: Int, ruleId: String) {
        mHomeModel.ongoingTask(page, size, ruleId, object : BaseObserver<NowGoingBean>() {
            override fun success(data: NowGoingBean?, code: Int?, message: String?) {
                // setValue must run on the main thread, so BaseObserver has to call back there;
                // data may be null.
                goingLiveData.value = NetworkBean(true, data)
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                // A null code becomes -1 and a null message becomes an empty string.
                goingLiveData.value = NetworkBean(code ?: -1, message ?: "")
            }
        })
    }
}
