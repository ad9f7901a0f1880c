package com.app.miaoaiwan.home

import com.app.miaoaiwan.AppApplication
import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.home.bean.HotPatchBean
import com.app.miaoaiwan.util.Constants
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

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


fun MainActivity.homeTab() = supportFragmentManager.fragments.first { it is NewTabHomeFragment } as NewTabHomeFragment
