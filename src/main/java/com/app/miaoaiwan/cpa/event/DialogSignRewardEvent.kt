package com.app.miaoaiwan.cpa.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** 看完视频后签到奖励可以领取 */
class DialogSignRewardEvent : LiveEvent
