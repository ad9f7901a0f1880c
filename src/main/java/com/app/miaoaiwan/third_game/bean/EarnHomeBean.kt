package com.app.miaoaiwan.third_game.bean

/**
 * 赚钱大厅首页数据；nothing in the app reads its fields.
 */
class EarnHomeBean
