package com.app.miaoaiwan.home.bean

/**
 * 任务中心首页数据；the app reads none of its fields, so none are declared.
 */
class TaskHomeBean
