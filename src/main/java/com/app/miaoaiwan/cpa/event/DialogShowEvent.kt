package com.app.miaoaiwan.cpa.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** 某个弹窗显示(show=true)或关闭，首页据此避免弹窗叠加 */
class DialogShowEvent(val show: Boolean = true) : LiveEvent
