/*
 * Shows one distributed task in a dialog: its icon, title, price, level label, countdown, reward
 * text and a list of earlier records, all taken from a CpaDistributeBean. A bean arrives either
 * from the arguments bundle at initData, with no request made, or later from
 * CpaDistributePresenter through cpaDistributeSuc. Both paths end in updateDialogUi, which redraws
 * the views and rebinds the buttons for that task. The buttons either jump out through
 * ThirdGameUtil and dismiss, ask for another task, or give the current one up. A give-up goes to
 * the Dpa presenter when itemType is "20" and to the Cpa presenter otherwise, and a successful
 * give-up calls requestData to fetch a fresh task.
 */
package com.app.miaoaiwan.common.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.mvp.InjectPresenter
import cn.woochen.common_config.util.GlideUtil
import cn.woochen.common_config.util.setOnSingleClickListener
import cn.woochen.common_ui.adapter.OnItemClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.adapter.GiveUpCauseAdapter
import com.app.miaoaiwan.common.config.BaseDialogFragment
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.CountTimeTextView
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.cpa.adapter.CpaDialogRecordAdapter
import com.app.miaoaiwan.cpa.bean.CpaDistributeBean
import com.app.miaoaiwan.cpa.mvp.contract.CpaDistributeContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaGiveUpContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaRepeatContract
import com.app.miaoaiwan.cpa.mvp.presenter.CpaDistributePresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaGiveUpPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaRepeatPresenter
import com.app.miaoaiwan.dpa.mvp.contract.DpaGiveUpContract
import com.app.miaoaiwan.dpa.mvp.presenter.DpaGiveUpPresenter
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.sign.fragment.DataLog
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.util.ThirdGameUtil
import kotlinx.android.synthetic.main.dialog_cpa_distrubite.*

class CpaDistributeDialog2 : BaseDialogFragment(), CpaDistributeContract.ICpaDistributeView, CpaGiveUpContract.ICpaGiveUpView, DpaGiveUpContract.ICpaGiveUpView, CpaRepeatContract.ICpaRepeatView {
    // Presenters are filled in by the @InjectPresenter mechanism and every call goes through ?.,
    // so while one is null its request is skipped with no error.
    @InjectPresenter
    private var mCpaDistributePresenter: CpaDistributePresenter? = null

    @InjectPresenter
    private var mCpaGiveUpPresenter: CpaGiveUpPresenter? = null

    @InjectPresenter
    private var mCpaRepeatPresenter: CpaRepeatPresenter? = null

    @InjectPresenter
    private var mDpaGiveUpPresenter: DpaGiveUpPresenter? = null


    // Time of the last banner ad load, in milliseconds; it starts at 0, so the first ten-second
    // check in initData always passes.
    private var time = 0L
    // Backing list shared with mCpaDialogRecordAdapter; updateDialogUi clears and refills it in
    // place, so the adapter keeps the same list reference.
    private val mCpaDialogRecordDatas by lazy { mutableListOf<CpaDistributeBean.Task.AllRecord>() }
    private val mCpaDialogRecordAdapter by lazy { CpaDialogRecordAdapter(mContext, mCpaDialogRecordDatas) }
    private val mLoadAdView by lazy { LoadAdView(this) }
    // Null when the bundle or the key is missing, in which case initData skips the prefill;
    // newInstance always stores one, since its firstData parameter is non-null.
    private val mFirstData by lazy { arguments?.getSerializable(FIRST_DATA) as CpaDistributeBean? }

    // Value sent when the user taps "换个任务"; initData sets it to defaultIndex + 1, so index 0 gives
    // "1" and index 2 gives "3".
    private var mDistribute = "1"
    private var mPreDistribute = "1"

    // Nullable because arguments may be null; initData throws a NullPointerException in that case
    // rather than guessing an index.
    private val mDefaultIndex by lazy { arguments?.getInt(DEFAULT_INDEX, 0) }
    // Bundle.getString with a default returns "0" when the key is absent or stored as null, so
    // newInstance(isSign = null) still sends "0".
    private val mIsSign by lazy { arguments?.getString(IS_SIGN, "0") ?: "0" }
    private val mIsVideo by lazy { arguments?.getString(IS_VIDEO, "0") ?: "0" }

    override fun setContentView() = R.layout.dialog_cpa_distrubite

    // The style must be set here, before the dialog is created, for the dialog_fragment theme to
    // apply.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment)
        DataLog.c2("onCreate")
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clears the home fragment's static flag when the dialog closes, including after every
        // dismiss() call made from the buttons.
        super.onDismiss(dialog)
        NewTabHomeFragment.hasDialog = false
    }

    override fun initView() {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog?.window
        // Zeroing the decor padding together with MATCH_PARENT width below lets the content span
        // the full screen width, centred vertically.
        window?.decorView?.setPadding(0, 0, 0, 0)
        if (window == null) {
            throw NullPointerException()
        }
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
        DataLog.c2("initView")
    }

    override fun showLoading(showContent: Boolean) {
        // The showContent argument is ignored; the loading overlay is shown until showContent
        // hides it again.
        fl_loading.visibility = View.VISIBLE
    }

    override fun cpaGiveUpSuc(data: Any) {
        // After a give-up succeeds, a new task is requested, always with distribute "1" (see
        // requestData), not mDistribute.
        requestData()
        DataLog.c2("cpaGiveUpSuc")
    }

    override fun showContent() {
        super.showContent()
        DataLog.c2("showContent")
        fl_loading.visibility = View.GONE
    }


    override fun initData() {
        DataLog.c2("initData_begin")
        // Hides the loading overlay at once, because the prefilled bean needs no network request.
        showContent()
        mDistribute = (mDefaultIndex ?: throw NullPointerException()).plus(1).toString()
        rv_record?.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        rv_record?.adapter = mCpaDialogRecordAdapter

        // Taps on fl_tag do nothing, while taps on tag_view below dismiss the dialog.
        fl_tag?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
            }
        })

        tag_view?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                dismiss()
            }
        })
        /**更多游戏*/
        tv_more_game?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                // Dismisses first, then opens the game list through ThirdGameUtil with fixed
                // arguments.
                dismiss()
                ThirdGameUtil.jumpToSdk(mContext, "18", itemType = "2", needCheckSign = false)
            }
        })

        // Copied to a local val so the smart cast to non-null works inside the block.
        val firstData = mFirstData
        if (null != firstData) {
            cpaDistributeSuc(firstData)
            // A banner ad is loaded at most once per ten seconds, and only when the bean's
            // isAdvert flag is "1"; it is placed into ll_banner.
            if (System.currentTimeMillis() - time > 10 * 1000L) {
                val taskAdvert = firstData.isAdvert
                if ("1" == taskAdvert.isAdvert) {
                    time = System.currentTimeMillis()
                    mLoadAdView.getAdNew(taskAdvert.adType, taskAdvert.location, "0", viewContainer = ll_banner)
                }
            }
        }
        DataLog.c2("initData_end")
    }

    /**更新分发任务弹窗视图*/
    private fun updateDialogUi(distributeData: CpaDistributeBean) {
        // Redraws every view from one bean and replaces the click listeners, so repeated calls
        // always act on the most recently shown task.
        DataLog.c2("updateDialogUi_begin")
        val task = distributeData.task
        // Clear, refill and notify keep the RecyclerView in step with the new record list; an
        // empty allRecord leaves the list empty.
        mCpaDialogRecordDatas.clear()
        mCpaDialogRecordDatas.addAll(task.allRecord)
        mCpaDialogRecordAdapter.notifyDataSetChanged()
        mCpaDialogRecordAdapter.setMType(task.type)

        // Coupon "0" shows the fixed label; any other value shows couponRemark rendered as HTML.
        if (task.coupon == "0") {
            tv_reward_tag.text = "总奖"
        } else {
            tv_reward_tag.text = task.couponRemark.toHtml()
        }
        // The more-games link appears only when isOpenList is "1".
        tv_more_game.visibility = if (distributeData.isOpenList == "1") View.VISIBLE else View.GONE

        val icon = task.icon
        GlideUtil.loadRec(mContext, icon, iv_task_icon, radius = 10f)
        tv_task_name?.text = task.taskTitle
        tv_earn?.text = task.buttonName
        tv_to_sign?.text = distributeData.activity.remark.toHtml()
        // The listener captures this call's task, so tapping it jumps to the task currently shown,
        // with that task's jump type, ids and package name.
        tv_earn?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                dismiss()
                ThirdGameUtil.jumpToSdk(mContext, task.jumpType, task.taskId, task.provideId, task.packageName, needCheckSign = false)
            }
        })
        tv_to_sign?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                dismiss()
                ThirdGameUtil.jumpToSdk(mContext, distributeData.activity.type, needCheckSign = false)
            }
        })
        tv_number?.text = task.remark.toHtml()
        tv_task_reward?.text = task.tag
        tv_current_price?.text = "￥${task.taskPrice}".toHtml()
        // The amount is wrapped in bold before HTML rendering; totalMoney 3.5 becomes
        // "+<b>3.5</b>元".
        tv_today_money?.text = "+<b>${task.totalMoney}</b>元".toHtml()
        // A type other than "1" or "2" leaves cb_check as it was; the in-progress branch below
        // hides it again in any case.
        when (task.type) {
            "1" -> {
                cb_check?.visible()
            }

            "2" -> {
                cb_check?.gone()
            }
        }

        // A level outside "1" to "5" leaves the previous label text unchanged.
        when (task.level) {
            "1" -> {
                iv_task_lv.text = "铜牌任务"
            }

            "2" -> {
                iv_task_lv.text = "金牌任务"
            }

            "3" -> {
                iv_task_lv.text = "铂金任务"
            }

            "4" -> {
                iv_task_lv.text = "签到任务"
            }

            "5" -> {
                iv_task_lv.text = "微信红包"
            }
        }
        DataLog.c2("updateDialogUi_countdown")

        //倒计时
        if (task.countdown > 0) {
            // With a positive countdown, the view is shown and counts down task.countdown seconds;
            // when it finishes, its text becomes "已超时".
            if (tv_duration_time != null) {
                tv_duration_time.visibility = View.VISIBLE
                tv_duration_time.setKindFormat(10)
                tv_duration_time.setTotalSec(task.countdown)
                    .setResultListener(object : CountTimeTextView.ResultListener {
                        override fun handlerResult() {
                            tv_duration_time?.text = "已超时"
                        }
                    })
                tv_duration_time.start()
            }

        } else {
            // Without a countdown, a timed-out task (subStatus 9) shows "已超时" without changing
            // visibility, and any other task hides the timer.
            if (task.subStatus == 9) {
                tv_duration_time?.text = "已超时"
            } else {
                tv_duration_time?.visibility = View.GONE
            }
        }
        DataLog.c2("updateDialogUi_giveup")
        //放弃任务
        if (task.status == 1 && task.itemType != "3") {
            // Status 1 with itemType other than "3" is handled as a task in progress: ll_handing
            // is shown, the checkbox is hidden, and the button becomes give-up.
            ll_handing?.visibility = View.VISIBLE
            cb_check?.gone()
            tv_change?.text = "放弃任务"
            tv_change?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    // A timed-out task skips the reason dialog and is given up at once with empty
                    // text and reason id "6".
                    if (task.subStatus == 9) {//超时
                        if (task.itemType == "20") {
                            mDpaGiveUpPresenter?.cpaGiveUp(task.recordId, "", "6")
                        } else {
                            mCpaGiveUpPresenter?.cpaGiveUp(task.recordId, "", "6")
                        }
                    } else {
                        showGiveUpDialog(task)
                    }
                }
            })

        } else {//换个任务
            // Otherwise the button asks the presenter for another task using mDistribute and the
            // sign and video flags.
            ll_handing?.visibility = View.GONE
            tv_change?.text = "换个任务"
            tv_change?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    mCpaDistributePresenter?.cpaDistribute(mDistribute, mIsSign, mIsVideo)
                }
            })
        }

        DataLog.c2("updateDialogUi_end")
    }

    override fun requestData() {
        // Always asks with distribute "1", whatever default index the dialog was built with.
        mCpaDistributePresenter?.cpaDistribute("1", mIsSign, mIsVideo)
    }


    /**[CpaDistributeDialog2]入口方法*/
    fun show(context: Context) {
        // If the context is an AppCompatActivity, its supportFragmentManager is used; when neither
        // check matches, manager stays null and nothing is shown.
        var manager: FragmentManager? = null
        if ((context as Any) is Fragment) {
            manager = (context as Any as Fragment).childFragmentManager
        }
        if (context is AppCompatActivity) {
            manager = context.supportFragmentManager
        }
        manager?.let { show(manager, "distribute_dialog") }
    }

    companion object {
        private const val DEFAULT_INDEX = "default_index"
        private const val IS_SIGN = "is_sign"
        private const val IS_VIDEO = "is_video"

        /**首次进入，不再后台重新请求接口*/
        private const val FIRST_DATA = "first_data"

        /**
         * Builds the dialog with every input in the arguments bundle; the lazy fields read them
         * back after the fragment is attached.
         */
        fun newInstance(defaultIndex: Int = 0, isSign: String? = "0", isVideo: String? = "0", firstData: CpaDistributeBean): CpaDistributeDialog2 {
            return CpaDistributeDialog2().apply {
                arguments = Bundle().apply {
                    putInt(DEFAULT_INDEX, defaultIndex)
                    putString(IS_SIGN, isSign)
                    putString(IS_VIDEO, isVideo)
                    putSerializable(FIRST_DATA, firstData)
                }
            }
        }
    }

    override fun cpaDistributeSuc(data: CpaDistributeBean) {
        // Presenter callbacks that arrive after the host activity is finishing or destroyed are
        // dropped without touching any views.
        if (null == activity || (activity?.isFinishing) == true || (activity?.isDestroyed) == true) {
            return
        }
        /**获取任务列表成功*/
        updateDialogUi(data)
    }

    override fun cpaDistributeFail(code: Int?, message: String?) {
        if (null == activity || (activity?.isFinishing) == true || (activity?.isDestroyed) == true) {
            return
        }
        /**获取任务列表失败*/
        dismiss()

    }

    // Builds a separate reason dialog from the reason list in Constants. Picking the last reason
    // reveals a text field, confirming sends the chosen reason to the matching presenter, and the
    // second button resumes the task instead.
    private fun showGiveUpDialog(task: CpaDistributeBean.Task) {
        val cpaGiveUpDialog = SimpleDialogUtil.create(mContext,
            layout = R.layout.dialog_cpa_give_up)
        val reasonEdt = cpaGiveUpDialog?.getView<EditText>(com.app.hbcsplus.R.id.et_content)
        val reasonEdtContainer = cpaGiveUpDialog?.getView<ViewGroup>(R.id.fl_reason)

        val tvOneClickThrough = cpaGiveUpDialog?.getView<TextView>(R.id.bt_operate1)
        val tvExitTask = cpaGiveUpDialog?.getView<TextView>(R.id.bt_operate2)
        val tvDetail = cpaGiveUpDialog?.getView<TextView>(com.app.hbcsplus.R.id.tv_tip)
        val causeRV = cpaGiveUpDialog?.getView<RecyclerView>(R.id.rv_cause)
        // itemType "20" uses the SDK reason bean; when the bean is null, the tip text is set to
        // null and the list is empty.
        val giveUpReason = if (task.itemType == "20") {
            tvDetail?.text = Constants.giveUpSdkReasonBean?.remark
            Constants.giveUpSdkReasonBean?.giveUpReason ?: listOf()
        } else {
            tvDetail?.text = Constants.giveUpReasonBean?.remark
            Constants.giveUpReasonBean?.giveUpReason ?: listOf()
        }
        val giveUpCauseAdapter = GiveUpCauseAdapter(mContext, giveUpReason)
        giveUpCauseAdapter.setMItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val cause = giveUpReason[position]
                // Only the last entry reveals the text box; with 4 reasons, tapping position 3
                // shows it and tapping 0 to 2 hides it.
                if (giveUpReason.indexOf(cause) == giveUpReason.size - 1) {
                    reasonEdtContainer?.visible()
                } else {
                    reasonEdtContainer?.gone()
                }
                giveUpCauseAdapter.selected(position)
            }
        })
        causeRV?.adapter = giveUpCauseAdapter

        tvOneClickThrough?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                // The first selected reason is sent; an empty selection shows a toast and keeps
                // the dialog open.
                val selectCauses = giveUpReason.filter { it.isSelect() }
                if (selectCauses.isEmpty()) {
                    showToast("请选择放弃原因")
                } else {
                    val cause = selectCauses[0]
                    val id = cause.giveUpId
                    if (id == "5") {
                        val content = reasonEdt?.text?.trim().toString()
                        // Reason id "5" needs at least 5 characters after trimming; "  abcd "
                        // trims to 4, so a toast is shown and nothing is sent.
                        if (!content.isNullOrBlank() && content.length >= 5) {
                            cpaGiveUpDialog?.dismiss()
                            if (task.itemType == "20") {
                                mDpaGiveUpPresenter?.cpaGiveUp(task.recordId, content, id)
                            } else {
                                mCpaGiveUpPresenter?.cpaGiveUp(task.recordId, content, id)
                            }


                            // Selection flags are cleared on the reason objects held in Constants,
                            // so a later give-up dialog built from the same list starts with
                            // nothing selected.
                            val mutableList = giveUpReason.filter { it.isSelect() }
                            mutableList.forEach {
                                it.setSelect(false)
                            }

                        } else {
                            showToast("请填写5个字以上的放弃理由")
                        }
                    } else {
                        // Any reason other than "5" is sent at once with empty text.
                        cpaGiveUpDialog?.dismiss()
                        if (task.itemType == "20") {
                            mDpaGiveUpPresenter?.cpaGiveUp(task.recordId, "", id)
                        } else {
                            mCpaGiveUpPresenter?.cpaGiveUp(task.recordId, "", id)
                        }

                        val mutableList = giveUpReason.filter { it.isSelect() }
                        mutableList.forEach {
                            it.setSelect(false)
                        }
                    }
                }
            }
        })

        // This button does not give up: it opens the task, clears the reason selection and also
        // dismisses the task dialog.
        tvExitTask?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                cpaGiveUpDialog?.dismiss()
                ThirdGameUtil.jumpToSdk(mContext, task.jumpType, task.taskId, task.provideId, task.packageName, needCheckSign = false)


                val mutableList = giveUpReason.filter { it.isSelect() }
                mutableList.forEach {
                    it.setSelect(false)
                }
                dismiss()
            }
        })
        // Shown only if SimpleDialogUtil.create returned a dialog; otherwise every step above is
        // skipped through ?.
        cpaGiveUpDialog?.show()
    }
}
