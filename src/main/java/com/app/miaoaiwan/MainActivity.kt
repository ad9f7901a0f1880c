/*
 * Runs the main screen: it hosts the home fragment in a container, checks a server for hot
 * patches, and lets other screens change the bottom tab text, icons and a rotating banner. Setup
 * happens in initContent. It stores device ids and tags crash reports, adds the home fragment,
 * initializes a game SDK and registers for EventBus. onResume asks the presenter for a hot patch
 * at most once a minute. The result arrives in hotPatchSuc, which saves it in Constants and
 * downloads the patch for Tinker. A later HotPatchEvent reads that saved bean to show a restart
 * dialog. onNewIntent routes on the "index" extra.
 */
package com.app.miaoaiwan

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.woochen.common_config.mvp.InjectPresenter
import cn.woochen.common_config.util.FragmentManagerHelper
import cn.woochen.common_config.util.PackageUtil
import cn.woochen.common_config.util.ResourceUtil
import cn.woochen.common_config.util.UserPref
import cn.woochen.common_config.util.setOnSingleClickListener
import cn.woochen.common_ui.navigation.TabBottomNavigation
import cn.woochen.common_ui.navigation.iterator.ListTabIterator
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.event.HotPatchEvent
import com.app.miaoaiwan.common.helper.UserManageHelper
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.DistributeView
import com.app.miaoaiwan.common.widget.SignPopView
import com.app.miaoaiwan.common.widget.TabMainView
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.home.adapter.GameTabAdapter
import com.app.miaoaiwan.home.bean.HotPatchBean
import com.app.miaoaiwan.home.mvp.contract.HotPatchContract
import com.app.miaoaiwan.home.mvp.presenter.HotPatchPresenter
import com.app.miaoaiwan.third_game.bean.GameTabBean
import com.app.miaoaiwan.util.ActivityUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.DeviceResUtil
import com.app.miaoaiwan.util.LocationUtil
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.util.getUniqueOaid
import com.fc.tjcpl.sdk.TJSDK
import com.fendasz.moku.planet.entity.MokuOptions
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import com.king.app.updater.http.HttpManager
import com.king.app.updater.http.IHttpManager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.tinker.lib.tinker.TinkerInstaller
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.listener.OnGetOaidListener
import com.youth.banner.Banner
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseMvpNoTitleActivity(), HotPatchContract.IHotPatchView {

    /**
     * Time in milliseconds of the last hot patch request. It starts at 0, so the first onResume
     * always sends a request.
     */
    var time: Long = 0

    /**
     * Time of the back press that showed the exit tip. A second press within 2000 ms of it exits
     * the app.
     */
    private var exitTime: Long = 0

    /**
     * The presenter is only called through ?., so if it is null the hot patch check is skipped
     * without an error.
     */
    @InjectPresenter
    private var mHotPatchPresenter: HotPatchPresenter? = null

    private val rxPermissions: RxPermissions by lazy {
        RxPermissions(this)
    }

    /**
     * Read by index together with mTabNames in initBottomNav. The loop runs over mTabNames.size,
     * so this array must have at least as many entries.
     */
    private val mTabRes =
        arrayOf(
            R.drawable.select_tab_home,
            R.drawable.select_tab_hall,
            R.drawable.select_tab_game,
            R.drawable.select_tab_sign,
            R.drawable.select_tab_my
        )

    /**
     * Gathers the tab views built in initBottomNav so the navigation bar can take them in one
     * addItem call.
     */
    private val mTabIterator = ListTabIterator<TabMainView>()

    private val mTabNames = arrayOf(
        R.string.tab_home,
        R.string.tab_game,
        R.string.tab_hall,
        R.string.tab_sign,
        R.string.tab_my
    )

    //碎片管理
    private val mFragmentManagerHelper: FragmentManagerHelper by lazy {
        // Fragments are placed in fl_container. Because this is lazy, supportFragmentManager is
        // first read when a fragment is added, not while the activity is being constructed.
        FragmentManagerHelper(supportFragmentManager, R.id.fl_container)
    }

    /**
     * The only fragment this activity manages; switchTab and onNewIntent create a new one when
     * needed.
     */
    private var mHomeFragment: NewTabHomeFragment? = null
    /**
     * Persisted preference values with "" as the default. getDeviceOaid fills mOaid and mOaid2
     * only while they are empty, so later launches reuse the stored ids.
     */
    private var mOaid by UserPref(Constants.DEVICE_OAID, "")
    private var mOaid2 by UserPref(Constants.DEVICE_OAID2, "")
    private var mOaid3 by UserPref(Constants.DEVICE_OAID3, "")
    private var mUserId by UserPref(Constants.USER_ID, "")
    var currenPositon = 0
        private set
    private var ofFloat: ValueAnimator? = null
    var hasShowAd = false
    private var showGuide = false
    /**
     * Built on first access, so userId and oaid are the values held at that moment; later changes
     * are not picked up.
     */
    private val mMokuOptions: MokuOptions by lazy {
        MokuOptions().apply {
            putString("userId", mUserId)
            putString("appId", "YOUR_MOKU_APP_ID")
            putString("appSecret", "YOUR_MOKU_APP_SECRET")
            putString("oaid", getUniqueOaid())
            putString("imei", DeviceResUtil.imei)
            putInteger("cutInType", 2)
            putString("wxAppId", "YOUR_WX_APP_ID")
            putString("titleText", "搜索任务")
            putString("statusBarColor", "#000000")
            putString("titleTextColor", "#333333")
            putString("tabIndicatorColor", "#FF585E")
        }
    }
    private var tabClickTime = 0L
    override fun setContentView(): Int = R.layout.activity_main
    private var currentTabStatus = ""
    private var showReardMoney = ""
    private var showTabStatus = ""
    /**
     * Shared list behind mBannerTextAdapter. changeBottomTab clears and refills it, then notifies
     * the adapter.
     */
    private val mBannerTextDatas: MutableList<GameTabBean> by lazy {
        mutableListOf()
    }
    private val mBannerTextAdapter: GameTabAdapter by lazy {
        GameTabAdapter(mBannerTextDatas)
    }

    private val mLocationUtil: LocationUtil by lazy {
        LocationUtil()
    }

    private val mSignPopView: SignPopView by lazy {
        SignPopView(this)
    }

    private var mRedPacketForce = ""

    private val mDistributeView: DistributeView by lazy {
        DistributeView(this)
    }

    /**
     * The id and crash-report steps are inside try, so an exception there still lets the fragment,
     * SDK and EventBus setup run. The register call here is paired with the unregister in
     * onDestroy.
     */
    override fun initContent() {
        setStatusBarStyle(true)
        try {
            getDeviceOaid()
            CrashReport.putUserData(this, "userId", mUserId)
            CrashReport.putUserData(this, "oaid", getUniqueOaid())
            CrashReport.putUserData(this, "tinker_id", "1")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        requestPermission()
        initFragments()
        initThirdGame()
        initAd()
        EventBus.getDefault().register(this);
    }

    override fun onResume() {
        super.onResume()
        // Example: with time = 0, a resume at 100000 sends a request and sets time to 100000. A
        // resume at 130000 differs by 30000, so it is skipped.
        if (System.currentTimeMillis() - time > 60000L) {
            time = System.currentTimeMillis()
            mHotPatchPresenter?.hotPatch()
        }
        //开启了USB调试时提示并重新登录
        if (!UrlConstainer.SHOW_LOG && Settings.Secure.getInt(
                contentResolver,
                Settings.Global.ADB_ENABLED,
                0
            ) > 0
        ) {
            showToast("您设备开启了【USB调试】请关闭后重新登录")
            UserManageHelper.reLogin()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. It only acts when the event code is "200" and the stored bean's
     * isHotStart is "1". Setting hasDialog keeps onNewIntent index 10 from opening the distribute
     * view over this dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HotPatchEvent) {
        if (event.code == "200") {
            val mHotPatchBean = Constants.mHotPatchBean
            if (mHotPatchBean?.isHotStart() == "1") {
                NewTabHomeFragment.hasDialog = true
                val simpleDialog = SimpleDialogUtil.create(
                    mContext,
                    layout = R.layout.dialog_force_hot_update_apk, isCancelShow = false
                )
                simpleDialog?.let {
                    val tvTitle = it.getView(R.id.title) as TextView?
                    val content = it.getView(R.id.content) as TextView?
                    if (tvTitle != null) {
                        // The title shows the installed version name with a "v" prefix.
                        tvTitle.text = "v${PackageUtil.getCurrentVersionName(mContext)}"
                    }
                    if (content != null) {
                        content.text = mHotPatchBean?.content?.toHtml()
                    }
                    val tv_force_update =
                        it.getView(R.id.bt1) as TextView?
                    if (mHotPatchBean?.isForce() == "1") {
                        tv_force_update?.visibility = View.GONE
                    } else {
                        tv_force_update?.visibility = View.VISIBLE
                    }
                    tv_force_update?.setOnClickListener {
                        simpleDialog.dismiss()
                    }
                    val tv_sure_update = it.getView(R.id.bt2) as TextView?
                    tv_sure_update?.setOnSingleClickListener(singleClickListener = {
                        run {
                            // The installed patch is loaded when the app starts again.
                            packageManager.getLaunchIntentForPackage(packageName)?.let { intent -> startActivity(intent) }
                            ActivityUtil.appExit(mContext)
                        }
                    })
                }
                simpleDialog?.show()
            }
        }
    }

    /**
     * The bean is stored in Constants first so onMessageEvent can read it later. A download starts
     * only for a non-empty URL. The file goes into the app's internal filesDir and is named from
     * the current millisecond count plus ".apk", so each download gets a new name.
     */
    override fun hotPatchSuc(data: HotPatchBean) {
        Constants.mHotPatchBean = data
        if (!TextUtils.isEmpty(data.getUrl())) {
            HttpManager.getInstance().download(
                data.getUrl(),
                filesDir.absolutePath,
                System.currentTimeMillis().toString() + ".apk",
                LinkedHashMap<String, String>(),
                object : IHttpManager.DownloadCallback {
                    override fun onStart(url: String?) {
                        logcom("onStart")
                    }

                    override fun onProgress(progress: Long, total: Long) {
                    }

                    override fun onFinish(file: File?) {
                        logcom("onFinish:" + file?.absolutePath)
                        // Hands the downloaded file path to Tinker. If the callback gives a null
                        // file, the path passed is null too.
                        TinkerInstaller.onReceiveUpgradePatch(
                            application,
                            file?.absolutePath
                        )
                    }

                    override fun onError(e: Exception?) {
                        logcom("onError:" + e?.localizedMessage)
                    }

                    override fun onCancel() {
                    }
                })
        }
    }


    private fun initThirdGame() {
        // Uses the user id stored at the time this runs; a later change to USER_ID is not passed
        // to the SDK here.
        TJSDK.init(
            "YOUR_TJ_APP_ID",
            "YOUR_TJ_APP_KEY",
            mUserId
        );
    }

    private fun initAd() {
    }

    /**
     * Returns early if the layout has no bottom_nav. The item is cast to TabMainView, so a
     * different view type throws. A missing tabView or text view means nothing changes.
     */
    fun changeTabText(position: Int, content: String = "") {
        findViewById<TabBottomNavigation>(R.id.bottom_nav) ?: return
        val layout = findViewById<TabBottomNavigation>(R.id.bottom_nav)
            .getItemView(position) as TabMainView
        val tab: TextView? = layout.tabView?.findViewById(R.id.tv_tab_name)
        tab?.text = content
    }

    /**
     * Shows or hides the shadow overlay and keeps the showGuide flag in step with it.
     */
    fun showGuide(show: Boolean) {
        if (show) {
            findViewById<View>(R.id.view_shadow).visible()
            showGuide = true
        } else {
            findViewById<View>(R.id.view_shadow).gone()
            showGuide = false
        }
    }

    fun changeTabPic(position: Int, resId: Int) {
        findViewById<TabBottomNavigation>(R.id.bottom_nav) ?: return
        val layout = findViewById<TabBottomNavigation>(R.id.bottom_nav)
            .getItemView(position) as TabMainView
        val ivTab: ImageView? = layout.tabView?.findViewById(R.id.iv_tab_icon)
        ivTab?.setImageResource(resId)
    }

    /**
     * The adapter is attached only once, while it is still null, and user swiping is turned off.
     * The data is rebuilt only when the reward or status differs from the last call. Example: (2,
     * "0.3", "1") shows "微信红包" and "0.3元待领". Repeating the same call changes nothing. Status "0"
     * then switches to two image items, the second labeled "0.3元".
     */
    fun changeBottomTab(position: Int, rewardMoney: String = "",currentTabStatus:String) {
        findViewById<TabBottomNavigation>(R.id.bottom_nav) ?: return
        val layout = findViewById<TabBottomNavigation>(R.id.bottom_nav)
            .getItemView(position) as TabMainView
        val banner: Banner<GameTabBean, GameTabAdapter>? = layout.tabView?.findViewById(R.id.fl_sub)
        if (banner?.visibility != View.VISIBLE) banner?.visible()
        if (banner?.adapter == null && banner != null) banner.addBannerLifecycleObserver(this).setUserInputEnabled(false)
            .setAdapter(mBannerTextAdapter).start()
        if(currentTabStatus == "1"){
            if (showReardMoney != rewardMoney || showTabStatus != currentTabStatus) {
                showReardMoney = rewardMoney
                showTabStatus = currentTabStatus
                mBannerTextDatas.clear()
                mBannerTextDatas.add(GameTabBean(text = "微信红包"))
                mBannerTextDatas.add(GameTabBean(text = rewardMoney + "元待领"))
                mBannerTextAdapter.notifyDataSetChanged()
            }
        }else{
            if(showReardMoney != rewardMoney || showTabStatus != currentTabStatus){
                showReardMoney = rewardMoney
                showTabStatus = currentTabStatus
                mBannerTextDatas.clear()
                mBannerTextDatas.add(GameTabBean(localId = R.drawable.ic_tab_exchange))
                mBannerTextDatas.add(GameTabBean(localId = R.drawable.ic_tab_up,"${rewardMoney}元"))
                mBannerTextAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 获取设备标识
     */
    private fun getDeviceOaid() {
        // Both lookups are asynchronous and write to preferences in their callbacks. An OAID error
        // is ignored, so mOaid stays empty and the lookup is tried again on the next initContent.
        // A null Umeng result is stored as "".
        if (TextUtils.isEmpty(mOaid)) {
            DeviceID.getOAID(this, object : IGetter {
                override fun onOAIDGetComplete(result: String) {
                    mOaid = result
                }

                override fun onOAIDGetError(error: Exception) {
                }
            })
        }
        if (TextUtils.isEmpty(mOaid2)) {
            UMConfigure.getOaid(this,
                OnGetOaidListener { s -> mOaid2 = s ?: "" })
        }
    }
    /**
     * 初始化 fragment集合
     */
    private fun initFragments() {
        // Starts a location request, then adds the home fragment under the tag "main".
        mLocationUtil.requestlocation(this)
        mHomeFragment = NewTabHomeFragment.newInstance()
        mFragmentManagerHelper.addFragment(mHomeFragment!!, "main")
    }

    /**
     * Builds one TabMainView per entry in mTabNames. A click on any item is passed to switchTab.
     */
    private fun initBottomNav() {
        findViewById<TabBottomNavigation>(R.id.bottom_nav)
            .setItemGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val length = mTabNames.size
        var layout: View?
        for (i in 0 until length) {
            layout = TabMainView.Builder(mContext)
                .name(ResourceUtil.getString(mTabNames[i]))
                .icon(mTabRes[i])
                .build()
            mTabIterator.addItem(layout as TabMainView)
        }
        findViewById<TabBottomNavigation>(R.id.bottom_nav).addItem(mTabIterator)
        findViewById<TabBottomNavigation>(R.id.bottom_nav).setOnItemClickListener(object :
            TabBottomNavigation.OnItemClickListener {
            override fun onItemClick(position: Int) {
                switchTab(position)
            }
        })
    }

    fun getReadPackData(redPacketForce: String) {
        mRedPacketForce = redPacketForce
    }

    /**
     * 切换 fragment
     *
     * @param position 索引
     */
    fun switchTab(position: Int) {
        // Only position 0 is handled; any other index throws IllegalArgumentException. An existing
        // home fragment gets its status bar style reset and its data refreshed before it is shown;
        // otherwise a new one is created. The AllowingStateLoss call lets the commit go through
        // even after the state has been saved.
        when (position) {
            0 -> {
                if (mHomeFragment != null) {
                    mHomeFragment!!.setStatusBarStyle(true)
                    mHomeFragment?.refreshData()
                    mFragmentManagerHelper.swithFragmentAllowingStateLoss(
                        mHomeFragment!!,
                        "main"
                    )
                } else {
                    setStatusBarStyle(true)
                    mHomeFragment = NewTabHomeFragment.newInstance()
                    mFragmentManagerHelper.swithFragmentAllowingStateLoss(
                        mHomeFragment!!,
                        "main"
                    )
                }
            }
            else -> throw IllegalArgumentException("the index of fragment does not exist!")
        }
    }

    override fun onBackPressed() {
        // Only acts when the home fragment's scrollTop returns true. super is never called, so the
        // back key does not close the activity by itself.
        if (mHomeFragment?.scrollTop() == true) {
            // Example: a press at 5000 with exitTime 0 shows the tip. A press at 6500 is within
            // 2000 ms, so the app exits.
            if (System.currentTimeMillis() - exitTime > 2000) {
                showToast(R.string.tip_exit)
                exitTime = System.currentTimeMillis()
            } else {
                ActivityUtil.appExit(mContext)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // -1 is the value read when the intent has no "index" extra.
        val index = intent?.getIntExtra("index", -1)
        when (index) {
            10 -> {
                // Posting with a 0 ms delay runs the distribute view on a later turn of the main
                // message loop. It is skipped if a hot update dialog has set hasDialog.
                findViewById<TabBottomNavigation>(R.id.bottom_nav).postDelayed({
                    if (!NewTabHomeFragment.hasDialog){
                        mDistributeView.toDistribute()
                    }
                }, 0)
            }
            -1 -> {
                // Clears every fragment and puts a fresh home fragment in its place.
                mFragmentManagerHelper.clear()
                mHomeFragment = NewTabHomeFragment.newInstance()
                mFragmentManagerHelper.replaceFragmentAllowingStateLoss(mHomeFragment!!, "main")
            }
            1 -> {
            }
            else -> switchTab(index!!)
        }
    }

    override fun onStop() {
        super.onStop()
        // Resets the shared dispenseType to -1 each time the activity stops.
        Constants.dispenseType = -1
    }

    /**
     * Because super is not called, nothing is written to the Bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        //不保存实例状态
    }

    companion object {
        /**
         * Puts the tab index in the "index" extra. When the intent reaches a running instance
         * through onNewIntent, the values 10, -1, 1 and 0 are handled there.
         */
        fun start(context: Context, index: Int) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }

    private fun requestPermission() {
    }
}
