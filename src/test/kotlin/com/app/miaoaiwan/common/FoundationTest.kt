/*
 * Covers shared building blocks from common_config, common_ui and the app's base classes:
 * presenter injection, preference delegates, single-click throttling, SimpleDialogUtil,
 * FragmentManagerHelper and a generated data-binding class. Each test builds its own activity or
 * context, so there is no setUp. HostActivity and HostPresenter give BaseMvpNoTitleActivity
 * annotated fields to fill, including a private one.
 */
package com.app.miaoaiwan.common

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.mvp.BasePresenter
import cn.woochen.common_config.mvp.IBaseView
import cn.woochen.common_config.mvp.InjectPresenter
import cn.woochen.common_config.util.ConfigPref
import cn.woochen.common_config.util.FragmentManagerHelper
import cn.woochen.common_config.util.UserPref
import cn.woochen.common_config.util.setOnSingleClickListener
import cn.woochen.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.helper.dialog.DialogClickListener
import com.app.miaoaiwan.common.helper.dialog.ElementBean
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.cpl.bean.CplReceiveBean
import com.app.miaoaiwan.databinding.ItemCplNextRewardBinding
import com.app.miaoaiwan.databinding.ItemCplNextRewardBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FoundationTest {

    class HostPresenter : BasePresenter<IBaseView>()

    class HostActivity : BaseMvpNoTitleActivity() {
        /**
         * Private and not lateinit, yet the test finds it filled, so injection reaches private
         * fields.
         */
        @InjectPresenter
        private var mPrivatePresenter: HostPresenter? = null

        @InjectPresenter
        lateinit var mPresenter: HostPresenter

        /**
         * Holds the presenter's mView as seen from initContent, which shows the view is attached
         * before initContent runs.
         */
        var seenInInit: IBaseView? = null

        fun privatePresenter() = mPrivatePresenter

        override fun setContentView() = R.layout.layout_state_empty

        override fun initContent() {
            seenInInit = mPresenter.mView
        }
    }

    @Test
    fun injectPresenterFieldsGetPresentersWithTheHostAttachedUntilDestroy() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val activity = controller.get()
        assertSame(activity, activity.seenInInit)
        assertSame(activity, activity.privatePresenter()!!.mView)
        val presenter = activity.mPresenter
        // Destroying the activity detaches the view, so the presenter's mView becomes null.
        controller.destroy()
        assertNull(presenter.mView)
    }

    @Test
    fun prefsSurviveANewDelegateAndKeepUserAndConfigApart() {
        val context = RuntimeEnvironment.getApplication()
        // Both delegates need a context before their first read or write.
        UserPref.context = context
        ConfigPref.context = context
        var token by UserPref("pref_token", "")
        var firstIn by ConfigPref("is_first_in", true)
        token = "42"
        firstIn = false
        // New delegates on the same keys read the stored values. ConfigPref under the user key
        // "pref_token" still reads its default "", so the two stores are separate.
        val token2 by UserPref("pref_token", "")
        val firstIn2 by ConfigPref("is_first_in", true)
        val sameKeyInConfig by ConfigPref("pref_token", "")
        assertEquals("42", token2)
        assertFalse(firstIn2)
        assertEquals("", sameKeyInConfig)
    }

    @Test
    fun singleClickIgnoresASecondClickWithinTheIntervalOnly() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.setOnSingleClickListener(OnSingleClickListener { clicks++ })
        view.performClick()
        // The immediate second click is ignored.
        view.performClick()
        assertEquals(1, clicks)
        // 600 ms of looper time is past the interval, so the next click counts.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS)
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun simpleDialogShowsTheLayoutWithItsElementsAndOkRunsTheListener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        var operated: AlertDialog? = null
        // create returns a nullable dialog. The ok listener receives the same dialog, and the
        // dialog is no longer showing after the click.
        val dialog = SimpleDialogUtil.create(
            activity,
            layoutId = R.layout.dialog_activity_rule,
            desElement = ElementBean(text = "规则说明"),
            okElement = ElementBean(okListener = object : DialogClickListener {
                override fun operate(dialog: AlertDialog) {
                    operated = dialog
                }
            })
        )!!
        assertTrue(dialog.isShowing)
        assertEquals("规则说明", dialog.getView<TextView>(R.id.content)!!.text.toString())
        dialog.getView<View>(R.id.ok)!!.performClick()
        assertSame(dialog, operated)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun fragmentManagerHelperAddsSwitchesAndReplaces() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The container takes R.id.content so the helper's container id resolves to it.
        val container = FrameLayout(activity).apply { id = R.id.content }
        activity.setContentView(container)
        val helper = FragmentManagerHelper(activity.supportFragmentManager, R.id.content)
        val home = Fragment()
        val other = Fragment()
        helper.addFragment(home, "home")
        // Switching adds other and hides home; the commits run only after the looper is idled.
        helper.swithFragmentAllowingStateLoss(other, "other")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.isAdded && home.isHidden)
        assertTrue(other.isAdded && !other.isHidden)
        // Switching back shows the fragment that is already added and hides the current one,
        // without adding it again.
        helper.swithFragmentAllowingStateLoss(home, "home")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!home.isHidden && other.isHidden)
        val third = Fragment()
        // replace removes both earlier fragments and leaves only third added.
        helper.replaceFragment(third)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(home.isAdded || other.isAdded)
        assertTrue(third.isAdded)
    }

    @Test
    fun dataBindingUtilInflatesAMapperLayoutIntoItsImplAndBindsTheVariable() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        // Inflating the layout through DataBindingUtil yields the generated Impl class.
        val binding = DataBindingUtil.inflate<ItemCplNextRewardBinding>(inflater, R.layout.item_cpl_next_reward, null, false)
        assertTrue(binding is ItemCplNextRewardBindingImpl)
        binding.setNextRule(CplReceiveBean.NextRewardRule("A", "2", "x"))
        // executePendingBindings applies the variable at once, with no frame to wait for.
        binding.executePendingBindings()
        val root = binding.root as LinearLayout
        // "A" shows as "- A -", "2" as "+2元", and "x" as is, in the root's first three children.
        assertEquals(listOf("- A -", "+2元", "x"), (0..2).map { (root.getChildAt(it) as TextView).text.toString() })
    }
}
