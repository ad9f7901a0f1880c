package com.app.miaoaiwan.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.ApiServer
import com.app.miaoaiwan.AppApplication
import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.cpa.activity.CpaCommitSucActivity
import com.app.miaoaiwan.cpa.call
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.home.bean.HotPatchBean
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.home.dialog.NewPopDialogFragment
import com.app.miaoaiwan.home.dialog.receive.ReceivePopDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The main screen on its home tab, with the page-state callbacks that the application registers at start. */
fun startHome(): MainActivity {
    Constants.mHotPatchBean = HotPatchBean(patchVersion = "2")
    AppApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).initLoadSir()
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { homes.add(it) }.get()
}

private val homes = mutableListOf<ActivityController<MainActivity>>()

/** Destroys the started screens, so their dialogs go (a dialog's tag blocks a second copy). */
fun closeHomes() {
    homes.forEach { it.destroy() }
    homes.clear()
}

