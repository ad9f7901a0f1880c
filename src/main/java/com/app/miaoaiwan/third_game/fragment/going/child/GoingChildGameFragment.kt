/*
 * Shows a paged list of ongoing items with pull-to-refresh and load-more, plus a clickable text
 * banner and an occasional ad. The shared `page` counter links the two parts: the refresh listener
 * sets it before each request, and the LiveData observer reads it to choose between replacing the
 * list (page 1) and appending to it. `getDataBindingConfig` reads `mHomeViewModel`, so
 * `initViewModel` must run first or the lateinit access throws. `HomeClickProxy` is bound into the
 * layout and adapter, and sends taps to `ThirdGameUtil.jumpToSdk`.
 */
package com.app.miaoaiwan.third_game.fragment.going.child

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.BR
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.IsAdvertBean
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.home.dialog.DataBindingConfig
import com.app.miaoaiwan.home.dialog.NetworkBean
import com.app.miaoaiwan.home.mention.base.BaseFragment
import com.app.miaoaiwan.my.adapter.SettingBannerAdapter
import com.app.miaoaiwan.my.bean.UserHomeBean
import com.app.miaoaiwan.third_game.fragment.going.GoingAdapter
import com.app.miaoaiwan.third_game.fragment.going.NowGoingBean
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_now_going_child.*

class GoingChildGameFragment : BaseFragment() {
    private val mBannerTextDatas by lazy { mutableListOf<UserHomeBean.BannerBean>() }
    private val mBannerTextAdapter: SettingBannerAdapter by lazy {
        SettingBannerAdapter(mBannerTextDatas)
    }
    // Time of the last ad request, in milliseconds. Because it starts at 0, the first successful
    // response always passes the 10-second check.
    private var time: Long = 0
    private val mLoadAdView: LoadAdView by lazy {
        LoadAdView(this@GoingChildGameFragment)
    }
    private lateinit var mHomeViewModel: GoingChildModel
    private val homeClickProxy = HomeClickProxy()

    // Built inside `getDataBindingConfig` so the instance bound to the RecyclerView is the one
    // that receives `homeClickProxy`.
    var adapter: GoingAdapter? = null
    override var darkMode: Int = 0
    override fun getDataBindingConfig(): DataBindingConfig {
        adapter = GoingAdapter(mActivity!!, homeClickProxy)
        return DataBindingConfig(R.layout.fragment_now_going_child, mHomeViewModel)
            .addBindingParam(BR.clickProxy, homeClickProxy)
            .addBindingParam(BR.layoutManager, LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false))
            .addBindingParam(BR.adapter, adapter!!)
            .addBindingParam(BR.itemDecoration, object : RecyclerView.ItemDecoration() {})
    }

    override fun initViewModel() {
        mHomeViewModel = getFragmentViewModel(GoingChildModel::class.java)
    }

    // `page` is state shared between the listener and the observer, and `size` stays fixed at 20
    // per request.
    var page = 1
    var size = 20
    override fun initData() {
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Going back to 1 makes the observer replace the list and rebuild the banner, not
                // append to it.
                page = 1
                mHomeViewModel.requestGoingData(page, size, "")
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request. For example, page 1 becomes 2, and a success
                // appends that page's items, while a failure puts page back to 1.
                page++
                mHomeViewModel.requestGoingData(page, size, "")
            }
        })

        // The observer uses the current `page` value, not anything in the response, to choose
        // between the first-page and next-page branches.
        mHomeViewModel.getGoingData().observe(this, Observer<NetworkBean<NowGoingBean>> {
            showContent()
            if (it.success) {
                if (page != 1) {
                    it.data?.ongoing?.let { ongoing ->
                        mHomeViewModel.data.get()?.addAll(ongoing)
                        // the binding hands the grown list to the adapter again
                        mHomeViewModel.data.notifyPropertyChanged(BR._all)
                    }
                    refreshLayout.finishLoadMore()
                } else {
                    // Replaces the whole list. If `ongoing` is null, the list itself is set to
                    // null.
                    mHomeViewModel.data.set(it.data?.ongoing?.toMutableList())
                    refreshLayout.finishRefresh()
                    val bannerImgList = it.data?.bannerList
                    // When there are no banner entries, the banner is hidden and
                    // `mBannerTextDatas` keeps its old contents.
                    if (bannerImgList.isNullOrEmpty()) {
                        banner.gone()
                    } else {
                        mBannerTextDatas.clear()
                        it.data?.bannerList?.let { mBannerTextDatas.addAll(it) }
                        mBannerTextAdapter.notifyDataSetChanged()
                        banner.visible()
                    }
                }
                // The ad check runs after every successful response, on the first page and on
                // later pages alike.
                var data: IsAdvertBean? = null
                // show an ad at most once every 10 seconds
                if (System.currentTimeMillis()-time>10*1000){
                    data = it.data?.isAdvert
                    // An ad is requested only when `isAdvert` equals "1". `time` changes only
                    // then, so responses without an ad leave the 10-second window as it was.
                    if (data!=null&&"1"==data.isAdvert)
                    {
                        time=System.currentTimeMillis()
                        mLoadAdView.getAdNew(data.adType, data.location,"0",false,false,null,fl_banner, 0,  null);
                    }
                }
            } else
            {
                // On failure, a later page rolls back the counter, and the first page only stops
                // the refresh spinner.
                if (page != 1) {
                    // the failed page is asked again by the next load-more
                    page--
                    refreshLayout.finishLoadMore()
                } else {
                    refreshLayout.finishRefresh()
                }
            }
        })

        // The loading state stays until the observer's first response calls `showContent`, whether
        // that response succeeded or failed.
        showLoading()
        initBanner()
    }

    private fun initBanner() {
        // If the `banner` view is absent, no lifecycle observer or click listener is attached.
        banner?.let { bannerView ->
            bannerView.addBannerLifecycleObserver(this)
                .setUserInputEnabled(false)
                .setAdapter(mBannerTextAdapter)
                .start()
            // `position` indexes `mBannerTextDatas`, the same list the adapter was built with, so
            // the two stay in step as long as it is changed only in place.
            mBannerTextAdapter.setOnBannerListener { _: Any?, position: Int ->
                val datasBean = mBannerTextDatas[position]
                mActivity?.let {
                    ThirdGameUtil.jumpToSdk(
                        it, datasBean.jumpType,
                        link = datasBean.extendData.link,
                        originalId = datasBean.extendData.originalId,
                        path = datasBean.extendData.path,
                        itemType = datasBean.extendData.itemType,
                        labelName = datasBean.extendData.lableName,
                        commandWord = datasBean.extendData.commandWord,
                        packageName = datasBean.extendData.packageName,
                        taskId = datasBean.extendData.taskId
                    )
                }
            }
        }
    }


    inner class HomeClickProxy {
        fun close() {
        }

        fun load() {
        }

        fun receive(ongoingBean: NowGoingBean.OngoingBean) {
            mActivity?.let {
                ThirdGameUtil.jumpToSdk(it, ongoingBean.jumpType, taskId = ongoingBean.taskId,itemType = ongoingBean.itemType)
            }
        }

        fun selectTitle(position: Int) {
        }

        /**
         * Unlike `receive`, this passes `nextRewardRule.rewardType` as `itemType` instead of the
         * item's own `itemType`.
         */
        fun enter(ongoingBean: NowGoingBean.OngoingBean) {
            mActivity?.let {
                ThirdGameUtil.jumpToSdk(it, ongoingBean.jumpType, taskId = ongoingBean.taskId,itemType = ongoingBean.nextRewardRule.rewardType)
            }
        }

        fun signReceive() {
            mActivity?.let {
                // Only the fixed jump type is passed, with no link or task data.
                ThirdGameUtil.jumpToSdk(it, "-7")
            }
        }
    }

    override fun reHttp() {
        super.reHttp()
        // Resetting `page` makes the retried response go through the first-page branch, which
        // replaces the list and the banner.
        page = 1
        mHomeViewModel.requestGoingData(page, size, "")
    }
}
