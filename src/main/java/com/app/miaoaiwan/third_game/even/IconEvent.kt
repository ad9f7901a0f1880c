package com.app.miaoaiwan.third_game.even

import com.jeremyliao.liveeventbus.core.LiveEvent

/** LiveEventBus key: fold the "earn" entrance of the game-hall screens. */
class IconEvent : LiveEvent
