package com.app.miaoaiwan.common.config.http

/** EventBus event: code true tells the splash screen to stop its fallback timer. */
class StopEvent(val code: Boolean)
