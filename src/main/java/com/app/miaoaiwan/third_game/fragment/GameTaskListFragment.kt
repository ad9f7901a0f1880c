/*
 * Shows the recommended-game list from HomeModel in a vertical RecyclerView through
 * CpaRecommendAdapter. The list is reloaded on every onResume, and each load replaces the whole
 * list and switches the page between its empty and content states.
 */
package com.app.miaoaiwan.third_game.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.cpa.adapter.CpaRecommendAdapter
import com.app.miaoaiwan.home.bean.RecommendGameBean
import com.app.miaoaiwan.home.mvp.HomeModel

/** A tab of the earn hall: the server's task list; a tap opens the task. */
open class GameTaskListFragment : BaseMvpNoTitleFragment() {
    private val mDatas = mutableListOf<RecommendGameBean>()
    /**
     * lazy, so mContext is first read in initData and not while the fragment is being constructed.
     */
    private val mAdapter by lazy { CpaRecommendAdapter(mContext, mDatas) }

    override fun setContentView() = R.layout.fragment_game_task_list

    /**
     * requireView throws when there is no view, so this must run after the layout is inflated.
     */
    override fun initData() {
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_task)
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = mAdapter
    }

    override fun onResume() {
        super.onResume()
        requestData()
    }

    override fun requestData() {
        HomeModel().recommendGame(20, object : BaseObserver<MutableList<RecommendGameBean>>() {
            override fun success(data: MutableList<RecommendGameBean>?, code: Int?, message: String?) {
                // Clearing first makes a reload replace the list. Null data leaves it empty, so
                // showEmpty runs.
                mDatas.clear()
                data?.let { mDatas.addAll(it) }
                mAdapter.notifyDataSetChanged()
                if (mDatas.isEmpty()) showEmpty() else showContent()
            }
        })
    }
}
