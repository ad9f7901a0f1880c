/*
 * View states that BaseMvpActivity and BaseMvpFragment turn into LoadSir pages.
 */
package cn.woochen.common_config.mvp

/**
 * 所有contract中view的父接口
 */
interface IBaseView {
    fun showLoading(showContent: Boolean)

    fun showContent()
}
