/*
 * Lists a user's task history in pages of ten, loaded through HistoryTaskPresenter and shown with
 * TaskHistoryGameAdapter. The index argument picks both the row layout and the type code sent with
 * each request. Each resume and pull-to-refresh reloads page 1, and load-more requests the next
 * page. historyTaskSuc replaces or appends rows in mTaskRankDatas, may load a throttled banner ad,
 * and then notifies the adapter.
 */
package com.app.miaoaiwan.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.mvp.InjectPresenter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.home.adapter.TaskHistoryGameAdapter
import com.app.miaoaiwan.home.bean.MyHistoryTask
import com.app.miaoaiwan.home.mvp.contract.HistoryTaskContract
import com.app.miaoaiwan.home.mvp.presenter.HistoryTaskPresenter
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.setOnSingleClickListener
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.visible
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_task_history_dpa.*

class DpaTaskHistoryFragment : BaseMvpNoTitleFragment(), HistoryTaskContract.IHistoryTaskView, OnSingleClickListener {

    private val mTaskRankDatas: MutableList<MyHistoryTask.Task> by lazy { mutableListOf<MyHistoryTask.Task>() }
    private val mIndex: String? by lazy { arguments?.getString(EXTRA_INDEX) }
    private var mTaskRankAdapter: TaskHistoryGameAdapter? = null
    private val mLoadAdView : LoadAdView by lazy { LoadAdView(this) }
    // Time in milliseconds of the last banner ad request; the starting value of 0 lets the first
    // eligible response load one.
    private var time = 0L
    companion object {
        private var EXTRA_INDEX = "extra_index"

        fun newInstance(index: String): DpaTaskHistoryFragment {
            return DpaTaskHistoryFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_INDEX, index)
                }
            }
        }
    }

    @InjectPresenter
    private var mHistoryTaskPresenter: HistoryTaskPresenter? = null

    override fun setContentView(): Int  = R.layout.fragment_task_history_dpa
    override fun initData() {
        initRecycleViews()
        initListener()
    }

    private fun initListener() {
        tv_empty.setOnSingleClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Resets to the first page so that each return to this screen reloads from the start and
        // replaces the list.
        page=1
        requestData()
        refreshLayout.finishRefresh()
    }

    override fun requestData() {
        // Maps the argument to the type code sent to the server. For example, "2" becomes "3", and
        // "0" becomes "2" only when CHANNEL_NUMBER equals MARKET_NUMBER, otherwise "1". Unknown or
        // missing values fall back to "1".
        val index =  when(mIndex){
            "1" -> "2"
            "0" -> if(Constants.CHANNEL_NUMBER == Constants.MARKET_NUMBER)"2" else "1"
            "2" -> "3"
            "3" -> "4"
            else -> "1"
        }
        mHistoryTaskPresenter?.historyTask(page.toString(),pageSize.toString(),index)
    }

    /**
     * 每页要显示的数量
     */
    private val pageSize = 10

    /**
     * 第几页
     */
    private var page = 1

    private fun initRecycleViews() {
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advances the page before requesting, so historyTaskSuc appends the results
                // instead of clearing the list.
                page++
                requestData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestData()
                refreshLayout.finishRefresh()
            }

        })
        rv_all_task.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // Arguments "1" and "3" use the application row layout; every other value, including null,
        // uses the game row.
        val layoutId = when(mIndex){
            "1"->{
                R.layout.item_task_history_application
            }
            "3"->{
                R.layout.item_task_history_application
            }
            else->{
                R.layout.item_task_history_game
            }
        }
        mTaskRankAdapter = TaskHistoryGameAdapter(mContext, mTaskRankDatas,layoutId)
        rv_all_task.adapter = mTaskRankAdapter
    }

    override fun historyTaskSuc(data: MyHistoryTask) {
       data.taskRecords?.let {
           // A first page replaces the old rows, and later pages append. An empty later page ends
           // load-more with no more data. The load-more footer is finished only for pages after
           // the first.
           if (page==1){
               mTaskRankDatas.clear()
           }else{
               refreshLayout.run {
                   if (it.isEmpty()) {
                       finishLoadMoreWithNoMoreData()
                   } else {
                       finishLoadMore()
                   }
               }
           }
           mTaskRankDatas.addAll(it)
                // The empty view appears only when the accumulated list is empty, for example a
                // page 1 with no records.
                if(mTaskRankDatas.isEmpty()){
                    showEmpty()
                }
       }
        //banner广告
        if(System.currentTimeMillis()-time > 10000L){
            // Reached at most once per 10 seconds. A banner is requested into fl_banner only when
            // isAdvert is "1", and time is updated only when that request is made.
            val advert =  data.isAdvert
            if("1" == advert.isAdvert){
                time = System.currentTimeMillis()
                mLoadAdView.getAdNew(advert.adType,advert.location,"0",false, false, null, fl_banner,  0,null)
            }
        }
        // Also runs when taskRecords is null; in that case the list is unchanged.
        mTaskRankAdapter?.notifyDataSetChanged()
    }


    override fun showEmpty() {
        refreshLayout.gone()
        fl_empty.visible()
    }
    override fun showContent() {
        super.showContent()
        refreshLayout.visible()
        fl_empty.gone()
    }


    override fun onSingleClick(v: View?) {
        when (v) {
            tv_empty -> {
                ThirdGameUtil.jumpToSdk(mContext, sdkType = "-7")
            }
        }
    }
}
