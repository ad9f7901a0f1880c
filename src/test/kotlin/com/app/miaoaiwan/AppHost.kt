/*
 * Drives the app under Robolectric as a scripted walk. Each started activity is set up, and its
 * screen and any open dialogs are saved after the looper settles. The given view ids are then
 * tapped one at a time, until a new activity starts or the taps run out. main starts a local
 * ApiServer and runs this test in the same JVM.
 */
package com.app.miaoaiwan

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appserver.ApiServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command's host: runs the app from the manifest's application and launcher activity, follows each activity
 * the app starts, taps the view id names given (system property "taps") in order on whatever screen shows, and writes
 * a PNG and a view dump of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    private val out = File("target/screens").apply { mkdirs() }
    /**
     * Counter behind the numbered file names, shared by every screen of a run.
     */
    private var shot = 0

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // Blank names are dropped, so "a,,b" gives the taps a and then b.
        val taps = ArrayDeque(System.getProperty("taps", "").split(',').filter { it.isNotBlank() })
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var previous: ActivityController<out Activity>? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
            // The screen left behind is paused and stopped, and it is destroyed only if it was
            // finishing.
            previous?.let { if (it.get().isFinishing) it.pause().stop().destroy() else it.pause().stop() }
            previous = controller
            while (true) {
                settle()
                val activity = controller.get()
                val name = activity.javaClass.simpleName
                save(name, activity.window.decorView)
                // Only dialogs that are still showing count, and each counts once.
                val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }.distinct()
                dialogs.forEach { save("$name-dialog", it.window!!.decorView) }
                // Taking the next started intent also removes it from the queue.
                intent = shadowOf(app).nextStartedActivity
                // With no new activity and no taps left, the inner loop ends with a null intent,
                // and that also ends the outer loop.
                if (intent != null || taps.isEmpty()) break
                val id = app.resources.getIdentifier(taps.removeFirst(), "id", app.packageName)
                // Dialogs later in the shown list are searched first, then the activity; a view
                // found nowhere prints "not shown".
                val view = dialogs.reversed().firstNotNullOfOrNull { it.findViewById<View>(id) } ?: activity.findViewById(id)
                println("tap ${app.resources.getResourceEntryName(id)} on $name: ${view?.performClick() ?: "not shown"}")
            }
        }
    }

    /** Lets the main looper run and the server stand-in answer for a while. */
    private fun settle() {
        // 40 rounds of 50 ms give other threads about two seconds to post their work back to the
        // main looper.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun save(name: String, root: View) {
        // Two-digit numbering keeps the files in shot order; for example, the third save, on
        // MainActivity, is "03-MainActivity".
        val file = String.format("%02d-%s", ++shot, name)
        // A view that has not been laid out gets no PNG, only the text dump.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "$file.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        File(out, "$file.txt").writeText(StringBuilder().also { dump(root, 0, it) }.toString())
        println("screen ${out.path}/$file")
    }

    private fun dump(view: View, depth: Int, sb: StringBuilder) {
        // Ids missing from the resources print as their number, and views without an id print "-".
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("${view.id}") else "-"
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val shown = when (view.visibility) { View.VISIBLE -> "visible"; View.INVISIBLE -> "invisible"; else -> "gone" }
        // Each line is indented two spaces per depth level, for example "  title
        // android.widget.TextView visible "Hi"".
        sb.append("  ".repeat(depth)).append("$id ${view.javaClass.name} $shown$text\n")
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, sb)
    }

    companion object {
        /** Starts the server stand-in on loopback, runs the app with the taps given as arguments, then ends the JVM. */
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            // The server's base URL is set as app.baseUrl before JUnit runs the host in this JVM.
            val server = ApiServer().start(0)
            System.setProperty("app.baseUrl", server.baseUrl())
            System.setProperty("taps", args.joinToString(","))
            val result = JUnitCore.runClasses(AppHost::class.java)
            result.failures.forEach { println(it.trace) }
            // exit ends the JVM, with status 0 only when the run passed.
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
