package com.app.miaoaiwan.sign

import appserver.ApiServer
import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.sign.bean.ReadPacketData
import com.app.miaoaiwan.sign.bean.RedPackBean
import com.app.miaoaiwan.sign.bean.RedPackReceiveBean
import com.app.miaoaiwan.sign.bean.SignMainBean
import com.app.miaoaiwan.sign.bean.SignNewRewardBean
import com.app.miaoaiwan.sign.bean.StartTomorrowBean
import com.app.miaoaiwan.sign.mvp.contract.CarveUpPopContract
import com.app.miaoaiwan.sign.mvp.contract.RedPacketContract
import com.app.miaoaiwan.sign.mvp.contract.RedPacketRewardContract
import com.app.miaoaiwan.sign.mvp.contract.SignMainContract
import com.app.miaoaiwan.sign.mvp.contract.SignNewRewardContract
import com.app.miaoaiwan.sign.mvp.contract.StartTomorrowSignContract
import com.app.miaoaiwan.sign.mvp.presenter.CarveUpPopPresenter
import com.app.miaoaiwan.sign.mvp.presenter.RedPackPresenter
import com.app.miaoaiwan.sign.mvp.presenter.RedPackRewardPresenter
import com.app.miaoaiwan.sign.mvp.presenter.SignMainPresenter
import com.app.miaoaiwan.sign.mvp.presenter.SignNewRewardPresenter
import com.app.miaoaiwan.sign.mvp.presenter.StartTomorrowSignPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignTest {
    private lateinit var server: ApiServer
    private val view = View()

    /** What reaches the screens' callbacks. */
    class View : SignMainContract.ISignMainView, SignNewRewardContract.ISignNewRewardView,
        StartTomorrowSignContract.IStartTomorrowSignView, RedPacketContract.IRedPacketView,
        RedPacketRewardContract.IRedPacketRewardView, CarveUpPopContract.ICarveUpPopView {
        var result: Any? = null
        var failCode: Int? = null
        override fun showLoading(showContent: Boolean) {}
        override fun showContent() {}
        override fun signMainSuc(data: SignMainBean) { result = data }
        override fun signNewRewardSuc(data: SignNewRewardBean) { result = data }
        override fun signNewRewardFail(code: Int?, message: String?) { failCode = code }
        override fun startTomorrowSignSuc(data: StartTomorrowBean) { result = data }
        override fun redPacketSuc(data: RedPackBean) { result = data }
        override fun redPacketRewardSuc(data: RedPackReceiveBean) { result = data }
        override fun redPacketRewardFail(code: Int?, message: String?) { failCode = code }
        override fun carveUpPopSuc(data: ReadPacketData) { result = data }
    }

    @Before
    fun setUp() {
        server = TestServer.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <P : BasePresenter<*>, T> P.ask(call: P.() -> Unit): T? {
        view.result = null
        view.failCode = null
        attachView(view)
        call()
        TestServer.await { view.result != null || view.failCode != null }
        return view.result as T?
    }

    private fun signMain(): SignMainBean = SignMainPresenter().ask { signMain() }!!
    private fun sign(): SignNewRewardBean? = SignNewRewardPresenter().ask { signNewReward() }
    private fun nextDay(days: Long = 1) {
        server.state.today = server.state.today.plusDays(days)
    }

    @Test
    fun dailySignPaysOnceAndTheSignPageShowsTodaySigned() {
        assertEquals("1", signMain().signInStatus)
        val reward = sign()!!
        assertEquals("1.00" to "第1天签到奖励", reward.rewardMoney to reward.label)
        assertEquals(100L, server.state.balance)
        val page = signMain()
        assertEquals(listOf("4", "2", "已连续签到1天", "0.30"),
            listOf(page.signInStatus, page.btnData.status, page.title, page.btnData.rewardMoney))
        assertEquals(null, sign())
        assertEquals(ApiServer.REPEATED, view.failCode)
        assertEquals(100L, server.state.balance)
    }

    @Test
    fun startTomorrowDoublesTheNextSignAndABrokenStreakStartsOver() {
        sign()
        val tomorrow: StartTomorrowBean = StartTomorrowSignPresenter().ask { startTomorrowSign() }!!
        assertEquals(listOf("0.60", "0.30", "6", "1"), listOf(tomorrow.rewardMoney, tomorrow.baseRewardMoney,
            tomorrow.canUseCardNum, tomorrow.canUseCardList[0].status))
        nextDay()
        assertEquals("0.60", signMain().btnData.rewardMoney)
        assertEquals("第2天签到奖励", sign()!!.label)
        nextDay(2)
        assertEquals("1.00", sign()!!.rewardMoney)
        assertEquals(100L + 60 + 100, server.state.balance)
    }

    @Test
    fun redPacketIsClaimedOnceAndUnknownIdsAreNotFound() {
        val packet: RedPackBean = RedPackPresenter().ask { redPacket() }!!
        assertEquals(null, RedPackRewardPresenter().ask<RedPackRewardPresenter, Any> { redPacketReward("red-2000-01-01") })
        assertEquals(ApiServer.NOT_FOUND, view.failCode)
        val claim: RedPackReceiveBean = RedPackRewardPresenter().ask { redPacketReward(packet.recordId) }!!
        assertEquals("0.88", claim.money)
        assertEquals(null, RedPackRewardPresenter().ask<RedPackRewardPresenter, Any> { redPacketReward(packet.recordId) })
        assertEquals(ApiServer.REPEATED, view.failCode)
        assertEquals(88L, server.state.balance)
        assertEquals("已领取", RedPackPresenter().ask<RedPackPresenter, RedPackBean> { redPacket() }!!.buttonName)
    }

    @Test
    fun carveUpPopShowsOncePerDay() {
        val pop = { CarveUpPopPresenter().ask<CarveUpPopPresenter, ReadPacketData> { carveUpPop() }!!.list }
        val first = pop()
        assertEquals(listOf("1", "0", "0"), first.map { it.isCurrent })
        assertEquals("2", first.last().type)
        assertEquals(0, pop().size)
        nextDay()
        assertEquals(3, pop().size)
    }
}
