/*
 * Requests an ad configuration from the server through a presenter, builds a platform-specific ad
 * process from a factory, and loads the ad while passing its lifecycle events to a record
 * presenter and to an optional StateListener. It is built from a fragment or an activity and
 * registers itself as that owner's lifecycle observer. On destroy it unbinds presenters and
 * releases the current process. Each load method first stores the request's location and record id
 * in shared fields, because the callbacks made in getAdPlatform read those fields only when each
 * event fires. Loading and content states reach the screen only when the held context is a
 * BaseMvpActivity.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.woochen.common_config.mvp.BaseMvpActivity
import cn.woochen.common_config.mvp.InjectPresenter
import com.app.miaoaiwan.common.ad.AdPlatformFactory
import com.app.miaoaiwan.common.ad.IAdProcess
import com.app.miaoaiwan.common.ad.callback.SimpleAdLifecycle
import com.app.miaoaiwan.common.bean.AdvertInfo
import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.common.config.BaseViewGroupView
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.game.mvp.contract.GetAdContract
import com.app.miaoaiwan.game.mvp.contract.RecordAdContract
import com.app.miaoaiwan.game.mvp.presenter.GetAdPresenter
import com.app.miaoaiwan.game.mvp.presenter.RecordAdPresenter
import com.app.miaoaiwan.sign.activity.InteractionAdActivity
import com.app.miaoaiwan.sign.fragment.DataLog
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.visible

class LoadAdView : BaseViewGroupView, LifecycleObserver, GetAdContract.IGetAdView,
        RecordAdContract.IRecordAdView {

    /**
     * Holds the process for the latest load. Each successful response replaces it, and release()
     * releases it.
     */
    private var mLoadAdProcess: IAdProcess? = null

    @InjectPresenter
    private lateinit var mGetAdPresenter: GetAdPresenter

    @InjectPresenter
    private var mRecordAdPresenter: RecordAdPresenter? = null

    var mResultListener: ResultListener? = null

    var mStateListener: StateListener? = null

    /**
     * Stays at 0 or 1 and is read only in adLoadFail; adPlayStart resets it.
     */
    private var playFailCount = 0

    /**
     * Receives the server's answer to a record call, forwarded by recordAdSuc.
     */
    interface ResultListener {
        fun recordSuc(data: RecordSucBean)
    }

    /**
     * Every method has an empty default, so callers override only the events they need. adLoaded
     * passes on the time the platform reports with load completion, which may be null.
     */
    interface StateListener {
        fun adShowed() {}
        fun adLoaded(time: Long?) {}
        fun adFail() {}
        fun adDismiss() {}
    }

    /**
     * mLocation and mRecordId are overwritten by every load call and read by the ad callbacks when
     * events arrive, so a newer load changes what an older load's later events record.
     */
    private var mLocation: String = ""
    private var mRecordId: String = ""
    private var mNeedLogin = true
    /**
     * mType starts as the requested type and becomes the response's adType once an ad is found;
     * adLoadFail and adDismissed compare it to "1" and "2".
     */
    private var mType: String = ""

    //广告平台
    private var mAdType: String = ""
    /**
     * mRuleId comes from the last usable response and is sent with every record call. mAdType
     * above holds the last response's platform, goes out with the next request, and is cleared
     * before a retry.
     */
    private var mRuleId: String = ""

    // A fragment's context is read when needed, as the fragment may be attached after this view
    // is built.
    private var mFragment: Fragment? = null
    /**
     * The activity constructor sets the field directly, while the fragment constructor leaves it
     * null so the getter falls back to the fragment. After release() both are null and the getter
     * returns null.
     */
    private var mContext: Context? = null
        get() = field ?: mFragment?.context

    /**
     * Presenters are bound before any request can be made. The observer lets the fragment's
     * ON_DESTROY trigger release().
     */
    constructor(fragment: Fragment) : super() {
        bindPresenter()
        mLocation = ""
        mRecordId = ""
        mNeedLogin = true
        mType = ""
        mAdType = ""
        mRuleId = ""
        fragment.lifecycle.addObserver(this)
        mFragment = fragment
    }

    /**
     * Holding the activity as the context lets showLoading and showContent reach it when it is a
     * BaseMvpActivity.
     */
    constructor(activity: AppCompatActivity) : super() {
        bindPresenter()
        mLocation = ""
        mRecordId = ""
        mNeedLogin = true
        mType = ""
        mAdType = ""
        mRuleId = ""
        activity.lifecycle.addObserver(this)
        mContext = activity
    }

    /**
     * Runs on the owner's ON_DESTROY. With mContext null afterwards, getAd's success handler
     * returns before loading and the type "8" branch no longer opens an activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun release() {
        unbindPresenter()
        mFragment = null
        mContext = null
        mLoadAdProcess?.release()
        mLoadAdProcess = null

    }

    /**
     * Video path that reports empty responses with a toast rather than through the listener.
     * adLoadFail also uses it to retry.
     */
    fun getAd(
            type: String,
            location: String,
            configId: String,
            needLogin: Boolean = true,
            stateListener: StateListener? = null,
            viewContainer: ViewGroup? = null,
            adTime: Int = 5000
    ) {
        DataLog.l("getAd1")
        // Errors from showLoading are only logged, so the request is still sent.
        try {
            showLoading(true)
        } catch (e: Exception) {
            DataLog.e("showLoading", e)
        }
        DataLog.l("getAd2")
        try {
            mStateListener = stateListener
            mRecordId = configId
            mLocation = location
            mNeedLogin = needLogin
            mType = type
            // mAdType is the previous response's platform, or "" on the first call and after a
            // retry reset.
            mGetAdPresenter.getAdNew(type, location, mAdType, object : BaseObserver<AdvertInfo>() {
                override fun success(data: AdvertInfo?, code: Int?, message: String?) {
                    DataLog.l("getAd3")
                    // Type "8" ads open InteractionAdActivity instead of loading here, but only
                    // when a context is still held. Without one, nothing is loaded.
                    if (data != null && mContext != null) {
                        showContent()
                        if (data.adType == "8") {
                            InteractionAdActivity.start(mContext!!, location, configId, data)
                            return
                        }
                    }
                    // A blank advertCode counts the same as no data: content is restored and a
                    // toast is shown, and no listener method is called.
                    if (data == null || data.advertCode.isBlank()) {
                        DataLog.l("getAd4")
                        try {
                            showContent()
                        } catch (e: Exception) {
                            DataLog.e("showContent", e)
                        }
                        DataLog.l("getAd5")
                        showToast("视频加载失败，请重试")
                        return
                    }
                    DataLog.l("getAd6")
                    mLoadAdProcess = null
                    mType = data.adType
                    mAdType = data.adPlatform
                    mRuleId = data.ruleId
                    // adPlatform must parse as an Int. The type falls back to 0 when it is not
                    // numeric, so "2" loads as 2 and "abc" loads as 0.
                    mLoadAdProcess = getAdPlatform(data.adPlatform.toInt(), needLogin, false)
                    // With no context, the elvis returns before loadAd, though the new process is
                    // already stored.
                    mLoadAdProcess?.loadAd(mContext ?: return, type.toIntOrNull() ?: 0, data.advertCode, true, data.adId, timeout = adTime)
                    DataLog.l("getAd7")
                }

                // A request error only restores content; the StateListener is not told.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    showContent()
                }

            })
            DataLog.l("getAd5")
        } catch (e: Exception) {
            DataLog.e("getAd", e)
        }

    }


    /**
     * Unlike getAd, this reports empty results through adFail, shows no toasts, and passes
     * viewContainer to the platform. Type "8" results go to distributeResult when one is given.
     */
    fun getAdNew(
            type: String,
            location: String,
            configId: String,
            needLogin: Boolean = true,
            forceHide: Boolean = false,
            stateListener: StateListener? = null,
            viewContainer: ViewGroup? = null,
            adTime: Int = 5000,
            distributeResult: ((AdvertInfo) -> Unit)? = null
    ) {
        DataLog.l("getAdNew")

        mStateListener = stateListener
        mRecordId = configId
        mLocation = location
        mNeedLogin = needLogin
        mType = type
        mGetAdPresenter.getAdNew(type, location, mAdType, object : BaseObserver<AdvertInfo>() {
            override fun success(data: AdvertInfo?, code: Int?, message: String?) {
                if (data != null && mContext != null) {
                    showContent()
                    if (data.adType == "8") {
                        // A supplied distributeResult receives the data instead of
                        // InteractionAdActivity being started.
                        distributeResult?.let {
                            it(data)
                            return
                        } ?: InteractionAdActivity.start(mContext!!, location, configId, data)
                        return
                    }
                }
                if (data == null || data.advertCode.isBlank()) {
                    // Only types "5" and "6" with forceHide change visibility: the container and
                    // its parent are hidden when no ad comes back and shown again when one does.
                    if ((type == 5.toString() || type == 6.toString()) && forceHide) {
                        viewContainer?.visibility = View.GONE
                        (viewContainer?.parent as View).gone()
                    }
                    showContent()
                    stateListener?.adFail()
                    return
                }
                if ((type == 5.toString() || type == 6.toString()) && forceHide) {
                    viewContainer?.visibility = View.VISIBLE
                    (viewContainer?.parent as View).visible()
                }
                mType = data.adType
                mLoadAdProcess = null
                mAdType = data.adPlatform
                mRuleId = data.ruleId
                mLoadAdProcess = getAdPlatform(data.adPlatform.toInt(), needLogin, false)
                DataLog.l("getAdNew_success_${data.adPlatform}, ${data.advertCode}")
                try {
                    // Any exception from loadAd, including one from a null context, is reported as
                    // adFail.
                    mLoadAdProcess?.loadAd(mContext!!, type.toIntOrNull() ?: 0, data.advertCode, true, data.adId, viewContainer, adTime)
                } catch (e: Exception) {
                    stateListener?.adFail()
                }
            }

        })

    }

    /**
     * 全屏
     */
    fun getAdFull(
            type: String,
            location: String,
            configId: String,
            needLogin: Boolean = true,
            stateListener: StateListener? = null,
            viewContainer: ViewGroup? = null,
            adTime: Int = 5000
    ) {
        // Full-screen variant. It asks the presenter's getAdFull endpoint, has no type "8" or
        // content handling, reports both empty responses and request failures through adFail, and
        // builds the process with fullState true.
        mStateListener = stateListener
        mRecordId = configId
        mLocation = location
        mNeedLogin = needLogin
        mType = type
        mGetAdPresenter.getAdFull(type, location, mAdType, object : BaseObserver<AdvertInfo>() {
            override fun success(data: AdvertInfo?, code: Int?, message: String?) {
                if (data == null || data.advertCode.isBlank()) {
                    stateListener?.adFail()
                    return
                }
                mLoadAdProcess = null
                mAdType = data.adPlatform
                mRuleId = data.ruleId
                mLoadAdProcess = getAdPlatform(data.adPlatform.toInt(), needLogin, true)
                try {
                    mLoadAdProcess?.loadAd(mContext!!, type.toIntOrNull() ?: 0, data.advertCode, true, data.adId, viewContainer, adTime)
                } catch (e: Exception) {
                    stateListener?.adFail()
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                super.fail(e, code, message)
                stateListener?.adFail()
            }

        })
    }

    /**
     * Skips the server request: the caller supplies platform, code and id. The record id is "0"
     * and the type is "", so load failures neither retry nor toast, and the platform loads with
     * type 4.
     */
    fun getInterstitialAd(
            location: String,
            adPlatform: Int,
            advertCode: String,
            adId: String,
            stateListener: StateListener? = null
    ) {
        mStateListener = stateListener
        mRecordId = "0"
        mLocation = location
        mNeedLogin = true
        mType = ""
        mLoadAdProcess = null
        mLoadAdProcess = getAdPlatform(adPlatform, true, false)
        mLoadAdProcess?.loadAd(mContext!!, 4, advertCode, true, adId)
    }

    /**
     * @param  fullState 是否全屏广告
     */
    private fun getAdPlatform(type: Int, needLogin: Boolean, fullState: Boolean = false): IAdProcess? {
        // The factory may return null for a platform number; every later use goes through ?., so
        // such a load does nothing.
        val process = AdPlatformFactory.getAdPlatformInstance(type)
        // Maps platform events to record codes: "1" play start, "2" shown and play complete, "3"
        // click, "4" reward, "5" dismissed, "6" expose, "7", "8" and "10" download stages, and
        // "99" load failure.
        process?.mAdLoadLifecycle = object : SimpleAdLifecycle() {
            override fun adLoadFail(innerCodeId: String, msgError: String) {
                // Only the failure record carries fullState and the platform's error message.
                mRecordAdPresenter?.recordAd("99", innerCodeId, mRecordId, mLocation, needLogin, fullState, msgError, mRuleId)
                mStateListener?.adFail()
                showContent()
                // Only types "1" and "2" retry. playFailCount allows one automatic retry per
                // failure run: the first failure sets it to 1 and requests again, and the second
                // or a played ad resets it to 0, so the next load gets one retry again.
                if (mType == "1" || mType == "2") {
                    if (playFailCount < 1) {
                        playFailCount = 1
                        showLoading(true)
                        showToast("正在为您加载新视频")
                        mAdType = ""
                        // The retry reuses the stored fields through getAd. For example, a type
                        // "1" load fails with the count at 0, so it becomes 1 and a new request
                        // goes out. If that one also fails, the count returns to 0 and the wait
                        // toast is shown.
                        getAd(mType, mLocation, mRecordId, mNeedLogin, mStateListener)
                    } else {
                        playFailCount = 0
                        showToast("视频加载失败，请在5分钟后重试")
                    }
                }
            }

            override fun adLoadStart(innerCodeId: String) {
                showLoading(true)
            }

            override fun adLoadComplete(innerCodeId: String, adData: View?, time: Long?) {
                mStateListener?.adLoaded(time)
            }

            override fun adShowed(innerCodeId: String) {
                mRecordAdPresenter?.recordAd("2", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
            }

            override fun adClicked(innerCodeId: String) {
                mRecordAdPresenter?.recordAd("3", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
            }

            // A started play clears the retry count, so a later failure gets its automatic retry
            // again.
            override fun adPlayStart(innerCodeId: String) {
                showContent()
                playFailCount = 0
                mRecordAdPresenter?.recordAd("1", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
                mStateListener?.adShowed()
            }

            override fun adDismissed(innerCodeId: String) {
                // Only types "1" and "2" show the success toast; every type records code "5" and
                // notifies adDismiss.
                if (mType == "1" || mType == "2") {
                    showToast("观看成功")
                }
                mRecordAdPresenter?.recordAd("5", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
                showContent()
                mStateListener?.adDismiss()
            }

            override fun adPlayComplete(innerCodeId: String) {
                mRecordAdPresenter?.recordAd("2", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
            }

            override fun aDExpose(innerCodeId: String) {
                mRecordAdPresenter?.recordAd("6", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
            }

            override fun adReward(innerCodeId: String) {
                mRecordAdPresenter?.recordAd("4", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
            }

            override fun onDownloading(innerCodeId: String) {
                mRecordAdPresenter?.recordAd("7", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
            }

            override fun onDownloaded(innerCodeId: String) {
                mRecordAdPresenter?.recordAd("8", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
            }

            override fun onInstalled(innerCodeId: String) {
                mRecordAdPresenter?.recordAd("10", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
            }
        }
        return process
    }

    override fun getAdSuc() {}

    /**
     * Forwards the record response to whoever set mResultListener; nothing happens if none is set.
     */
    override fun recordAdSuc(data: RecordSucBean) {
        mResultListener?.recordSuc(data)
    }

    override fun showContent() {
        // The context is read through the getter, so a fragment's host activity counts once the
        // fragment is attached; other contexts are ignored.
        if (mContext is BaseMvpActivity) {
            (mContext as BaseMvpActivity).showContent()
        }
    }

    override fun showLoading(showContent: Boolean) {
        if (mContext is BaseMvpActivity) {
            (mContext as BaseMvpActivity).showLoading(showContent)
        }
    }

}
