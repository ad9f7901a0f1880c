package com.app.miaoaiwan.common.helper.dialog

/**
 * 对话框中一个元素的文字与点击操作
 */
data class ElementBean(val text: String? = null, val okListener: DialogClickListener? = null)
