/*
 * Shows one page of reward history for its tab. The tab index read from the arguments sets the
 * request type, and every resume requests again. The presenter calls historyTaskSuc, which refills
 * the list the adapter was built on, then shows empty or content.
 */
package com.app.miaoaiwan.home.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.woochen.common_config.mvp.InjectPresenter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.home.adapter.TaskHistoryGameAdapter
import com.app.miaoaiwan.home.bean.MyHistoryTask
import com.app.miaoaiwan.home.mvp.contract.HistoryTaskContract
import com.app.miaoaiwan.home.mvp.presenter.HistoryTaskPresenter

/** Reward history of one ongoing tab: "1" apps, "2" others (history types "2", "3"). */
class TaskHistoryFragment : BaseMvpNoTitleFragment(), HistoryTaskContract.IHistoryTaskView {
    private val mDatas = mutableListOf<MyHistoryTask.Task>()
    /**
     * Read on first use; when the argument is missing, the index is "1".
     */
    private val mIndex by lazy { arguments?.getString(EXTRA_INDEX) ?: "1" }
    private var mAdapter: TaskHistoryGameAdapter? = null

    @InjectPresenter
    private var mHistoryTaskPresenter: HistoryTaskPresenter? = null

    companion object {
        private const val EXTRA_INDEX = "extra_index"

        /**
         * Create the fragment through this, so mIndex gets its tab.
         */
        fun newInstance(index: String) = TaskHistoryFragment().apply {
            arguments = Bundle().apply { putString(EXTRA_INDEX, index) }
        }
    }

    override fun setContentView() = R.layout.fragment_game_task_list

    override fun initData() {
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_task)
        rv.layoutManager = LinearLayoutManager(mContext)
        // The adapter keeps the mDatas object itself, which historyTaskSuc refills instead of
        // replacing.
        mAdapter = TaskHistoryGameAdapter(mContext, mDatas, R.layout.item_task_history_application)
        rv.adapter = mAdapter
    }

    override fun onResume() {
        super.onResume()
        requestData()
    }

    override fun requestData() {
        // Always page 1 with 20 rows. Type is the index plus one: "1" gives "2", "2" gives "3",
        // and an index that is not a number counts as 1.
        mHistoryTaskPresenter?.historyTask("1", "20", ((mIndex.toIntOrNull() ?: 1) + 1).toString())
    }

    override fun historyTaskSuc(data: MyHistoryTask) {
        // The list is cleared even when taskRecords is null, which then shows empty.
        mDatas.clear()
        data.taskRecords?.let { mDatas.addAll(it) }
        mAdapter?.notifyDataSetChanged()
        if (mDatas.isEmpty()) showEmpty() else showContent()
    }
}
