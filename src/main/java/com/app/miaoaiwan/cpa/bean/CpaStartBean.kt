package com.app.miaoaiwan.cpa.bean

/**
 * 上报任务开始的结果：之后的下载、安装、打开、提交都带上taskRecordId
 */
data class CpaStartBean(
    val taskRecordId: String = ""
)
