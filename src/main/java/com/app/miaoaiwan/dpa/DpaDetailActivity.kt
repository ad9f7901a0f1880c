/*
 * Shows one DPA task: it takes the task from its start intent, reloads the full detail from the
 * server, and then lets the user start, open and commit the task. The detail response fills mData
 * and taskRecordId, which every later step reads. Launch clicks go through changeStatus, which
 * reports the start if needed, and then launchApp, which reports the open once before starting the
 * app. Commit and give-up need the record id, and their results return through the view callbacks
 * at the end.
 */
package com.app.miaoaiwan.dpa

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.woochen.common_config.mvp.InjectPresenter
import cn.woochen.common_config.util.ClipboardUtil
import cn.woochen.common_config.util.SystemAppUtil
import cn.woochen.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.StatictisServiceView
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.common.widget.TitleViewDpa
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaOpenContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaStartContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaTryCommitContract
import com.app.miaoaiwan.cpa.mvp.presenter.CpaOpenPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaStartPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaTryCommitPresenter
import com.app.miaoaiwan.dpa.mvp.contract.DpaGiveUpContract
import com.app.miaoaiwan.dpa.mvp.presenter.DpaGiveUpPresenter
import com.app.miaoaiwan.util.openApp
import com.app.miaoaiwan.util.showToast

/** DPA task detail: open the app through its link or market, then commit the trial. */
class DpaDetailActivity : BaseMvpNoTitleActivity(), CpaStartContract.ICpaStartView, CpaOpenContract.ICpaOpenView,
    CpaTryCommitContract.ICpaTryCommitView, DpaGiveUpContract.ICpaGiveUpView {
    /**
     * START needs a recorded start before its action runs, while DETAIL runs the action without
     * reporting anything.
     */
    enum class TaskStatus { START, DETAIL }

    companion object {
        private const val EXTRA_DATA = "extra_data"

        fun start(context: Context, data: CpaDetailBean) {
            context.startActivity(Intent(context, DpaDetailActivity::class.java).putExtra(EXTRA_DATA, data))
        }
    }

    /**
     * The presenters are filled by injection. Every call on them uses ?., so a presenter that was
     * never filled turns the call into a no-op.
     */
    @InjectPresenter
    private var mCpaStartPresenter: CpaStartPresenter? = null
    @InjectPresenter
    private var mCpaOpenPresenter: CpaOpenPresenter? = null
    @InjectPresenter
    private var mCpaTryCommitPresenter: CpaTryCommitPresenter? = null
    @InjectPresenter
    private var mDpaGiveUpPresenter: DpaGiveUpPresenter? = null

    /**
     * This stays null until the detail request succeeds. updateUI, changeStatus, launchApp and
     * launchAppBySEO all return early while it is null.
     */
    var mData: CpaDetailBean? = null
    val mMainHandler = Handler(Looper.getMainLooper())
    var needSlide = false
    var isDwonloading = false
    var isRestData = false
    var resultFilePath = ""
    /**
     * This stays blank until a start is known, from either the detail's recordId or the start
     * response. Commit and give-up both need it.
     */
    private var taskRecordId = ""

    override fun setContentView() = R.layout.activity_dpa_detail

    override fun initContent() {
        // A missing or wrongly typed extra falls back to an empty bean. Only its provideId is
        // used; everything else comes from the server.
        val data = intent.getSerializableExtra(EXTRA_DATA) as? CpaDetailBean ?: CpaDetailBean()
        initListener()
        CpaModel().cpaDetail(data.task.provideId, object : BaseObserver<CpaDetailBean>() {
            override fun success(data: CpaDetailBean?, code: Int?, message: String?) {
                // A null body returns from success without setting mData, so the screen stays
                // without data.
                mData = data ?: return
                taskRecordId = data.task.recordId.orEmpty()
                initStatictis()
                updateUI()
            }

            override fun fail(e: CustomException, code: Int?, message: String?) = showToast(message.orEmpty())
        })
    }

    private fun initListener() {
        findViewById<TitleViewDpa>(R.id.titleView).setTitleListner(DpaDetailTitleListener(this))
        findViewById<View>(R.id.tv_launch).setOnSingleClickListener(DpaDetailLaunchListener(this))
        findViewById<View>(R.id.tv_commit).setOnSingleClickListener {
            if (taskRecordId.isBlank()) showToast(getString(R.string.cpa_commit_first)) else mCpaTryCommitPresenter?.cpaTryCommit(taskRecordId)
        }
    }

    private fun initStatictis() {
        val data = mData ?: return
        StatictisServiceView(this, data.appInfo.packageName, DpaStatisticsResultListener(this, data))
    }

    override fun onResume() {
        super.onResume()
        // The flag makes the next resume redraw once. Clearing it first stops later resumes from
        // redrawing again.
        if (isRestData) {
            isRestData = false
            updateUI()
        }
    }

    private fun updateUI() {
        val data = mData ?: return
        findViewById<TitleViewDpa>(R.id.titleView).setTitle(data.appInfo.appName)
        findViewById<TextView>(R.id.tv_app_name).text = data.appInfo.appName
        // itemType "13" switches the operate view to the market search flow, and any other type
        // launches the app directly.
        findViewById<View>(R.id.taskOperateView).setOnSingleClickListener(
            if (data.task.itemType == "13") DpaMarketSearchListener(this) else DpaDetailLaunchListener(this)
        )
    }

    fun updateTaskViewState(state: TaskOperateViewDpa.State) {
        findViewById<TaskOperateViewDpa>(R.id.taskOperateView).currentState = state
    }

    /** Reports the start once, then runs [block]; DETAIL runs it directly. */
    fun changeStatus(status: TaskStatus, block: () -> Unit) {
        val task = mData?.task ?: return
        // For example, a detail with recordId "r1" makes START skip the request and run block at
        // once.
        if (status == TaskStatus.DETAIL || taskRecordId.isNotBlank()) {
            block()
            return
        }
        mCpaStartPresenter?.cpaStartP(task.provideId, "", object : BaseObserver<CpaStartBean>() {
            override fun success(data: CpaStartBean?, code: Int?, message: String?) {
                taskRecordId = data?.taskRecordId.orEmpty()
                // subStatus 1 records the start locally. A failed request only shows a toast and
                // never runs block.
                task.subStatus = 1
                block()
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                showToast(message.orEmpty())
            }
        })
    }

    /** Reports the open, then opens the app. */
    fun launchApp() {
        val data = mData ?: return
        val open = { SystemAppUtil.openApp(mContext, data.appInfo.packageName) }
        // A subStatus of 4 or more means the open was already reported. After the first successful
        // open sets 4, later taps open the app without a request.
        if (data.task.subStatus >= 4) return open()
        mCpaOpenPresenter?.cpaOpen(taskRecordId, object : BaseObserver<Any?>() {
            override fun success(result: Any?, code: Int?, message: String?) {
                data.task.subStatus = 4
                open()
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                showToast(message.orEmpty())
            }
        })
    }

    /** Searches the app in its app market: its name is copied for pasting there. */
    fun launchAppBySEO() {
        val data = mData ?: return
        ClipboardUtil.copyToClipboard(mContext, data.appInfo.appName, "在${data.task.appMarket.appMarketName}搜一搜内粘贴搜索")
        // The market app is opened only when its package name is non-null, but the copy to the
        // clipboard happens either way.
        data.task.appMarket.appPackageName?.let { SystemAppUtil.openApp(mContext, it) }
    }

    /** Auto-activation switched off gives the task up and leaves. */
    fun quitDpa(autoActive: Int) {
        // Only autoActive 0 with a known record gives the task up. The reason text and the "5"
        // code are passed as they are, and success leaves through back().
        if (autoActive == 0 && taskRecordId.isNotBlank()) mDpaGiveUpPresenter?.cpaGiveUp(taskRecordId, getString(R.string.dpa_auto_active_off), "5")
    }

    override fun cpaGiveUpSuc(data: Any) {
        back()
    }

    override fun cpaTryCommitSuc(data: TaskRewardResultBean) {
        // Any subStatus other than 6 shows refuseReason and no dialog; for example, 5 gives only
        // the toast.
        if (data.subStatus != 6) {
            showToast(data.refuseReason)
            return
        }
        // If the dialog cannot be created, nothing is shown. Its views are looked up with ?., so a
        // missing id skips that step.
        val dialog = SimpleDialogUtil.create(mContext, layoutId = R.layout.dialog_cpa_reward) ?: return
        dialog.getView<TextView>(R.id.tv_reward_money)?.text = getString(R.string.cpa_reward_money, data.rewardMoney)
        dialog.getView<View>(R.id.tv_more)?.setOnSingleClickListener(DpaDetailActivityShowMoreRewardListener(dialog, this, data))
        dialog.getView<View>(R.id.tv_luck)?.setOnSingleClickListener(DpaRewardSucClickListener(dialog, this))
        dialog.show()
    }
}
