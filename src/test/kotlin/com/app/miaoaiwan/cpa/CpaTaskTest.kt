/*
 * Checks the CPA task lifecycle at the presenter and model level against the test server:
 * distribution, the start, download, install and open steps, trial commit, reward, give-up and the
 * fail acknowledgement. One View implements every contract and keeps only the latest answer of
 * each kind, so helpers clear a field before a request and wait for it to be filled. Model methods
 * that take an observer go through call, which blocks until the answer arrives.
 */
package com.app.miaoaiwan.cpa

import appserver.ApiServer
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.cpa.bean.CpaDistributeBean
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaDistributeContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaGiveUpContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaResultFailContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaShotRewardContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaTryCommitContract
import com.app.miaoaiwan.cpa.mvp.contract.GiveUpReasonContract
import com.app.miaoaiwan.cpa.mvp.presenter.CpaDistributePresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaDownloadPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaGiveUpPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaInstallPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaOpenPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaResultFailPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaShotRewardPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaStartPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaTryCommitPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.GiveUpReasonPresenter
import com.app.miaoaiwan.util.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CpaTaskTest {
    /**
     * try-commit and shot-reward both write result, and distribute and shot-reward failures share
     * failCode, so a test must reset them between requests it tells apart.
     */
    class View : CpaDistributeContract.ICpaDistributeView, CpaTryCommitContract.ICpaTryCommitView,
        CpaShotRewardContract.ICpaShotRewardView, CpaGiveUpContract.ICpaGiveUpView,
        CpaResultFailContract.ICpaResultFailView, GiveUpReasonContract.IGiveUpReasonView {
        var distributed: CpaDistributeBean? = null
        var failCode: Int? = null
        var result: TaskRewardResultBean? = null
        var gaveUp = false
        var failSeen = false
        override fun cpaDistributeSuc(data: CpaDistributeBean) { distributed = data }
        override fun cpaDistributeFail(code: Int?, message: String?) { failCode = code }
        override fun cpaTryCommitSuc(data: TaskRewardResultBean) { result = data }
        override fun cpaShotRewardSuc(data: TaskRewardResultBean) { result = data }
        override fun cpaShotRewardFail(code: Int?, msg: String?) { failCode = code }
        override fun cpaGiveUpSuc(data: Any) { gaveUp = true }
        override fun cpaResultFailSuc() { failSeen = true }
        override fun showLoading(showContent: Boolean) {}
        override fun showContent() {}
    }

    private lateinit var server: ApiServer
    private val view = View()
    private val model = CpaModel()

    /**
     * Attaches the shared view and returns the presenter itself so a request can be chained.
     */
    private fun <P : cn.woochen.common_config.mvp.BasePresenter<*>> P.on(): P = apply { attachView(view) }

    private fun distribute(): CpaDistributeBean.Task {
        // Clearing the previous answer makes the wait below pass only on this call's answer.
        view.distributed = null
        CpaDistributePresenter().on().cpaDistribute("1", "0", "0")
        TestServer.await { view.distributed != null }
        return view.distributed!!.task
    }

    /**
     * Download, install, open is the only order the server accepts; each must answer 200 or the
     * test fails here.
     */
    private fun startAndOpen(provideId: String): String {
        val id = call { CpaStartPresenter().on().cpaStartP(provideId, "", it) }.data!!.taskRecordId
        assertEquals(200, call<Any?> { CpaDownloadPresenter().on().cpaDownload(id, it) }.code)
        assertEquals(200, call<Any?> { CpaInstallPresenter().on().cpaInstall(id, it) }.code)
        assertEquals(200, call<Any?> { CpaOpenPresenter().on().cpaOpen(id, it) }.code)
        return id
    }

    @Before
    fun setUp() {
        server = TestServer.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aTaskRunsFromStartToRewardAndTheNextDistributionOffersAnotherTask() {
        assertEquals("p1", distribute().provideId)
        val id = startAndOpen("p1")
        // While p1 runs, distribution returns it again: status 1, its record id and subStatus 4
        // after the open step.
        val running = distribute()
        assertEquals(1, running.status)
        assertEquals(id, running.recordId)
        assertEquals(4, running.subStatus)

        CpaTryCommitPresenter().on().cpaTryCommit(id)
        TestServer.await { view.result != null }
        // A p1 trial commit passes with subStatus 6.
        assertEquals(6, view.result!!.subStatus)
        // Reset because the reward below reports through the same result field.
        view.result = null
        CpaShotRewardPresenter().on().cpaShotReward(id)
        TestServer.await { view.result != null }
        // The 1.50 reward shows as a balance of 150 hundredths on the server.
        assertEquals("1.50", view.result!!.balance)
        assertEquals(150L, server.state.balance)

        // A second reward for the same record fails with REPEATED and leaves the balance at 150.
        CpaShotRewardPresenter().on().cpaShotReward(id)
        TestServer.await { view.failCode != null }
        assertEquals(ApiServer.REPEATED, view.failCode)
        assertEquals(150L, server.state.balance)
        // With p1 paid, distribution offers a fresh task, status 0, from another provider.
        val next = distribute()
        assertEquals(0, next.status)
        assertTrue(next.provideId != "p1")
    }

    @Test
    fun stepsMustComeInOrderAndUnknownRecordsAreRefused() {
        val id = call { model.cpaStart("p1", "", it) }.data!!.taskRecordId
        // Open and install before download both answer 400; download then succeeds once and
        // repeats answer REPEATED.
        assertEquals(400, call<Any?> { model.cpaOpen(id, it) }.code)
        assertEquals(400, call<Any?> { model.cpaInstall(id, it) }.code)
        assertEquals(200, call<Any?> { model.cpaDownload(id, it) }.code)
        assertEquals(ApiServer.REPEATED, call<Any?> { model.cpaDownload(id, it) }.code)
        // Unknown record ids and provider ids answer NOT_FOUND, while starting p2 while p1 is
        // still running answers 400.
        assertEquals(ApiServer.NOT_FOUND, call<Any?> { model.cpaDownload("9999", it) }.code)
        assertEquals(ApiServer.NOT_FOUND, call { model.cpaStart("p9", "", it) }.code)
        assertEquals(400, call { model.cpaStart("p2", "", it) }.code)
        assertEquals(ApiServer.NOT_FOUND, call<Any?> { model.cpaGiveUp("9999", "", "1", it) }.code)
    }

    @Test
    fun giveUpNeedsAValidReasonAndFreesTheTask() {
        GiveUpReasonPresenter().on().giveUpReason()
        // The reason list is kept in Constants.giveUpReasonBean, and its last entry has id "5".
        TestServer.await { Constants.giveUpReasonBean != null }
        val reasons = Constants.giveUpReasonBean!!.giveUpReason!!
        assertEquals("5", reasons.last().giveUpId)

        val id = call { model.cpaStart("p1", "", it) }.data!!.taskRecordId
        // The reason text "太难" with id "5" and the unknown id "6" are both refused with 400.
        assertEquals(400, call<Any?> { model.cpaGiveUp(id, "太难", "5", it) }.code)
        assertEquals(400, call<Any?> { model.cpaGiveUp(id, "", "6", it) }.code)
        // A CPA record is unknown to the DPA give-up call.
        assertEquals(ApiServer.NOT_FOUND, call<Any?> { model.dpaGiveUp(id, "", "1", it) }.code)
        // A valid reason frees the task: a second give-up is REPEATED, distribution shows status 0
        // and starting p1 again makes a new record.
        CpaGiveUpPresenter().on().cpaGiveUp(id, "", reasons[1].giveUpId)
        TestServer.await { view.gaveUp }
        assertEquals(ApiServer.REPEATED, call<Any?> { model.cpaGiveUp(id, "", "1", it) }.code)
        assertEquals(0, distribute().status)
        assertTrue(call { model.cpaStart("p1", "", it) }.data!!.taskRecordId != id)
    }

    @Test
    fun aTrialCommittedTooSoonFailsAndIsAcknowledgedOnce() {
        // p2's trial is committed right after opening and answers subStatus 7 with a non-empty
        // refuseReason.
        val id = startAndOpen("p2")
        val result = call { model.cpaTryCommit(id, it) }.data!!
        assertEquals(7, result.subStatus)
        assertTrue(result.refuseReason.isNotEmpty())
        // A failed trial has no reward to take, and its failure can be acknowledged only once; the
        // balance stays 0.
        assertEquals(ApiServer.NOT_FOUND, call { model.cpaShotReward(id, it) }.code)
        CpaResultFailPresenter().on().cpaResultFail(id)
        TestServer.await { view.failSeen }
        assertEquals(ApiServer.REPEATED, call<Any?> { model.cpaResultFail(id, it) }.code)
        assertEquals(0L, server.state.balance)
    }
}
