/*
 * One guide page's image path, title and description, each nullable.
 */
package com.app.miaoaiwan.common.bean

data class GuideBean(val imgPath: String? = null, val title: String? = null, val desc: String? = null)
