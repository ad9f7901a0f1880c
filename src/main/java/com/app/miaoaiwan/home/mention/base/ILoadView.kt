package com.app.miaoaiwan.home.mention.base

/** Page states a fragment shows over its content. */
interface ILoadView {
    fun showContent()
    fun showEmpty()
    fun showLoading(showContent: Boolean = false)
    fun showError()
}
