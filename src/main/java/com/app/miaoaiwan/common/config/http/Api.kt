package com.app.miaoaiwan.common.config.http

import com.app.miaoaiwan.home.bean.MainPageBean
import com.app.miaoaiwan.home.dialog.NewPopBean
import com.app.miaoaiwan.home.dialog.PopResultBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The app server: every call POSTs a JSON body to api/<method name> and answers a BaseBean. */
interface Api {
    // region home
    @POST("api/channelPop")
    fun channelPop(@Body body: RequestBody): Observable<BaseBean<NewPopBean>>

    @POST("api/receivePop")
    fun receivePop(@Body body: RequestBody): Observable<BaseBean<PopResultBean>>

    @POST("api/mainReceive")
    fun mainReceive(@Body body: RequestBody): Observable<BaseBean<PopResultBean>>

    @POST("api/mainPage")
    fun mainPage(@Body body: RequestBody): Observable<BaseBean<MainPageBean>>

    @POST("api/closePop")
    fun closePop(@Body body: RequestBody): Observable<BaseBean<Any?>>
    // endregion

    // region sign
    // endregion

    // region cpa
    // endregion

    // region my
    // endregion
}
