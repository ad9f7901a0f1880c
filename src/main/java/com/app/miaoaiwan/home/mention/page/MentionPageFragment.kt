/*
 * Shows a page of sign-in and task cards, bound through data binding to MentionPageModel, with
 * page and item clicks both routed to one HomeClickProxy. initData wires the observers. A
 * sign-reward result either reloads the page and opens a reward dialog, or passes the error code
 * to OneKeyLoginView. Page data goes to MentionPageDataObserver. Tapping sign-in chooses between
 * navigating to MainActivity, requesting the reward directly, or loading an ad first. EventBus
 * registration starts in initData and ends in onDestroy, and a RefreshEvent reloads the page.
 * initViewModel must run before getDataBindingConfig, because the config reads the lateinit view
 * model.
 */
package com.app.miaoaiwan.home.mention.page

import android.Manifest
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.woochen.common_config.util.ConfigPref

import com.app.miaoaiwan.BR
import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.onkeylogin.OneKeyLoginView
import com.app.miaoaiwan.home.dialog.DataBindingConfig
import com.app.miaoaiwan.home.dialog.NetworkBean
import com.app.miaoaiwan.home.mention.base.BaseFragment
import com.app.miaoaiwan.home.mention.tip.HomeEvent
import com.app.miaoaiwan.home.mention.tip.MenTipDialogFragment
import com.app.miaoaiwan.home.mention.tip.RefreshEvent
import com.app.miaoaiwan.home.mention.tip.RefreshHomeEvent
import com.app.miaoaiwan.home.mention.two.BNestedScrollView
import com.app.miaoaiwan.sign.bean.SignNewRewardBean
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.setOnSingleClickListener
import com.tbruyelle.rxpermissions2.RxPermissions

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MentionPageFragment : BaseFragment() {

    /**
     * Assigned only in initViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mHomeViewModel: MentionPageModel

    /**
     * Filled in initData from R.id.scroll_view, so it is null until the view exists.
     */
    var scrollContent: NestedScrollView? = null

    internal var time: Long = 0

    private val homeClickProxy = HomeClickProxy()

    /**
     * Built on first use, which here is the first failed sign-reward response.
     */
    private val oneKeyView by lazy {
        OneKeyLoginView(this)
    }

    override var darkMode: Int = 0

    private val mRxPermission by lazy {
        RxPermissions(this)
    }

    /**
     * Backed by ConfigPref under key Constants.CALENDAR_TIP, defaulting to false.
     */
    var mCalendarTip by ConfigPref(Constants.CALENDAR_TIP, false)

    internal val calendarTitle = "【红包财神】来签到，领1元+微信红包，秒入零钱"

    internal val calendarDesc = "【红包财神】来签到，领1元+微信红包，秒入零钱"

    override fun initViewModel() {
        mHomeViewModel = getFragmentViewModel(MentionPageModel::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // The same HomeClickProxy instance is given to the layout and to the adapter, so card
        // clicks and page clicks reach one set of handlers; mActivity!! throws if the fragment has
        // no activity.
        return DataBindingConfig(R.layout.fragment_mention_page, mHomeViewModel)
            .addBindingParam(BR.clickProxy, homeClickProxy)
            .addBindingParam(BR.layoutManager, LinearLayoutManager(mActivity))
            .addBindingParam(BR.adapter, MentionAdapter(mActivity!!, homeClickProxy))
            .addBindingParam(BR.itemDecoration, TaskCardSpaceDecoration())
    }

    /**
     * Created lazily, only when a sign-in needs a video ad first.
     */
    internal val mLoadAdView by lazy {
        LoadAdView(this@MentionPageFragment)
    }

    inner class HomeClickProxy {

        fun close() {

        }

        fun load() {

        }

        fun home() {
            EventBus.getDefault().post(HomeEvent(true))
        }

        /**
         * Reads the page data's current value; if nothing has loaded yet or sign is null, the tap
         * does nothing.
         */
        fun signReceive() {
            val bean = mHomeViewModel.getMentionPageData().value?.data

            bean?.sign?.run {
                // Status 1 posts HomeEvent and opens MainActivity with 10; status 2 needs the
                // video watched first; status 3 claims at once; any other status is ignored.
                when (this.signInStatus) {
                    1 -> {
                        EventBus.getDefault().post(HomeEvent(true))
                        mActivity?.run {
                            MainActivity.start(this, 10)
                        }
                    }

                    2 -> {
                        // Only isFinished == 1 skips the ad; any other value loads one, and
                        // SignReceiveStateListener decides what follows it.
                        if (videoData.isFinished == 1) {
                            // The loading state set here is cleared by showContent in the
                            // sign-reward observer.
                            showLoading()
                            mHomeViewModel.requestSignReceiveData()
                        } else {
                            showLoading()
                            mLoadAdView.getAdNew(
                                "1",
                                this.videoData.location.toString(),
                                this.videoData.sourceId.toString(),
                                stateListener = SignReceiveStateListener(this@MentionPageFragment)
                            )
                        }
                    }

                    3 -> {
                        showLoading()
                        mHomeViewModel.requestSignReceiveData()
                    }

                    else -> {}
                }
            }
        }

        /**
         * Statuses 1, 2 and 4 all open the same tip dialog for the item; status 3 or any other
         * value does nothing.
         */
        fun receive(bean: MentionPageBean.TaskBean.ListBean) {
            when (bean.receiveStatus) {
                1 -> {
                    mActivity?.let {

                        MenTipDialogFragment.show(it, bean)
                    }
                }
                2 -> {
                    mActivity?.let {

                        MenTipDialogFragment.show(it, bean)
                    }
                }
                4 -> {
                    mActivity?.let {

                        MenTipDialogFragment.show(it, bean)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshEvent) {
        // Reloads only when show is true, then posts RefreshHomeEvent so other subscribers can
        // refresh as well.
        if (event.show) {
            mHomeViewModel.requestMentionPageData()
            EventBus.getDefault().post(RefreshHomeEvent(true))
        }
    }

    override fun initData() {

        scrollContent = requireView().findViewById(R.id.scroll_view)

        // Observed with the fragment itself as lifecycle owner.
        mHomeViewModel.getSignReceiveData().observe(this, object :
            Observer<NetworkBean<SignNewRewardBean>> {
            override fun onChanged(bean: NetworkBean<SignNewRewardBean>?) {
                // Runs for success and failure alike, undoing the showLoading set in signReceive.
                showContent()
                if (bean?.success == true) {
                    // The page is reloaded so the card shows the new sign status; the dialog opens
                    // only if data is non-null.
                    mHomeViewModel.requestMentionPageData()
                    bean.data?.let {
                        signNewRewardSuc(it)
                    }
                } else {
                    // A null bean also lands here, with a null code and message.
                    oneKeyView.judgeTypeVertify(bean?.code, bean?.message)
                }
            }
        })
        // The same scroll_view is looked up again as BNestedScrollView to attach the scroll
        // listener.
        requireView().findViewById<BNestedScrollView>(R.id.scroll_view).setListener(ScrollListener())
        mHomeViewModel.getMentionPageData().observe(this, MentionPageDataObserver(this))
        // Requested after both observers are attached, so the first result has a receiver.
        mHomeViewModel.requestMentionPageData()
        // Calling this again before onDestroy would make EventBus throw, because the subscriber is
        // already registered.
        EventBus.getDefault().register(this)
    }

    // After the first sign-in, the finger hint goes to the first item with receive status 2 or 1; every other item hides it.
    internal fun initFinger(result: NetworkBean<MentionPageBean>) {
        try {
            if (result.data?.isFinishedFirstSignIn != 1) {
                // Until first sign-in is finished, every item copies its group's dispenseType and
                // has its finger hidden.
                result.data?.task?.indices!!.forEach { index ->
                    result.data?.task?.get(index)?.list?.indices!!.forEach { i ->
                        result.data?.task?.get(index)?.list?.get(i)?.dispenseType =
                            result.data?.task?.get(index)?.dispenseType!!
                        result.data?.task?.get(index)?.list?.get(i)?.showFinger = 0
                    }
                }
            } else {
                // The scan runs in list order and does not rank status 2 above status 1. For
                // groups [3, 1] and [2], the finger lands on item 0 - 1, which is logged. If no
                // item has status 1 or 2, nothing is changed, not even dispenseType.
                result.data?.task?.indices!!.forEach { index ->
                    result.data?.task?.get(index)?.list?.indices!!.forEach { i ->
                        if (result.data?.task?.get(index)?.list?.get(i)?.receiveStatus == 2) {
                            // Once a target is found, every item is rewritten in one more full
                            // pass: it copies its group's dispenseType, and showFinger is set to 1
                            // only for the target.
                            result.data?.task?.indices!!.forEach { index2 ->
                                result.data?.task?.get(index2)?.list?.indices!!.forEach { i2 ->
                                    result.data?.task?.get(index2)?.list?.get(i2)?.dispenseType =
                                        result.data?.task?.get(index2)?.dispenseType!!
                                    if (index2 == index && i2 == i) {
                                        result.data?.task?.get(index2)?.list?.get(i2)?.showFinger = 1
                                        logcom("$index - $i")
                                    } else {
                                        result.data?.task?.get(index2)?.list?.get(i2)?.showFinger = 0
                                    }
                                }
                            }
                            // This is a non-local return from the inline forEach, so it leaves
                            // initFinger and ends the scan.
                            return
                        } else if (result.data?.task?.get(index)?.list?.get(i)?.receiveStatus == 1) {
                            result.data?.task?.indices!!.forEach { index2 ->
                                result.data?.task?.get(index2)?.list?.indices!!.forEach { i2 ->
                                    result.data?.task?.get(index2)?.list?.get(i2)?.dispenseType =
                                        result.data?.task?.get(index2)?.dispenseType!!
                                    if (index2 == index && i2 == i) {
                                        result.data?.task?.get(index2)?.list?.get(i2)?.showFinger = 1
                                        logcom("$index - $i")
                                    } else {
                                        result.data?.task?.get(index2)?.list?.get(i2)?.showFinger = 0
                                    }
                                }
                            }
                            return
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A null data, task or list hits !! and throws NullPointerException, which is caught
            // here; items already updated keep their new values.
            e.printStackTrace()
        }
    }

    fun signNewRewardSuc(data: SignNewRewardBean) {
        // The dialog cannot be cancelled, so the confirm button is the way out; mActivity!! throws
        // when the fragment is detached.
        val mDialog = SimpleDialogUtil.create(
            mActivity!!,
            layoutId = R.layout.dialog_sign_suc,
            cancelable = false
        )

        if (mDialog != null) {
            val tvReward = mDialog.getView<TextView>(com.app.hbcsplus.R.id.tv_reward)
            val tvLabel = mDialog.getView<TextView>(com.app.hbcsplus.R.id.tv_label)
            val tvRemark = mDialog.getView<TextView>(com.app.hbcsplus.R.id.tv_remark)
            val tvConfirm = mDialog.getView<TextView>(com.app.hbcsplus.R.id.tv_confirm)
            val cbNotify = mDialog.getView<CheckBox>(R.id.cb_notify)
            tvReward?.text = data.rewardMoney
            tvLabel?.text = data.label
            tvRemark?.text = data.markWords
            tvConfirm?.text = data.btnText
            // The listener receives the dialog, the notify checkbox and the reward data, so the
            // confirm action can read the checkbox state.
            tvConfirm?.setOnSingleClickListener(
                SignSucClickListener(
                    mDialog,
                    cbNotify,
                    this@MentionPageFragment,
                    data
                )
            )
            mDialog?.show()
        }
    }

    internal fun addCalendarTip(forSign: Boolean = false, data: SignNewRewardBean) {
        // RxPermissions emits a single Boolean for both calendar permissions, true only if every
        // one is granted, and CalendarTipConsumer handles that result.
        mRxPermission.request(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
            .subscribe(CalendarTipConsumer(this))
    }

    override fun reHttp() {
        super.reHttp()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }
}
