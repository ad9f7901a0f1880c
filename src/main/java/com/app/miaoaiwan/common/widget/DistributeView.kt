/*
 * Requests a CPA distribution for a host fragment or activity and turns the reply into a dialog, a
 * page change or an event. A caller invokes toDistribute, which sends a type and the sign and
 * video flags to the injected presenter. The presenter answers through cpaDistributeSuc, which
 * picks one of two dialogs, or through cpaDistributeFail, which branches on the result code. The
 * shared NewTabHomeFragment.hasDialog flag is set before each request and cleared only on some
 * failure codes. The host's ON_DESTROY event unbinds the presenter and drops the host references.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.woochen.common_config.mvp.BaseMvpActivity
import cn.woochen.common_config.mvp.BaseMvpFragment
import cn.woochen.common_config.mvp.InjectPresenter
import cn.woochen.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseViewGroupView
import com.app.miaoaiwan.common.dialog.CpaDistributeDialog2
import com.app.miaoaiwan.common.dialog.CpaDistributeDialogRookie
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.cpa.bean.CpaDistributeBean
import com.app.miaoaiwan.cpa.mvp.contract.CpaDistributeContract
import com.app.miaoaiwan.cpa.mvp.presenter.CpaDistributePresenter
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.home.mention.tip.OpenEvent
import com.app.miaoaiwan.sign.fragment.DataLog
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.logcom
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Implements the presenter's view contract itself, so loading and content callbacks reach the host
 * only through showLoading and showContent below.
 */
class DistributeView : BaseViewGroupView, LifecycleObserver, CpaDistributeContract.ICpaDistributeView {
    /**
     * Read only through ?. calls, so a null presenter turns toDistribute into a no-op.
     */
    @InjectPresenter
    private var mCpaDistributePresenter: CpaDistributePresenter? = null

    // A fragment's context is read when needed, as the fragment may be attached after this view
    // is built.
    private var mFragment: Fragment? = null
    /**
     * Setting this to null clears only a stored activity; while mFragment is set, the getter still
     * falls back to the fragment's context.
     */
    private var mContext: Context? = null
        get() = field ?: mFragment?.context
    /**
     * Index handed unchanged to whichever dialog cpaDistributeSuc opens.
     */
    private var mDefaultIndex = 0
    /**
     * Both flags are strings defaulting to "0"; the reply overwrites mIsSign before a dialog is
     * built, while mIsVideo keeps the caller's value.
     */
    private var mIsSign: String? = null
    private var mIsVideo: String? = null
    /**
     * Built on the first 801 reply and reused for later ones until release.
     */
    private var mSignPopView:SignPopView?=null

    /**
     * Clearing mFragment as well as mContext makes the mContext getter return null, so later
     * failure branches that check mContext skip their UI.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun release() {
        unbindPresenter()
        mFragment = null
        mContext = null
        mSignPopView = null
    }

    /**
     * Observing the fragment's own lifecycle, not its view lifecycle, ties release to the fragment
     * being destroyed.
     */
    constructor(fragment: Fragment) : super() {
        bindPresenter()
        mIsSign = "0"
        mIsVideo = "0"
        fragment.lifecycle.addObserver(this)
        mFragment = fragment
    }

    /**
     * The activity is stored directly, so mContext stays non-null from construction until
     * ON_DESTROY.
     */
    constructor(activity: AppCompatActivity) : super() {
        bindPresenter()
        mIsSign = "0"
        mIsVideo = "0"
        activity.lifecycle.addObserver(this)
        mContext = activity
    }

    /**
     * With Constants.dispenseType = 3 the request type is "3"; with 0 or -1 it is "1". Resetting
     * it to -1 afterwards makes an override apply to a single request.
     */
    fun toDistribute(defaultIndex: Int = 0, isSign: String = "0", isVideo: String = "0") {
        NewTabHomeFragment.hasDialog = true
        mDefaultIndex = defaultIndex
        this.mIsSign = isSign
        this.mIsVideo = isVideo
        var type = "1"
        if (Constants.dispenseType > 0){
            type = Constants.dispenseType.toString()
        }
        mCpaDistributePresenter?.cpaDistribute(type, isSign, isVideo)
        Constants.dispenseType = -1
    }

    /**
     * An empty redPacketData list gives CpaDistributeDialog2, any entries give the rookie dialog;
     * mContext must be non-null here, so the reply has to arrive before release.
     */
    override fun cpaDistributeSuc(data: CpaDistributeBean) {
        DataLog.d("cpaDistributeSuc")
        mIsSign = data.isSign
        logcom("cpaDistributeSuc:hasDialog->${NewTabHomeFragment.hasDialog}")
        if(data.redPacketData.list.isEmpty()) {
            val dialogFragment = CpaDistributeDialog2.newInstance(mDefaultIndex, mIsSign, mIsVideo, data)
            dialogFragment.show(mContext!!)
        }else{
            val dialogFragment = CpaDistributeDialogRookie.newInsatance(mDefaultIndex, mIsSign, mIsVideo, data)
            dialogFragment.show(mContext!!)
        }

    }

    /**
     * Prefers the fragment when one is set, and each cast matches the branch that was checked.
     * Hosts of any other type get no call.
     */
    override fun showContent() {
        when (mFragment ?: mContext) {
            is BaseMvpActivity -> (mContext as BaseMvpActivity).showContent()
            is BaseMvpFragment -> (mFragment as BaseMvpFragment).showContent()
        }
    }

    /**
     * Same host dispatch as showContent, passing the flag through.
     */
    override fun showLoading(showContent: Boolean) {
        when (mFragment ?: mContext) {
            is BaseMvpActivity -> (mContext as BaseMvpActivity).showLoading(showContent)
            is BaseMvpFragment -> (mFragment as BaseMvpFragment).showLoading(showContent)
        }
    }

    override fun cpaDistributeFail(code: Int?, message: String?) {
        DataLog.d("cpaDistributeFail_${code}, $message")
        logcom("cpaDistributeFail:hasDialog->${NewTabHomeFragment.hasDialog}")
        // Only 802 and unlisted codes reset hasDialog; the other branches leave it set while their
        // own UI is shown.
        when (code) {
            // The sign pop-up is built with the host treated as an activity.
            801 -> {
                if(mContext!=null){
                    if(mSignPopView==null){
                        mSignPopView = SignPopView(mContext as AppCompatActivity)
                    }
                    mSignPopView?.showSignDialog()
                }
            }
            // The flag is cleared before MainActivity is started on index 0.
            802 -> {
                NewTabHomeFragment.hasDialog = false
                if(mContext!=null) {
                    MainActivity.start(mContext!!, 0)
                }
            }
            // Only broadcasts OpenEvent(true); subscribers decide what to open.
            806->{
                EventBus.getDefault().post(OpenEvent(true))
            }
            803 -> {
                // 是否强制延长黑小下次升级值
                var isForce = ""
                // 延长黑小下次升级值前
                var baseRewardMoney = ""
                // 延长黑小下次升级值后
                var afterExpandMoney = ""
                //黑小id
                var location=""
                // Text that does not start with { leaves all four values empty.
                if (message?.startsWith("{") == true) {
                    val obj = JSONObject(message)
                    baseRewardMoney = obj.optString("baseRewardMoney") ?: ""
                    afterExpandMoney = obj.optString("afterExpandMoney") ?: ""
                    isForce = obj.optString("isForce") ?: ""
                    location= obj.optJSONObject("extendData")
                        ?. optString("location")?: ""
                }
                // isForce "1" makes the dialog non-cancelable and hides the close icon; any other
                // value, empty included, allows dismissal. For example, isForce "1",
                // baseRewardMoney "5" and afterExpandMoney "8" show 8, a struck-through original
                // amount of 5 and no close icon.
                val isExtend = (isForce != "1")
                if (mContext != null) {
                    val dialog = SimpleDialogUtil.create(
                        context = mContext!!,
                        layout = R.layout.dialog_sign_extend,
                        cancelableListener = DialogDismissListener,
                        canCancelable = isExtend
                    )
                    // Views are looked up by id and may be absent, hence the safe calls. The
                    // confirm listener gets the parsed values, so it knows the forced state, both
                    // amounts and the location.
                    if (dialog != null) {
                        //延长后的金额
                        val tvReward = dialog.getView<TextView>(com.app.hbcsplus.R.id.tv_reward)
                        //原金额
                        val tvInnerRemark = dialog.getView<TextView>(R.id.tv_inner_remark)
                        //延长按钮
                        val tvConfirm = dialog.getView<TextView>(com.app.hbcsplus.R.id.tv_confirm)
                        //关闭按钮
                        val ivClose = dialog.getView<ImageView>(com.app.hbcsplus.R.id.iv_close)
                        // 如果强制，则隐藏取消按钮
                        if (!isExtend) {
                            ivClose?.gone()
                        }
                        tvReward?.text = afterExpandMoney

                        //TextView添加中划线
                        tvInnerRemark?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        tvInnerRemark?.text = "原" + baseRewardMoney + "元"
                        tvConfirm?.setOnSingleClickListener(
                            ConfirmClickListener(
                                this@DistributeView,
                                dialog,
                                isExtend,
                                afterExpandMoney,
                                baseRewardMoney,
                                location
                            )
                        )
                        ivClose?.setOnSingleClickListener(
                            CloseClickListener(dialog)
                        )
                        // Shown only after both click listeners are attached.
                        dialog.show()
                    }
                }

            }
            // Uses the fragment when one is set and otherwise needs an activity; with neither,
            // dialog stays null and nothing is shown.
            804 -> {
                var dialog:LuckDialogView? = null
                val fragment = mFragment
                if(fragment != null){
                    dialog = LuckDialogView(fragment)
                } else if(mContext is AppCompatActivity){
                    dialog = LuckDialogView(mContext as AppCompatActivity)
                }
                dialog?.toCarveUp()
            }
            else -> {
                NewTabHomeFragment.hasDialog = false
            }
        }
    }
}
