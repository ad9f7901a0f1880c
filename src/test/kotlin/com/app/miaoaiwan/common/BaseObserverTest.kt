/*
 * Sends one closePop request through BaseModel's rxApi to a local TestServer and checks which
 * BaseObserver callback it reaches. The route answers with "closed " plus the popType field, so a
 * success carries the data "closed 7". closePop switches threads with RxSchedulers.io_main and
 * then polls until result is set, so every test asserts on a finished call.
 */
package com.app.miaoaiwan.common

import appserver.ApiServer
import cn.woochen.common_config.net.helper.RxSchedulers
import cn.woochen.common_config.util.UserPref
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.activity.LoginActivity
import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.BaseModel
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseObserverTest {
    private lateinit var server: ApiServer
    /**
     * Stays null until either callback fires; the await in closePop depends on that.
     */
    private var result: String? = null

    @Before
    fun setUp() {
        server = TestServer.start()
        server.route("api/closePop") { request -> "closed " + request.str("popType") }
    }

    @After
    fun tearDown() = server.stop()

    private fun closePop() {
        val model = BaseModel()
        model.rxApi.closePop(model.getRequestBody(mutableMapOf<String, Any>("popType" to "7")))
            .compose(RxSchedulers.io_main<BaseBean<Any?>>())
            .subscribe(object : BaseObserver<Any?>() {
                override fun success(data: Any?, code: Int?, message: String?) {
                    result = "success $code $data"
                }

                override fun fail(e: CustomException, code: Int?, message: String?) {
                    result = "fail $code $message"
                }
            })
        TestServer.await { result != null }
    }

    @Test
    fun successReachesSuccessWithTheData() {
        closePop()
        assertEquals("success 200 closed 7", result)
    }

    @Test
    fun aServerErrorCodeReachesFailWithCodeAndMessageAndAnExpiredLoginOpensLogin() {
        // Clearing the stored token makes the server answer 401 with a login message; the observer
        // then also starts LoginActivity from the application.
        var token by UserPref("pref_token", "")
        token = ""
        closePop()
        assertEquals("fail 401 请先登录", result)
        val login = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
    }

    @Test
    fun aNetworkFailureReachesFail() {
        // With the server stopped first, the request cannot connect, and fail gets
        // CustomException.NETWORK_ERROR with a fixed network message.
        server.stop()
        closePop()
        assertEquals("fail ${CustomException.NETWORK_ERROR} 网络连接失败，请检查网络", result)
    }
}
