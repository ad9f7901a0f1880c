/*
 * Shows a popup's list of rule tasks and binds the popup data, click proxy and view model into an
 * inflated layout. Presenters for the cpa start, download, install, open and commit steps are set
 * up in init through bindPresenter. While the view is attached, it observes the host activity's
 * lifecycle and UrlDownloadEvent. An event whose location matches the one given to setParam
 * updates the download fields of the task at the event's position and redraws that row. Loading
 * and content calls go to a BaseMvpActivity host, and refreshPage goes to the listener from
 * setParam.
 */
package com.app.miaoaiwan.home.dialog.old

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.woochen.common_config.mvp.BaseMvpActivity
import cn.woochen.common_config.mvp.InjectPresenter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseFrameLayoutView
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.cpa.event.UrlDownloadEvent
import com.app.miaoaiwan.cpa.mvp.contract.CpaDownloadContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaInstallContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaOpenContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaStartContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaTryCommitContract
import com.app.miaoaiwan.cpa.mvp.presenter.CpaDownloadPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaInstallPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaOpenPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaStartPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaTryCommitPresenter
import com.app.miaoaiwan.databinding.ViewPopSignKeepTaskBinding
import com.app.miaoaiwan.home.dialog.NewPopBean
import com.app.miaoaiwan.home.dialog.NewPopDialogFragment
import com.app.miaoaiwan.home.dialog.NewPopViewModel
import com.app.miaoaiwan.util.logprocess
import com.jeremyliao.liveeventbus.LiveEventBus

class PopKeepTaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseFrameLayoutView(context, attrs, defStyleAttr), LifecycleObserver, CpaStartContract.ICpaStartView,
    CpaDownloadContract.ICpaDownloadView, CpaInstallContract.ICpaInstallView, CpaOpenContract.ICpaOpenView,
    CpaTryCommitContract.ICpaTryCommitView {

    @InjectPresenter
    lateinit var mCpaStartPresenter: CpaStartPresenter
    @InjectPresenter
    lateinit var mCpaDownloadPresenter: CpaDownloadPresenter
    @InjectPresenter
    lateinit var mCpaInstallPresenter: CpaInstallPresenter
    @InjectPresenter
    lateinit var mCpaOpenPresenter: CpaOpenPresenter
    @InjectPresenter
    lateinit var mCpaTryCommitPresenter: CpaTryCommitPresenter
    lateinit var binding: ViewPopSignKeepTaskBinding
    private var mOperateListener: OperateListener? = null
    override fun cpaTryCommitSuc(data: TaskRewardResultBean) {

    }

    init {
        // Runs during construction, before onFinishInflate and onAttachedToWindow.
        bindPresenter()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observes only while in a window, so the view of a dismissed dialog is not held by the
        // activity and handles no more download events.
        val context = context
        // With any other context, neither observer is registered, so no download events reach this
        // view.
        if (context is ComponentActivity) {
            context.lifecycle.addObserver(this)
            LiveEventBus.get(UrlDownloadEvent::class.java).observeForever(mUrlDownloadObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mSignLastAdapter.release()
        (context as? ComponentActivity)?.lifecycle?.removeObserver(this)
        LiveEventBus.get(UrlDownloadEvent::class.java).removeObserver(mUrlDownloadObserver)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Passing true attaches the inflated layout as a child, which lets initView find the
        // RecyclerView inside it.
        binding = ViewPopSignKeepTaskBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {
        // The safe call leaves the list without an adapter if the layout has no rv_last_task.
        findViewById<RecyclerView>(R.id.rv_last_task)?.adapter = mSignLastAdapter
    }

    // Observed from onAttachedToWindow to onDetachedFromWindow.
    private val mUrlDownloadObserver = object : Observer<UrlDownloadEvent> {

        override fun onChanged(urlDownloadEvent: UrlDownloadEvent?) {
            // The !! throws on a null event, and stackTrace[0] gives the line of this log call.
            logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：拦截到下载地址 ${urlDownloadEvent!!.url}")
            // Only events for this view's location update its list
            if (urlDownloadEvent.location == paramMap["location"]) {
                // The event position indexes mSignLastDatas directly, so it must be within the
                // list. If the URL equals the one already stored, nothing changes and the row is
                // not redrawn.
                if (!TextUtils.equals(mSignLastDatas[urlDownloadEvent.position].downloadUrl, urlDownloadEvent.url)) {
                    mSignLastDatas[urlDownloadEvent.position].downloadFlag = true
                    mSignLastDatas[urlDownloadEvent.position].downloadUrl = urlDownloadEvent.url
                    mSignLastAdapter.notifyItemChanged(urlDownloadEvent.position)
                } else {
                    logprocess("cpa流程：地址相同")
                }
            }
        }
    }


    /**
     * This same list object is passed to the adapter, and both setData and the download observer
     * update it.
     */
    private val mSignLastDatas by lazy {
        mutableListOf<NewPopBean.RuleTaskBean>()
    }
    /**
     * Created on first access, with this view passed as the third argument.
     */
    val mSignLastAdapter by lazy {
        PopKeepTaskAdapter(context, mSignLastDatas, this)
    }

    /**
     * Holds the "location" key from setParam, which the download observer and setData read.
     */
    private val paramMap by lazy {
        mutableMapOf<String, Any>()
    }

    fun setParam(location: String, operateListener: OperateListener? = null) {
        mOperateListener = operateListener
        paramMap["location"] = location
    }

    fun setData(
        data: NewPopBean,
        clickProxy: NewPopDialogFragment.ClickProxy,
        dispatchViewModel: NewPopViewModel,
        scrollBottom: Boolean = false
    ) {
        // If setParam has not been called, the adapter gets the string "null", because toString on
        // a null map value returns it.
        mSignLastAdapter.location = paramMap["location"].toString()
        // The task list is left untouched while a download is in progress
        if (!mSignLastAdapter.isDowonloading) {
            mSignLastDatas.clear()
            // The backing list and submitList both receive the same ruleTask data.
            mSignLastDatas.addAll(data.ruleTask)
            mSignLastAdapter.clickProxy = clickProxy
            mSignLastAdapter.submitList(data.ruleTask)
        }
        // The binding fields are set even when the task list was skipped.
        binding.data = data
        binding.clickProxy = clickProxy
        binding.vm = dispatchViewModel
    }

    /**
     * Groups an order and a title with a task list, and every field defaults to empty.
     */
    data class TaskBean(
        val order: String = "", val title: String = "", val list: List<NewPopBean.RuleTaskBean> = listOf()
    )

    override fun showContent() {
        /**
         * With any other host, the call does nothing.
         */
        if (context is BaseMvpActivity) {
            (context as BaseMvpActivity).showContent()
        }
    }

    override fun showLoading(showContent: Boolean) {
        if (context is BaseMvpActivity) {
            (context as BaseMvpActivity).showLoading(showContent)
        }
    }

    /**
     * Implemented by the caller of setParam.
     */
    interface OperateListener {
        fun refreshPage()
    }

    fun refreshPage() {
        // Does nothing when setParam was given no listener.
        mOperateListener?.refreshPage()
    }
}
