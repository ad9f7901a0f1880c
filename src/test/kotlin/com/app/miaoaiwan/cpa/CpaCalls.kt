package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.cpa.mvp.CpaModel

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

/** Runs a task through its steps to a passed trial, as the task screens report them (p3 has no download or install); its record id. */
fun passTask(provideId: String): String {
    val model = CpaModel()
    val id = call { model.cpaStart(provideId, "", it) }.data!!.taskRecordId
    if (provideId != "p3") {
        call<Any?> { model.cpaDownload(id, it) }
        call<Any?> { model.cpaInstall(id, it) }
    }
    call<Any?> { model.cpaOpen(id, it) }
    call { model.cpaTryCommit(id, it) }
    return id
}
