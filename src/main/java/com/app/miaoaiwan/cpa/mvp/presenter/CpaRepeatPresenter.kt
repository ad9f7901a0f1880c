/*
 * Presenter for the repeat view, with no methods beyond BasePresenter.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.cpa.mvp.contract.CpaRepeatContract

class CpaRepeatPresenter : BasePresenter<CpaRepeatContract.ICpaRepeatView>()
