/*
 * Main-looper Handler that forwards each message to an IHandler through a weak reference, so once
 * the host is collected, queued messages are dropped.
 */
package com.app.miaoaiwan.common.helper

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * 弱引用持有宿主的Handler，宿主回收后消息不再分发
 */
class WeakHandler(handler: IHandler) : Handler(Looper.getMainLooper()) {
    private val mHandler = WeakReference(handler)

    override fun handleMessage(msg: Message) {
        mHandler.get()?.handleMsg(msg)
    }

    interface IHandler {
        fun handleMsg(msg: Message)
    }
}
