package com.app.miaoaiwan.third_game.bean

/** One slide of a bottom tab's banner: a local icon ([localId] != 0) and/or a text. */
data class GameTabBean(val localId: Int = 0, val text: String = "")
