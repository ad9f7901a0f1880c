package com.app.miaoaiwan.home.bean

/**
 * 网页游戏；the first commit reads none of its fields.
 */
class WebCplTask
