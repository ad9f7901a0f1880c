/*
 * Carries the invite content text for a poster; it may be null.
 */
package com.app.miaoaiwan.common.bean

data class PosterBean(val inviteContent: String? = null)
