package com.app.miaoaiwan.third_game.bean

/**
 * 赚钱大厅首页数据；the first commit reads none of its fields.
 */
class EarnHomeBean
