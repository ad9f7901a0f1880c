/*
 * Shows the user's profile, wallet, menu, banner and ads. On every onStart it asks the injected
 * presenter for the user home data, and the presenter answers through userHomeSuc, which fills the
 * screen. The first answer removes the skeleton shown by initContent and only then wires click
 * listeners, the menu RecyclerView and the banner, so the screen is not interactive before data
 * arrives once. Each answer refills the banner and menu lists in place for their adapters, sets
 * the profile and wallet texts, and may start two separate ad loaders.
 */
package com.app.miaoaiwan.my

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.mvp.InjectPresenter
import cn.woochen.common_config.util.GlideUtil
import cn.woochen.common_config.util.StringUtil
import cn.woochen.common_config.util.UserPref
import cn.woochen.common_config.util.setOnSingleClickListener
import cn.woochen.common_ui.adapter.OnItemClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.ad.view.MaxHeightFrameLayout
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.my.activity.MyAccountActivity
import com.app.miaoaiwan.my.activity.PersonInfoActivity
import com.app.miaoaiwan.my.activity.SettingActivity
import com.app.miaoaiwan.my.adapter.SettingBannerAdapter
import com.app.miaoaiwan.my.adapter.SettingsMenuAdapter
import com.app.miaoaiwan.my.bean.SettingMenuBean
import com.app.miaoaiwan.my.bean.UserHomeBean
import com.app.miaoaiwan.my.mvp.contract.UserHomeContract
import com.app.miaoaiwan.my.mvp.presenter.UserHomePresenter
import com.app.miaoaiwan.test.TestActivity
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.util.ThirdGameUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner

class TabMyActivity : BaseMvpNoTitleActivity(), UserHomeContract.IUserHomeView, OnSingleClickListener {
    /**
     * Reads and writes go through the UserPref delegate under Constants.USER_ID with an empty
     * default; the assignment in userHomeSuc writes through that delegate.
     */
    private var mUserId: String by UserPref(Constants.USER_ID, "")

    @InjectPresenter
    private var userHomePresenter: UserHomePresenter? = null

    private val mBannerTextDatas: MutableList<UserHomeBean.BannerBean> by lazy {
        mutableListOf()
    }

    /**
     * The adapter keeps this exact list instance, which is why userHomeSuc uses clear and addAll
     * on it instead of assigning a new list.
     */
    private val mBannerTextAdapter: SettingBannerAdapter by lazy {
        SettingBannerAdapter(mBannerTextDatas)
    }

    private val mSettingsMenuDatas: MutableList<SettingMenuBean> by lazy {
        mutableListOf()
    }

    /**
     * Shares mSettingsMenuDatas the same way, so item positions from the adapter index straight
     * into that list.
     */
    private val mSettingsMenuAdapter: SettingsMenuAdapter by lazy {
        SettingsMenuAdapter(mContext, mSettingsMenuDatas)
    }

    private var mHomeData:UserHomeBean?=null

    private val mTempDatas: MutableList<SettingMenuBean> by lazy {
        mutableListOf(
            SettingMenuBean("1", "推广达人", R.drawable.ic_menu_daren),
            SettingMenuBean("2", "进行中的任务", R.drawable.ic_menu_try),
            SettingMenuBean("3", "我的卡券", R.drawable.ic_menu_ticket),
            SettingMenuBean("4", "账户明细", R.drawable.ic_menu_account),
            SettingMenuBean("5", "邀请码", R.drawable.ic_menu_code),
            SettingMenuBean("6", "联系客服", R.drawable.ic_menu_service)
        )
    }

    /**
     * Time in milliseconds of the last inline ad request. Starting at 0 lets the first successful
     * response pass the ten-second check.
     */
    var time = 0L;
    /**
     * Gates the one-time view setup in userHomeSuc; it is cleared there on the first callback.
     */
    private var isFirst = true
    /**
     * True only between adShowed and adDismiss or adFail of the ad without a container; while
     * true, new responses do not request another.
     */
    private var isAdLoading = false

    /**
     * Formatted total income from the last response, forwarded to SettingActivity; it stays empty
     * until a response carries data.
     */
    private var mTotalIncome = "";

    override fun initContent() {
        // The skeleton stays over refreshLayout until the first userHomeSuc calls hideSkeleton.
        showSkeleton(findViewById<SmartRefreshLayout>(R.id.refreshLayout), R.layout.skeleton_activity_device_info)
    }

    /**
     * Every view routes to this activity's onSingleClick. The ?. call skips any view that
     * findViewById does not find. This is called only once, from the first userHomeSuc.
     */
    private fun initListener() {
        findViewById<TextView>(R.id.tv_withdraw)?.setOnSingleClickListener(this)
        findViewById<ImageView>(R.id.tv_my_back)?.setOnSingleClickListener(this)
        findViewById<ImageView>(R.id.tv_my_set)?.setOnSingleClickListener(this)
        findViewById<ImageView>(R.id.iv_avator)?.setOnSingleClickListener(this)
        findViewById<LinearLayout>(R.id.ll_balance)?.setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_today_earn)?.setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_income)?.setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_nickname)?.setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_user_id)?.setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_test1)?.setOnSingleClickListener(this)

    }

    override fun requestData() {
        userHomePresenter?.userHome()
    }

    /**
     * Requesting here means returning from any screen this activity opens reloads the data.
     */
    override fun onStart() {
        super.onStart()
        requestData()
    }

    fun refreshData() {
        requestData()
    }

    override fun setContentView(): Int {
        return R.layout.fragment_my;
    }

    /**
     * Matches the clicked view by reference against fresh findViewById lookups. tv_today_earn and
     * ll_balance lead to the same MyAccountActivity call with 0. The avatar, nickname and user ID
     * all open PersonInfoActivity.
     */
    override fun onSingleClick(v: View?) {
        if (v == findViewById<TextView>(R.id.tv_withdraw)) {
            ThirdGameUtil.jumpToSdk(mContext, "-9")
        } else if (v == findViewById<TextView>(R.id.tv_today_earn)) {
            MyAccountActivity.start(mContext,0)
        } else if (v == findViewById<ImageView>(R.id.tv_my_set)) {
            SettingActivity.start(mContext,mTotalIncome)
        }else if (v == findViewById<ImageView>(R.id.tv_my_back)) {
            back()
        }else if (v == findViewById<ImageView>(R.id.iv_avator)
            || v == findViewById<TextView>(R.id.tv_nickname)
            || v == findViewById<TextView>(R.id.tv_user_id)
        ) {
            PersonInfoActivity.start(mContext)
        } else if (v == findViewById<LinearLayout>(R.id.ll_balance)) {
            MyAccountActivity.start(mContext,0)
        } else if (v == findViewById<TextView>(R.id.tv_test1)) {
            TestActivity.start(mContext)
        }
    }


    override fun userHomeSuc(data: UserHomeBean?) {
        // This block runs before the null check. A null first response therefore still removes the
        // skeleton and wires the views. Setting isFirst before the init calls keeps later
        // responses from registering adapters and listeners again.
        if (isFirst) {
            //设置根布局背景色
            findViewById<LinearLayout>(R.id.rootLayout).setBackgroundColor(Color.parseColor("#FF576C"))
            hideSkeleton()
            isFirst = false
            initListener()
            initRecycleViews()
            initBanner()
        }
        if (data != null) {
            mUserId = data.userInfo.userId
            // A null or empty bannerList only hides the banner. The old entries stay in
            // mBannerTextDatas and show again once a later response brings a non-empty list.
            if (data.bannerList.isNullOrEmpty()) {
                findViewById<Banner<*, *>>(R.id.banner).gone()
            } else {
                mBannerTextDatas.clear()
                mBannerTextDatas.addAll(data.bannerList)
                mBannerTextAdapter.notifyDataSetChanged()
                findViewById<Banner<*, *>>(R.id.banner).visible()
            }
            //菜单数据
            mSettingsMenuDatas.clear()
            // Each menu entry is rebuilt as a SettingMenuBean. canUsedCardCount is passed as its
            // own argument and also inside the whole extendData.
            data.menus.forEach {
                mSettingsMenuDatas.add(
                    SettingMenuBean(
                        it.jumpType,
                        it.title,
                        it.icon,
                        it.extendData.canUsedCardCount,
                        it.link,
                        it.extendData,
                        it.packageName,
                        it.commandWord
                    )
                )
            }
            mSettingsMenuAdapter.notifyDataSetChanged()
            /*初始化UI*/
            val income = findViewById<TextView>(R.id.tv_income)
            income.text = "已加入红包财神" + data.userInfo.registerDays + "天"

            mHomeData = data
            /*加载图片*/
            GlideUtil.loadCircle(
                context = mContext,
                url = data.userInfo.headimgUrl,
                imageView = findViewById(R.id.iv_avator),
                placeHolder = R.drawable.ic_default_avator,
                error = R.drawable.ic_default_avator
            )
            /*用户昵称*/
            val nickname = findViewById<TextView>(R.id.tv_nickname)
            nickname.text = data.userInfo.nickname
            /*用户id*/
            val userId = findViewById<TextView>(R.id.tv_user_id)
            userId.text = "我的ID:" + data.userInfo.userId

            val masterId = findViewById<TextView>(R.id.tv_master_id)
            masterId.text = "师傅ID:" + data.userInfo.inviterId

            /*累计已赚*/
            mTotalIncome = StringUtil.toDouble(data.userWallet.income, 2)
            val todayEarn = findViewById<TextView>(R.id.tv_today_earn)
            todayEarn.text = "累计已赚" + mTotalIncome + "元"

            /*余额 */
            val balance = findViewById<TextView>(R.id.tv_balance)
            balance.text = "￥" + StringUtil.toDouble(data.userWallet.balance, 2)
            // Both the response flag and isAdLoading must allow it. With "1" and no ad currently
            // showed, each response starts a new request on mLoadAdView2.
            if (data.chapingAdvert.isAdvert == "1" && !isAdLoading) {

                val chaping = data.chapingAdvert
                mLoadAdView2.getAdNew(
                    chaping.adType, chaping.location, "0",
                    stateListener = object : LoadAdView.StateListener {
                        override fun adShowed() {
                            isAdLoading = true
                        }

                        override fun adDismiss() {
                            isAdLoading = false
                        }

                        override fun adFail() {
                            isAdLoading = false
                        }
                    }
                )

            }
            val nowtime = System.currentTimeMillis()
            // Throttles the inline ad to one request per ten seconds. Example: a request at 100000
            // ms sets time; a response at 105000 gives 5000, which is not above 10000, so it is
            // skipped; one at 111000 gives 11000 and may request again.
            if (nowtime - time > 10 * 1000) {
                val ad = data.isAdvert
                if (ad.isAdvert == "1") {
                    // time is updated only when a request is actually made, so a response with the
                    // flag off does not restart the ten-second wait.
                    time = System.currentTimeMillis()
                    mLoadAdView.getAdNew(
                        ad.adType, ad.location, "0",
                        viewContainer = findViewById<MaxHeightFrameLayout>(R.id.fl_info_ad)
                    )
                }
            }
        }

    }

    /**
     * Loads the ad shown inside fl_info_ad. It is kept apart from mLoadAdView2, so each loader has
     * its own instance.
     */
    private val mLoadAdView: LoadAdView by lazy {
        LoadAdView(
            this
        )
    }

    private val mLoadAdView2: LoadAdView by lazy {
        LoadAdView(
            this
        )
    }


    /**
     * The click listener reads mSettingsMenuDatas at click time, so it always uses the entries
     * from the most recent response. Menu type, link, packageName and commandWord come from the
     * bean itself; the rest come from extendData.
     */
    private fun initRecycleViews() {
        findViewById<RecyclerView>(R.id.rv_menu).let {
            it.adapter = mSettingsMenuAdapter
            mSettingsMenuAdapter.setMItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    mSettingsMenuDatas[position].apply {
                        ThirdGameUtil.jumpToSdk(
                            mContext,
                            this.type,
                            this.extendData.taskId,
                            packageName = this.packageName,
                            originalId = this.extendData.originalId,
                            path = this.extendData.path,
                            itemType = this.extendData.itemType,
                            link = this.link,
                            labelName= this.extendData.lableName,
                            commandWord = this.commandWord
                        )
                    }
                }
            })
        }
    }


    /**
     * 初始化banner
     */
    private fun initBanner() {
        // The lifecycle observer ties the banner's auto-play to this activity. Swiping is
        // disabled, so pages change only on their own.
        findViewById<Banner<*, *>>(R.id.banner)?.apply {
            addBannerLifecycleObserver(this@TabMyActivity)
                .setUserInputEnabled(false)//禁止滑动
                .setAdapter(mBannerTextAdapter)
                .start()
            // The bean argument is ignored; the entry is looked up again by position in
            // mBannerTextDatas. Unlike the menu, link, packageName and commandWord all come from
            // extendData here.
            mBannerTextAdapter.setOnBannerListener { bean, position ->
                mBannerTextDatas[position].apply {
                    ThirdGameUtil.jumpToSdk(
                        mContext,
                        this.jumpType,
                        this.extendData.taskId,
                        link = this.extendData.link,
                        originalId = this.extendData.originalId,
                        path = this.extendData.path,
                        itemType = this.extendData.itemType,
                        packageName =  this.extendData.packageName,
                        commandWord = this.extendData.commandWord,
                        labelName = this.extendData.lableName,
                    )
                }
            }
        }
    }

    companion object {
        // Jump
        fun start(context: Context) {
            // No flags are added, so callers must pass an Activity context. Android does not allow
            // startActivity from a non-activity context without FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(
                Intent(context, TabMyActivity::class.java)
            )
        }
    }


}
