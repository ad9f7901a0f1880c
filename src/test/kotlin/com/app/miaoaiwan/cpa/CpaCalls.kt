package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException

/** The answer of one request made through a model or presenter that takes an observer. */
class Answer<T> {
    var done = false
    var code: Int? = null
    var data: T? = null
}

fun <T> call(block: (BaseObserver<T>) -> Unit): Answer<T> {
    val answer = Answer<T>()
    block(object : BaseObserver<T>() {
        override fun success(data: T?, code: Int?, message: String?) {
            answer.data = data
            answer.code = code
            answer.done = true
        }

        override fun fail(e: CustomException, code: Int?, message: String?) {
            answer.code = code
            answer.done = true
        }
    })
    TestServer.await { answer.done }
    return answer
}
