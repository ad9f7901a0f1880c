/*
 * Sends device-related requests through rxApi. Each method builds a parameter map, wraps it with
 * getRequestBody, runs the call through RxSchedulers.io_main, and delivers results to the caller's
 * Observer. Both the device report and login identify the device by getUniqueOaid.
 */
package com.app.miaoaiwan.common.mvp

import android.os.Build
import cn.woochen.common_config.net.helper.RxSchedulers
import com.app.miaoaiwan.common.bean.LoginBean
import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.BaseModel
import com.app.miaoaiwan.util.getUniqueOaid
import io.reactivex.Observer

class CommonModel : BaseModel() {

    /**
     * 上报设备信息（CPA任务按设备归属）
     */
    fun cpaDevice(observable: Observer<BaseBean<Any?>>) {
        // The API level is sent as a string; for example, SDK 30 is sent as "30".
        val data: MutableMap<String, Any> = mutableMapOf()
        data.put("oaid", getUniqueOaid())
        data.put("brand", Build.BRAND)
        data.put("model", Build.MODEL)
        data.put("apiLevel", Build.VERSION.SDK_INT.toString())
        rxApi.cpaDevice(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observable)
    }

    /** 登录：服务器发给当前用户的token与用户id */
    fun login(observable: Observer<BaseBean<LoginBean>>) {
        val data: MutableMap<String, Any> = mutableMapOf("oaid" to getUniqueOaid())
        rxApi.login(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observable)
    }
}
