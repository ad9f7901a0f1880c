/*
 * Shows the current stage's lottery tickets. initContent attaches the adapter, sets the title's
 * back action and requests through the injected presenter. carveUpSuc then refills the list the
 * adapter was built on and redraws every row.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import cn.woochen.common_config.mvp.InjectPresenter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.my.adapter.LuckyTicketsAdapter
import com.app.miaoaiwan.my.bean.CarveUpBean
import com.app.miaoaiwan.my.bean.LotteryList
import com.app.miaoaiwan.my.mvp.contract.CarveUpContract
import com.app.miaoaiwan.my.mvp.presenter.CarveUpPresenter

/** Every lottery ticket of the current stage. */
class AllLuckActivity : BaseMvpNoTitleActivity(), CarveUpContract.ICarveUpView {
    /**
     * Filled by injection; as a lateinit, reading it before then throws.
     */
    @InjectPresenter
    private lateinit var mCarveUpPresenter: CarveUpPresenter

    private val mDatas = mutableListOf<LotteryList>()
    /**
     * Built on first use around mDatas, the same list that carveUpSuc refills.
     */
    private val mAdapter by lazy { LuckyTicketsAdapter(mContext, mDatas) }

    override fun setContentView() = R.layout.activity_all_luck

    override fun initContent() {
        // The !! throws if the layout lacks either view.
        findViewById<RecyclerView>(R.id.rv_tickets)!!.adapter = mAdapter
        findViewById<TitleView>(R.id.titleView)!!.setTitleListner(object : TitleView.OnTitleClickListener {
            override fun leftClick() = back()

            override fun rightClick() {}
        })
        requestData()
    }

    override fun requestData() = mCarveUpPresenter.carveUp()

    override fun carveUpSuc(data: CarveUpBean) {
        mDatas.clear()
        // Each load replaces every row with the current stage's tickets; there is no paging.
        mDatas.addAll(data.currentStageData.lotteryList)
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, AllLuckActivity::class.java))
    }
}
