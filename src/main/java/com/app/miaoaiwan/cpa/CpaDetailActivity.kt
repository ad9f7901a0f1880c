/*
 * Shows a CPA task's detail screen: the app name, its steps, a task button, a commit button and a
 * list of recommended games. The bean from the intent is only a seed; the server's detail replaces
 * it in show(), which also sets the record id and the reported progress. Every path that leads
 * into the app goes through report. That includes the task button, the launch view, the operations
 * menu and the step dialog. report sends the missing progress steps (start, download, install,
 * open) one request at a time and then runs its action. Commit needs a record id. A reward result
 * with subStatus 6 opens the reward dialog.
 */
package com.app.miaoaiwan.cpa

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.woochen.common_config.mvp.InjectPresenter
import cn.woochen.common_config.util.ClipboardUtil
import cn.woochen.common_config.util.PackageUtil
import cn.woochen.common_config.util.SystemAppUtil
import cn.woochen.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.CpaIndicatorView
import com.app.miaoaiwan.common.widget.StatictisServiceView
import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.cpa.adapter.CpaRecommendAdapter
import com.app.miaoaiwan.cpa.adapter.CpaStepAdapter
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaTryCommitContract
import com.app.miaoaiwan.cpa.mvp.presenter.CpaTryCommitPresenter
import com.app.miaoaiwan.home.bean.RecommendGameBean
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.util.isApkInstalled
import com.app.miaoaiwan.util.openApp
import com.app.miaoaiwan.util.showToast
import io.reactivex.Observer

/** CPA task detail: the app, its steps, the task button and the commit of the trial. */
class CpaDetailActivity : BaseMvpNoTitleActivity(), CpaTryCommitContract.ICpaTryCommitView {
    /**
     * changeStatus turns each ordinal into a step, so START, OPEN and DETAIL map to steps 1, 2 and
     * 3.
     */
    enum class TaskStatus { START, OPEN, DETAIL }

    companion object {
        private const val EXTRA_DATA = "extra_data"

        /**
         * The bean travels as a Serializable extra and is read back in initContent.
         */
        fun start(context: Context, data: CpaDetailBean) {
            context.startActivity(Intent(context, CpaDetailActivity::class.java).putExtra(EXTRA_DATA, data))
        }
    }

    @InjectPresenter
    private var mCpaTryCommitPresenter: CpaTryCommitPresenter? = null

    /**
     * Holds the seed from the intent until show() replaces it with the server's detail. updateUI,
     * the dialogs and the listeners all read it.
     */
    var mData: CpaDetailBean? = null
    /**
     * Holds the list adapter and each card dialog's adapter. updateTaskViewState redraws every one
     * of them, and an entry stays until unRegisterStepListener removes it.
     */
    val mStepListeners = mutableListOf<CpaStepAdapter.StepListener>()
    /**
     * Read and cleared in onResume; when set, the step list scrolls back to the top.
     */
    var needSlide = false
    var isDwonloading = false
    /**
     * Read and cleared in onResume; when set, updateUI runs again, for example after an install
     * changes the button state.
     */
    var isRestData = false
    var resultFilePath = ""
    /**
     * Blank until show() copies the task's record or a start response supplies one. commit refuses
     * while it is blank.
     */
    private var taskRecordId = ""
    /**
     * Highest progress step the server has acknowledged, where 0 means none, 1 start, 2 download,
     * 3 install and 4 open. It is seeded with the task's subStatus.
     */
    private var reported = 0
    private val taskOperateView by lazy { findViewById<TaskOperateView>(R.id.taskOperateView) }

    override fun setContentView() = R.layout.activity_cpa_detail

    override fun initContent() {
        // A missing or wrong-typed extra gives an empty bean, and the detail request then goes out
        // with an empty provideId.
        mData = intent.getSerializableExtra(EXTRA_DATA) as? CpaDetailBean ?: CpaDetailBean()
        findViewById<TitleView>(R.id.titleView).apply {
            setTitleListner(CpaDetailTitleListener(this@CpaDetailActivity))
            setRightText(getString(R.string.cpa_operate))
        }
        findViewById<View>(R.id.tv_launch).setOnSingleClickListener(CpaDetailLaunchListener(this))
        findViewById<View>(R.id.tv_commit).setOnSingleClickListener { commit() }
        // Only on success does show() run. A failure toasts its message and leaves the task button
        // unwired.
        CpaModel().cpaDetail(mData?.task?.provideId.orEmpty(), object : BaseObserver<CpaDetailBean>() {
            override fun success(data: CpaDetailBean?, code: Int?, message: String?) {
                data?.let { show(it) }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) = showToast(message.orEmpty())
        })
        // A failed recommendation request is ignored, and the list then gets no adapter.
        HomeModel().recommendGame(3, object : BaseObserver<MutableList<RecommendGameBean>>() {
            override fun success(data: MutableList<RecommendGameBean>?, code: Int?, message: String?) {
                findViewById<RecyclerView>(R.id.rv_recommend).apply {
                    layoutManager = LinearLayoutManager(mContext)
                    adapter = CpaRecommendAdapter(mContext, data.orEmpty())
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {}
        })
    }

    /** The task as the server has it: its running record, app and steps. */
    private fun show(data: CpaDetailBean) {
        mData = data
        taskRecordId = data.task.recordId.orEmpty()
        reported = data.task.subStatus
        // The detail bean is passed to the statistics listener as well as the package name.
        StatictisServiceView(this, data.appInfo.packageName, CpaStatisticsResultListener(this, data))
        val stepAdapter = CpaStepAdapter(this, data.task.steps, data.appInfo.packageName, false)
        stepAdapter.operateListener = CpaStepOperateListener(this)
        // Registered so that later state changes also redraw this list.
        registerStepListener(stepAdapter.mStepListener)
        findViewById<RecyclerView>(R.id.rv_steps).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = stepAdapter
        }
        // Set before updateUI, because that call changes the view's state and listener.
        taskOperateView.packageName = data.appInfo.packageName
        updateUI()
    }

    override fun onResume() {
        super.onResume()
        if (isRestData) {
            isRestData = false
            updateUI()
        }
        if (needSlide) {
            needSlide = false
            findViewById<RecyclerView>(R.id.rv_steps).smoothScrollToPosition(0)
        }
    }

    private fun updateUI() {
        val data = mData ?: return
        findViewById<TextView>(R.id.tv_app_name).text = data.appInfo.appName
        val installed = PackageUtil.isApkInstalled(mContext, data.appInfo.packageName)
        // An installed app gets COMMIT, whose button launches the app; otherwise the button is
        // IDEL.
        updateTaskViewState(if (installed) TaskOperateView.State.COMMIT else TaskOperateView.State.IDEL)
        findViewById<View>(R.id.tv_launch).visibility = if (installed) View.VISIBLE else View.GONE
        // Passes true only when the app is not installed.
        taskOperateView.registerTaskListener(!installed)
    }

    fun updateTaskViewState(state: TaskOperateView.State) {
        val task = mData?.task ?: return
        taskOperateView.setState(state)
        // The state is checked first. COMMIT always launches the app, a non-commit itemType "13"
        // searches in the app market, and every other task uses the open listener.
        taskOperateView.taskBtn.setOnSingleClickListener(
            when {
                state == TaskOperateView.State.COMMIT -> CpaDetailLaunchListener(this)
                task.itemType == "13" -> CpaMarketSearchListener(this)
                else -> CpaDetailOpenListener(this, task)
            }
        )
        // Redraws every registered step adapter, including those inside open card dialogs.
        mStepListeners.forEach { it.notifyDataChange() }
    }

    fun registerStepListener(listener: CpaStepAdapter.StepListener) {
        mStepListeners.add(listener)
    }

    fun unRegisterStepListener(listener: CpaStepAdapter.StepListener) {
        mStepListeners.remove(listener)
    }

    /** START, OPEN (download page) and DETAIL (installed) report the task's steps up to theirs, then run [block]. */
    fun changeStatus(status: TaskStatus, block: () -> Unit) = report(status.ordinal + 1, block)

    /** Reports the steps up to [step] (1 start, 2 download, 3 install, 4 open) in order; [block] runs once the server took them. */
    private fun report(step: Int, block: () -> Unit) {
        // A separate step counter is kept for each call chain. For example, a download task
        // (itemType "1" or "12") with reported 1 asked for step 4 sends download, then install,
        // then open, and only then runs block. A task of any other type with reported 0 sends
        // start, then jumps straight to open.
        val task = mData?.task ?: return
        val downloads = task.itemType == "1" || task.itemType == "12"
        // Done when the step is already acknowledged. For tasks that are not download tasks, steps
        // 2 and 3 also count as done once start is in.
        if (reported >= step || !downloads && step in 2..3 && reported >= 1) return block()
        // Tasks that are not download tasks skip the download and install requests after start.
        val next = if (!downloads && reported >= 1) 4 else reported + 1
        val observer = object : BaseObserver<Any?>() {
            override fun success(data: Any?, code: Int?, message: String?) {
                if (data is CpaStartBean) taskRecordId = data.taskRecordId
                // The recursion continues only after each acknowledgement, so requests go out
                // strictly in order. A failure toasts its message, stops the chain, never runs
                // block and leaves reported at the last acknowledged step.
                reported = next
                report(step, block)
            }

            override fun fail(e: CustomException, code: Int?, message: String?) = showToast(message.orEmpty())
        }
        val model = CpaModel()
        when (next) {
            // The shared observer is handed to the start call under that call's type; success
            // checks the data type at run time.
            1 -> model.cpaStart(task.provideId, "", observer as Observer<BaseBean<CpaStartBean>>)
            2 -> model.cpaDownload(taskRecordId, observer)
            3 -> model.cpaInstall(taskRecordId, observer)
            else -> model.cpaOpen(taskRecordId, observer)
        }
    }

    fun launchApp() {
        val pkg = mData?.appInfo?.packageName ?: return
        // The open counter is raised only after open is acknowledged; for example, a first launch
        // sets it to 1.
        report(4) {
            CpaOperateUtil.appTimes[pkg] = (CpaOperateUtil.appTimes[pkg] ?: 0) + 1
            SystemAppUtil.openApp(mContext, pkg)
        }
    }

    /** Searches the app in its app market: its name is copied for pasting there. */
    fun launchAppBySEO() {
        val data = mData ?: return
        ClipboardUtil.copyToClipboard(mContext, data.appInfo.appName, "在${data.task.appMarket.appMarketName}搜一搜内粘贴搜索")
        // With no market package name, only the copy to the clipboard happens.
        data.task.appMarket.appPackageName?.let { SystemAppUtil.openApp(mContext, it) }
    }

    /** Type 3: time spent in the app market; any time counts as the app opened. */
    fun noticeServerRecord(type: Int, time: Long) {
        // The empty block means this call only sends the missing steps. Other types and a zero
        // time do nothing.
        if (type == 3 && time > 0) report(4) {}
    }

    /**
     * Opens a dialog of full-size step cards in a ViewPager2, with dots kept in step by
     * CpaCardPageCallback. Its own task view forwards taps to the screen's task button. The card
     * adapter is registered as a step listener so state changes redraw the cards too.
     */
    fun showCpaCardDialog(state: TaskOperateView.State, adapterPosition: Int) {
        val data = mData ?: return
        val dialog = SimpleDialogUtil.create(mContext, layoutId = R.layout.dialog_cpa_card) ?: return
        val viewPager = dialog.getView<ViewPager2>(R.id.vp_card)
        val indicator = dialog.getView<CpaIndicatorView>(R.id.cpa_indicator)
        val dialogTaskView = dialog.getView<TaskOperateView>(R.id.task_operate_view)
        val adapter = CpaStepAdapter(mContext, data.task.steps, data.appInfo.packageName, true)
        val callback = CpaCardPageCallback(indicator)
        adapter.operateListener = CpaCardOperateListener(dialog, indicator, viewPager, callback, dialogTaskView, adapter, this, state, adapterPosition)
        registerStepListener(adapter.mStepListener)
        viewPager?.adapter = adapter
        viewPager?.registerOnPageChangeCallback(callback)
        viewPager?.let { indicator?.bind(it, data.task.steps.size) }
        // Marks adapterPosition on the dots when the dialog opens.
        indicator?.selectPosition(adapterPosition, false)
        dialogTaskView?.apply {
            setState(state)
            packageName = data.appInfo.packageName
            // Forwarding with performClick means the dialog always runs whichever listener
            // updateTaskViewState last gave the screen's button.
            taskBtn.setOnClickListener { taskOperateView.taskBtn.performClick() }
            registerTaskListener(true)
        }
        dialog.show()
    }

    private fun commit() {
        // The presenter's answer comes back in cpaTryCommitSuc.
        if (taskRecordId.isBlank()) showToast(getString(R.string.cpa_commit_first)) else mCpaTryCommitPresenter?.cpaTryCommit(taskRecordId)
    }

    override fun cpaTryCommitSuc(data: TaskRewardResultBean) {
        // Only subStatus 6 opens the reward dialog; any other value toasts refuseReason.
        if (data.subStatus != 6) {
            showToast(data.refuseReason)
            return
        }
        val dialog = SimpleDialogUtil.create(mContext, layoutId = R.layout.dialog_cpa_reward) ?: return
        dialog.getView<TextView>(R.id.tv_reward_money)?.text = getString(R.string.cpa_reward_money, data.rewardMoney)
        // The "more" button gets the reward result, so it can act on it; the luck button gets only
        // the dialog and the activity.
        dialog.getView<View>(R.id.tv_more)?.setOnSingleClickListener(CpaMoreRewardClickListener(dialog, this, data))
        dialog.getView<View>(R.id.tv_luck)?.setOnSingleClickListener(CpaRewardSucClickListener(dialog, this))
        dialog.show()
    }
}
