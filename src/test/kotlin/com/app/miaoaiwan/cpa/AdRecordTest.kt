/*
 * Exercises ad fetching and ad-reward recording against the local test server. GetAdPresenter
 * fetches an AdvertInfo, RecordAdPresenter or GameModel.recordAd records its play, and the server
 * state's balance shows which records paid. The nested View keeps each record answer so a test can
 * wait until the expected number has arrived.
 */
package com.app.miaoaiwan.cpa

import appserver.ApiServer
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.bean.AdvertInfo
import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.game.mvp.GameModel
import com.app.miaoaiwan.game.mvp.contract.GetAdContract
import com.app.miaoaiwan.game.mvp.contract.RecordAdContract
import com.app.miaoaiwan.game.mvp.presenter.GetAdPresenter
import com.app.miaoaiwan.game.mvp.presenter.RecordAdPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdRecordTest {
    /**
     * Only recordAdSuc keeps anything: answers are appended in arrival order, so records[0] is the
     * first recordAd answer.
     */
    class View : GetAdContract.IGetAdView, RecordAdContract.IRecordAdView {
        val records = mutableListOf<RecordSucBean>()
        override fun getAdSuc() {}
        override fun recordAdSuc(data: RecordSucBean) { records.add(data) }
        override fun showLoading(showContent: Boolean) {}
        override fun showContent() {}
    }

    private lateinit var server: ApiServer
    private val view = View()
    private val model = GameModel()

    /**
     * call blocks until the presenter's observer reports, then data is read; lastPlatform names
     * the platform the previous ad came from.
     */
    private fun ad(type: String, lastPlatform: String): AdvertInfo =
        call<AdvertInfo> { GetAdPresenter().apply { attachView(view) }.getAdNew(type, "2", lastPlatform, it) }.data!!

    @Before
    fun setUp() {
        server = TestServer.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aRewardVideoRewardAddsMoneyOnceAndTheNextAdComesFromAnotherPlatform() {
        val ad = ad("1", "")
        assertEquals("2", ad.adPlatform)
        val presenter = RecordAdPresenter().apply { attachView(view) }
        // The "2" record answers with an empty title and pays nothing; the "4" record that follows
        // answers rewardMoney 0.50 and raises the balance to 50, so the balance counts hundredths.
        presenter.recordAd("2", ad.adId, "0", "2", true, ruleId = ad.ruleId)
        TestServer.await { view.records.size == 1 }
        presenter.recordAd("4", ad.adId, "0", "2", true, ruleId = ad.ruleId)
        TestServer.await { view.records.size == 2 }
        assertEquals("", view.records[0].title)
        assertEquals("0.50", view.records[1].rewardMoney)
        assertEquals(50L, server.state.balance)

        // Recording "4" a second time for the same ad is answered REPEATED and the balance stays
        // at 50.
        assertEquals(ApiServer.REPEATED, call<RecordSucBean> { model.recordAd("4", ad.adId, "0", "2", true, false, "", "", it) }.code)
        assertEquals(50L, server.state.balance)
        // Passing platform "2" as lastPlatform makes the next type "1" ad come from platform "3".
        assertEquals("3", ad("1", ad.adPlatform).adPlatform)
    }

    @Test
    fun unknownAdsAreRefusedAndAPlacementWithoutSlotsHasNoCode() {
        // An ad id the server never handed out is NOT_FOUND; type "9" answers an empty advertCode;
        // a type "5" ad records with 200 but leaves the balance at 0.
        assertEquals(ApiServer.NOT_FOUND, call<RecordSucBean> { model.recordAd("4", "ad99", "0", "2", true, false, "", "", it) }.code)
        assertEquals("", ad("9", "").advertCode)
        val banner = ad("5", "")
        assertEquals(200, call<RecordSucBean> { model.recordAd("4", banner.adId, "0", "2", true, false, "", "", it) }.code)
        assertEquals(0L, server.state.balance)
    }
}
