package com.app.miaoaiwan.my

import appserver.ApiServer
import appserver.MyRoutes
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.my.bean.CarveUpBean
import com.app.miaoaiwan.my.bean.InviteHomeBean
import com.app.miaoaiwan.my.bean.InviteRewardBean
import com.app.miaoaiwan.my.bean.LotteryRewardReceiveBean
import com.app.miaoaiwan.my.bean.UseTicketBean
import com.app.miaoaiwan.my.mvp.MyModel
import io.reactivex.Observer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyModelTest {
    private lateinit var server: ApiServer
    private val model = MyModel()

    @Before
    fun setUp() {
        server = TestServer.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** code and data of one request through the model */
    private fun <T> call(request: (Observer<BaseBean<T>>) -> Unit): Pair<Int?, T?> {
        var result: Pair<Int?, T?>? = null
        request(object : BaseObserver<T>() {
            override fun success(data: T?, code: Int?, message: String?) {
                result = code to data
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                result = code to null
            }
        })
        TestServer.await { result != null }
        return result!!
    }

    @Test
    fun inviteClaimsNeedAFriendAndPayOnce() {
        assertEquals(ApiServer.NOT_FOUND, call<InviteRewardBean> { model.inviteReward(it) }.first)
        MyRoutes.friendJoined(server.state, "小明")
        MyRoutes.friendJoined(server.state, "小红")
        assertEquals("1", call<InviteHomeBean> { model.inviteHome(it) }.second!!.maxRewardData.canReceive)
        assertEquals("0", call<InviteRewardBean> { model.inviteReward(it) }.second!!.receiveStatus)
        assertEquals("1", call<InviteRewardBean> { model.inviteReward(it) }.second!!.receiveStatus)
        assertEquals(ApiServer.REPEATED, call<InviteRewardBean> { model.inviteReward(it) }.first)
        assertEquals(600L, server.state.balance)
    }

    @Test
    fun ticketsComeFromThreeTasksAndAreDrawnOnUseOrWhenTheStageCloses() {
        repeat(2) { MyRoutes.taskDone(server.state, "任务$it", "") }
        assertEquals(400, call<Any?> { model.lotteryReceive(it) }.first)
        MyRoutes.taskDone(server.state, "任务2", "")
        assertEquals(3, call<CarveUpBean> { model.carveUp(it) }.second!!.taskData.finishedNum)
        assertEquals(200, call<Any?> { model.lotteryReceive(it) }.first)
        repeat(3) { MyRoutes.videoWatched(server.state) }
        val page = call<CarveUpBean> { model.carveUp(it) }.second!!
        assertEquals(0, page.taskData.finishedNum)
        assertEquals(listOf("0", "0"), page.currentStageData.lotteryList.map { it.status })

        // used now: a share of the pool among the stage's tickets and the others'
        assertEquals("0.99", call<UseTicketBean> { model.useTicket(it) }.second!!.rewardMoney)
        assertEquals(99L, server.state.balance)

        // the other ticket is drawn when the stage is over and waits to be claimed once
        server.state.today = server.state.today.plusDays(1)
        assertEquals(ApiServer.NOT_FOUND, call<UseTicketBean> { model.useTicket(it) }.first)
        assertEquals("0.99", call<CarveUpBean> { model.carveUp(it) }.second!!.alert.rewardMoney)
        assertEquals("0.99", call<LotteryRewardReceiveBean> { model.lotteryRewardReceive(it) }.second!!.rewardMoney)
        assertEquals(ApiServer.REPEATED, call<LotteryRewardReceiveBean> { model.lotteryRewardReceive(it) }.first)
        assertEquals("", call<CarveUpBean> { model.carveUp(it) }.second!!.alert.rewardMoney)
        assertEquals(198L, server.state.balance)
    }
}
