package com.app.miaoaiwan.home.bean

/**
 * 任务中心首页数据；the first commit reads none of its fields.
 */
class TaskHomeBean
