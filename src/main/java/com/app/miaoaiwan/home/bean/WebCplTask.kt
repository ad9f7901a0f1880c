package com.app.miaoaiwan.home.bean

/**
 * 网页游戏；the app reads none of its fields, so none are declared.
 */
class WebCplTask
