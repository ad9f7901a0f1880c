/*
 * Groups the request contracts used by the home dialogs and pages; the class itself holds no
 * state. Each interface pairs a getter that returns a LiveData of NetworkBean with a request
 * method that later fills that LiveData. Callers therefore observe first and then request.
 */
package com.app.miaoaiwan.home.dialog

import androidx.lifecycle.LiveData

import com.app.miaoaiwan.home.mention.page.MentionPageBean
import com.app.miaoaiwan.sign.bean.SignNewRewardBean
import com.app.miaoaiwan.third_game.bean.EarnHomeBean
import com.app.miaoaiwan.third_game.fragment.going.NowGoingBean

class Request {

    /**
     * Implemented by both NewPopRequest and NewPopViewModel, and the ViewModel passes each call on
     * to a NewPopRequest.
     */
    interface IPopRequest {
        fun getPopData(): LiveData<NetworkBean<NewPopBean>>
        fun requestPopData()
        fun getPopResultData(): LiveData<NetworkBean<PopResultBean>>
        fun requestPopResultData(activityRecordId: String, ruleId: String)
    }

    interface IMentionRequest {
        fun getMentionPageData(): LiveData<NetworkBean<MentionPageBean>>
        fun requestMentionPageData()
        fun getSignReceiveData(): LiveData<NetworkBean<SignNewRewardBean>>
        fun requestSignReceiveData()
    }

    interface IFishRequest {
        fun getFishData(): LiveData<NetworkBean<EarnHomeBean>>
        fun requestFishData(ruleId: String)
    }

    interface IMenReceiveRequest {
        /**
         * Yields the same PopResultBean type as getPopResultData.
         */
        fun getMenReceiveData(): LiveData<NetworkBean<PopResultBean>>
        fun requestMenReceiveData(ruleId: String)
    }

    interface INowGoingRequest {
        fun getGoingData(): LiveData<NetworkBean<NowGoingBean>>
        fun requestGoingData(page: Int, size: Int, ruleId : String)
    }

}
