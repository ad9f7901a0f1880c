package com.app.miaoaiwan.cpa.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** A download address caught on a web page, for the task row at position of the list at location. */
class UrlDownloadEvent(val url: String, val location: String, val position: Int) : LiveEvent
