/*
 * Tests the home-page presenters and the claim endpoints of HomeModel against the test server.
 * Presenter answers all reach one view object that appends them to results; next runs a request
 * and waits for that list to grow. request instead hands a model method a BaseObserver and gives
 * back the data or the error code, which the claim rules compare with HTTP-like codes.
 */
package com.app.miaoaiwan.home

import appserver.ApiServer
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.mvp.contract.CpaDeviceContract
import com.app.miaoaiwan.common.mvp.presenter.CpaDevicePresenter
import com.app.miaoaiwan.home.bean.HotPatchBean
import com.app.miaoaiwan.home.bean.MainPageBean
import com.app.miaoaiwan.home.bean.MyHistoryTask
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.home.dialog.PopResultBean
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.home.mvp.contract.ClosePopupContract
import com.app.miaoaiwan.home.mvp.contract.HistoryTaskContract
import com.app.miaoaiwan.home.mvp.contract.HotPatchContract
import com.app.miaoaiwan.home.mvp.contract.MainPageContract
import com.app.miaoaiwan.home.mvp.contract.TaskPopupContract
import com.app.miaoaiwan.home.mvp.presenter.ClosePopupPresenter
import com.app.miaoaiwan.home.mvp.presenter.HistoryTaskPresenter
import com.app.miaoaiwan.home.mvp.presenter.HotPatchPresenter
import com.app.miaoaiwan.home.mvp.presenter.MainPagePresenter
import com.app.miaoaiwan.home.mvp.presenter.TaskPopupPresenter
import com.app.miaoaiwan.util.Constants
import io.reactivex.Observer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeModelTest {
    private lateinit var server: ApiServer
    /**
     * Every view callback appends here in order; "closed" and "reported" stand for the callbacks
     * that bring no data.
     */
    private val results = mutableListOf<Any>()

    private val view = object : MainPageContract.IMainPageView, TaskPopupContract.ITaskPopupView,
        ClosePopupContract.IClosePopupView, HistoryTaskContract.IHistoryTaskView, HotPatchContract.IHotPatchView,
        CpaDeviceContract.ICpaDeviceView {
        override fun mainPageSuc(data: MainPageBean) { results.add(data) }
        override fun taskPopupSuc(data: TaskPopupBean) { results.add(data) }
        override fun closePopupSuc() { results.add("closed") }
        override fun historyTaskSuc(data: MyHistoryTask) { results.add(data) }
        override fun hotPatchSuc(data: HotPatchBean) { results.add(data) }
        override fun cpaDeviceSuc() { results.add("reported") }
        override fun showLoading(showContent: Boolean) {}
        override fun showContent() {}
    }

    @Before
    fun setUp() {
        server = TestServer.start()
    }

    @After
    fun tearDown() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun <T> next(call: () -> Unit): T {
        val before = results.size
        call()
        TestServer.await { results.size > before }
        return results.last() as T
    }

    /** Calls a model method; answers the data on success, the error code otherwise. */
    private fun <T> request(call: (Observer<BaseBean<T>>) -> Unit): Any? {
        // Unit marks "no answer yet", because success may deliver null data and fail stores an Int
        // code.
        var answer: Any? = Unit
        call(object : BaseObserver<T>() {
            override fun success(data: T?, code: Int?, message: String?) { answer = data }
            override fun fail(e: CustomException, code: Int?, message: String?) { answer = code }
        })
        TestServer.await { answer != Unit }
        return answer
    }

    /**
     * Claims go to activity "9001" by default; claimRules shows activity "1" answers 404.
     */
    private fun receivePop(ruleId: String, activity: String = "9001") =
        request<PopResultBean> { HomeModel().receivePop(activity, ruleId, it) }

    private fun mainReceive(ruleId: String) = request<PopResultBean> { HomeModel().mainReceive(ruleId, it) }

    private fun <P : cn.woochen.common_config.mvp.BasePresenter<*>> P.attached() = apply { attachView(view) }

    @Test
    fun aClaimShowsOnTheHomePageAndInTheHistory() {
        val main = MainPagePresenter().attached()
        assertEquals("0.00", next<MainPageBean> { main.mainPage() }.userWalletMoney)
        // Claiming rule 101 pays 0.30, which the next home page shows as the wallet, together with
        // one notice.
        assertEquals("0.30", (receivePop("101") as PopResultBean).money)
        val page = next<MainPageBean> { main.mainPage() }
        assertEquals("0.30", page.userWalletMoney)
        assertEquals(1, page.noticeList.size)
        val history = HistoryTaskPresenter().attached()
        // History type "2" lists the 新人红包 claim, while type "1" is empty.
        assertEquals("新人红包", next<MyHistoryTask> { history.historyTask("1", "10", "2") }.taskRecords!![0].title)
        assertEquals(0, next<MyHistoryTask> { history.historyTask("1", "10", "1") }.taskRecords!!.size)
    }

    @Test
    fun aClosedPopupGivesWayToTheNext() {
        receivePop("101")
        val popup = TaskPopupPresenter().attached()
        // After the claim the popup is type 21; closing it makes the next popup type 22 with the
        // red-packet title.
        assertEquals("21", next<TaskPopupBean> { popup.taskPopup() }.popType)
        assertEquals("closed", next<String> { ClosePopupPresenter().attached().closePopup("21") })
        val next = next<TaskPopupBean> { popup.taskPopup() }
        assertEquals("22", next.popType)
        assertEquals("领取新人红包", next.extendData.title)
    }

    @Test
    fun aPatchIsOfferedUntilTheAppHasIt() {
        // With no patch kept, the server offers one ending in patch/2.apk; once that bean is kept,
        // the answer's url is empty.
        Constants.mHotPatchBean = null
        val presenter = HotPatchPresenter().attached()
        val patch = next<HotPatchBean> { presenter.hotPatch() }
        assertEquals(true, patch.getUrl()!!.endsWith("patch/2.apk"))
        Constants.mHotPatchBean = patch
        assertEquals("", next<HotPatchBean> { presenter.hotPatch() }.getUrl())
    }

    @Test
    fun theDeviceReportReachesTheServer() {
        assertEquals("reported", next<String> { CpaDevicePresenter().attached().cpaDevice() })
        // The report is stored once in the server's deviceReports.
        assertEquals(1, server.state.deviceReports.size)
    }

    @Test
    fun claimRules() {
        // Rule 102 is refused with 403, unknown rules and a wrong activity with 404, and rule 201
        // with 403 until 101 is claimed.
        assertEquals(403, receivePop("102"))
        assertEquals(404, receivePop("999"))
        assertEquals(404, receivePop("101", activity = "1"))
        assertEquals(403, mainReceive("201"))
        receivePop("101")
        // Claims repeat with 409; the balance of 80 is 30 from rule 101 plus 50 from rule 201.
        assertEquals(409, receivePop("101"))
        mainReceive("201")
        assertEquals(409, mainReceive("201"))
        assertEquals(404, mainReceive("999"))
        assertEquals(80L, server.state.balance)
        assertEquals(404, request<Any?> { HomeModel().closePop("5", it) })
    }
}
