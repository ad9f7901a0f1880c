/*
 * Drives the home-page request classes directly against a server that is started before every test
 * and stopped after it. Each test checks that a claim changes what later requests report. Every
 * request goes through next, which remembers the LiveData's current value, makes the call, and
 * waits on TestServer until a different object is posted. That way each assertion reads the answer
 * to its own call and not an earlier one. Within a test the calls must run in the order written,
 * because each later status depends on the claims made before it.
 */
package com.app.miaoaiwan.home

import androidx.lifecycle.LiveData
import appserver.ApiServer
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.home.dialog.NetworkBean
import com.app.miaoaiwan.home.dialog.NewPopRequest
import com.app.miaoaiwan.home.mention.page.MentionRequest
import com.app.miaoaiwan.home.mention.tip.MenReceiveRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = TestServer.start()
    }

    @After
    fun tearDown() = server.stop()

    /** Makes a request and answers the next value its LiveData gets. */
    private fun <T> next(data: LiveData<NetworkBean<T>>, call: () -> Unit): NetworkBean<T> {
        val before = data.value
        call()
        // Compared by identity, not equality, so an answer equal to the previous one still counts
        // as new. When the LiveData starts out null, this waits for the first posted value.
        TestServer.await { data.value !== before }
        // The !! makes a request that posts null fail the test here instead of passing a null on.
        return data.value!!
    }

    @Test
    fun aPopClaimUnlocksTheNextRedPacket() {
        val pop = NewPopRequest()
        // Each call fetches the pop data again and lists the receiveStatus of every rule task in
        // order. Before any claim the expected list is 2, 1, 1.
        val statuses = { next(pop.getPopData()) { pop.requestPopData() }.data!!.ruleTask.map { it.receiveStatus } }
        assertEquals(listOf(2, 1, 1), statuses())
        // Each call claims with the same two ids, so a second call repeats the same claim.
        val claim = { next(pop.getPopResultData()) { pop.requestPopResultData("9001", "101") } }
        assertEquals("0.30", claim().data!!.money)
        // One claim moves each status on by one step: 2, 1, 1 becomes 3, 2, 1.
        assertEquals(listOf(3, 2, 1), statuses())
        // Claiming the same ids a second time is answered with code 409 and not with a payout.
        assertEquals(409, claim().code)
    }

    @Test
    fun aTaskCentreClaimShowsOnTheMentionPage() {
        val mention = MentionRequest()
        // Reads only the first entry of the first task group on the mention page.
        val status = { next(mention.getMentionPageData()) { mention.requestMentionPageData() }.data!!.task[0].list[0].receiveStatus }
        val receive = MenReceiveRequest()
        val claim = { next(receive.getMenReceiveData()) { receive.requestMenReceiveData("201") } }
        assertEquals(1, status())
        // Before the pop claim, the task-centre claim for task 201 is refused with 403.
        assertEquals(403, claim().code)
        val pop = NewPopRequest()
        next(pop.getPopResultData()) { pop.requestPopResultData("9001", "101") }
        // The pop claim made just above moves the mention task's status from 1 to 2. The same
        // task-centre claim then pays 0.50 and moves it to 3.
        assertEquals(2, status())
        assertEquals("0.50", claim().data!!.money)
        assertEquals(3, status())
        val sign = { next(mention.getSignReceiveData()) { mention.requestSignReceiveData() } }
        // The first sign-in succeeds, and a second one the same day is answered with 409.
        assertEquals(true, sign().success)
        assertEquals(409, sign().code)
    }
}
