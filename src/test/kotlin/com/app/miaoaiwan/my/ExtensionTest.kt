/*
 * Checks the invite page, ExtensionActivity, together with the dialogs and share board it opens,
 * against the server's state. setUp stores the server's invite code in the preferences and sets
 * the invite link before any page opens. open waits until the code is shown, and dialogs are then
 * read from the newest one showing. The share board is told apart from the other dialogs by
 * holding an rv_list.
 */
package com.app.miaoaiwan.my

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.ApiServer
import appserver.MyRoutes
import cn.woochen.common_config.util.UserPref
import com.app.miaoaiwan.R
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.my.activity.ExtensionActivity
import com.app.miaoaiwan.util.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The invite page, its dialogs and the share board. */
@RunWith(RobolectricTestRunner::class)
class ExtensionTest {
    private lateinit var server: ApiServer
    private lateinit var controller: ActivityController<ExtensionActivity>
    private val activity get() = controller.get()
    /**
     * The link the share board's copy entry and its send intent are both expected to carry.
     */
    private val link get() = server.baseUrl() + "invite?code=M10001"

    @Before
    fun setUp() {
        server = TestServer.start()
        // as the home page keeps them
        var code by UserPref(Constants.INVITE_CODE, "")
        code = server.state.inviteCode
        UrlConstainer.inviteFriend = link
    }

    @After
    fun tearDown() = server.stop()

    private fun open() {
        controller = Robolectric.buildActivity(ExtensionActivity::class.java).setup()
        // The invite code text is filled from the server, so its appearance marks the page as
        // loaded.
        TestServer.await { text(R.id.tv_invite_code).isNotEmpty() }
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)!!
    private fun text(id: Int) = view<TextView>(id).text.toString()
    /**
     * Null when the newest dialog has no rv_list, even if some dialog is showing.
     */
    private fun shareBoard() = dialog()?.takeIf { it.findViewById<View>(R.id.rv_list) != null }

    @Test
    fun theInvitePageShowsCodeCountsRulesThenTheNoticeAndTheChallenge() {
        // A friend who joined before the page opens makes the notice dialog show, followed by the
        // challenge dialog.
        MyRoutes.friendJoined(server.state, "小明")
        open()
        assertEquals("M10001", text(R.id.tv_invite_code))
        assertEquals("3.00", text(R.id.tv_invite_reward))
        assertEquals("1", text(R.id.tv_total_invite))
        assertEquals("- 奖励直接存入余额 -", text(R.id.tv_bottom_desc))
        // Three invite rules are expected from the server.
        assertEquals(3, view<RecyclerView>(R.id.rv_invite_rule).adapter!!.itemCount)
        val notice = dialog()!!
        assertEquals("有1位好友的邀请奖励待领取", notice.text(com.app.hbcsplus.R.id.tv_content))
        tap(notice.findViewById(R.id.tv_confirm))
        val challenge = dialog()!!
        assertEquals("已邀请1位好友", challenge.text(R.id.content))
        assertEquals(3, challenge.findViewById<RecyclerView>(R.id.rv_rank).adapter!!.itemCount)
        tap(challenge.findViewById(R.id.tv_confirm))
        assertNotNull(shareBoard())
    }

    @Test
    fun shareClaimsWhileAFriendsRewardWaitsElseOpensTheBoard() {
        MyRoutes.friendJoined(server.state, "小明")
        open()
        tap(dialog()!!.findViewById(R.id.tv_confirm))
        dialog()!!.dismiss()
        // While a friend's reward is waiting, share claims it first: 300 is added to the balance
        // and shown as 3.00.
        tap(view(R.id.tv_to_share))
        TestServer.await { dialog()?.findViewById<View>(R.id.tv_reward) != null }
        val reward = dialog()!!
        assertEquals("3.00", reward.text(R.id.tv_reward))
        assertEquals(300L, server.state.balance)
        tap(reward.findViewById(R.id.tv_confirm))
        assertNotNull(shareBoard())
        shareBoard()!!.dismiss()
        TestServer.await { text(R.id.tv_total_reward) == "3.00" }
        // With nothing left to claim, share opens the board directly and the balance stays at 300.
        tap(view(R.id.tv_to_share))
        assertNotNull(shareBoard())
        assertEquals(300L, server.state.balance)
    }

    @Test
    fun theInviteOrChallengePopShowsOncePerVisit() {
        open()
        assertEquals("邀请好友赚红包", dialog()!!.text(R.id.title))
        dialog()!!.dismiss()
        MyRoutes.friendJoined(server.state, "小明")
        // Taking the same activity through stop and restart fetches the counts again. The dialog
        // then showing is confirmed, and no further dialog follows it.
        controller.pause().stop().restart().start().resume()
        TestServer.await { text(R.id.tv_total_invite) == "1" }
        tap(dialog()!!.findViewById(R.id.tv_confirm))
        assertNull(dialog())
    }

    @Test
    fun copyDetailRulesAndBack() {
        open()
        dialog()!!.dismiss()
        tap(view(R.id.tv_invite_copy))
        assertEquals("M10001", clipboard())
        tap(view(R.id.my_invite_module3))
        // The detail entry starts the cookie web page on the server's invite_detail page.
        val detail = started()!!
        assertEquals("CookieWebviewActivity", detail.screen())
        assertEquals(server.baseUrl() + "h5/invite_detail.html", detail.getStringExtra("url"))
        tap(view(R.id.tv_title_right))
        // The rules dialog's OK button leads on to the share board.
        assertTrue(dialog()!!.text(R.id.content).startsWith("每邀请1位好友奖励3.00元"))
        tap(dialog()!!.findViewById(R.id.ok))
        assertNotNull(shareBoard())
        tap(view(R.id.iv_title_left))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theShareBoardShowsCodeAndQrAndSharesTheLink() {
        open()
        dialog()!!.dismiss()
        tap(view(R.id.tv_to_share2))
        val board = shareBoard()!!
        assertEquals(View.VISIBLE, board.findViewById<View>(R.id.rl_module_poster).visibility)
        assertEquals("M10001", board.text(com.app.hbcsplus.R.id.tv_invite_code))
        assertEquals("邀请码M10001", board.text(R.id.tv_share_title))
        assertNotNull(Constants.qrBitmap)
        tap(board.findViewById(R.id.tv_copy))
        assertEquals("M10001", clipboard())
        val list = board.findViewById<RecyclerView>(com.app.hbcsplus.R.id.rv_list)
        // Row 3 of the board's list is the copy-link entry, and tapping it puts the invite link on
        // the clipboard.
        assertEquals("复制链接", list.row(3).findViewById<TextView>(R.id.tv_name)!!.text)
        tap(list.row(3))
        assertEquals(link, clipboard())

        tap(view(R.id.tv_to_invite))
        // Row 2 sends an ACTION_SEND intent to the package checked below, with text that ends in
        // the invite link.
        tap(shareBoard()!!.findViewById<RecyclerView>(R.id.rv_list).row(2))
        val qq = started()!!
        assertEquals(Intent.ACTION_SEND, qq.action)
        assertEquals("com.tencent.mobileqq", qq.`package`)
        assertTrue(qq.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))
    }
}
