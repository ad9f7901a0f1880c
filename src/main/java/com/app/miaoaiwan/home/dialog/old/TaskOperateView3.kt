/*
 * A text button that shows the string of its current state and, when tapped, calls the listener or
 * the click proxy according to that state. Callers supply the task info, the listener and the
 * proxy, and move the state with changeState. startDownloadTask runs a FileDownloader download,
 * writes the percentage into the text, and goes back to IDEL on completion or error. senTaskMsg
 * posts a delayed listener call; posting again or detaching the view cancels the pending one.
 */
package com.app.miaoaiwan.home.dialog.old

import android.content.Context
import android.os.Environment
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.dialog.NewPopDialogFragment
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

/** The top task row's button: its state says what a tap does (download, open, claim). */
class TaskOperateView3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * Each state's string is formatted with one number: 0 from changeState, and the percentage
     * during download progress.
     */
    enum class State(val text: Int) {
        IDEL(R.string.pop_task_go), DOWNLOADING(R.string.pop_task_downloading), COMMIT(R.string.pop_task_open),
        WAIT_END(R.string.pop_task_wait_end), END(R.string.pop_task_end)
    }

    data class TaskInfo(
        val taskId: String, val downloadUrl: String, val packageName: String, val taskType: String,
        val needDuration: Long, val downloadType: String, val appName: String, val itemType: String
    )

    interface OperateListener {
        fun downloadComplete(targetFilePath: String)
        fun executeTaskMsg()
        fun installComplete(packageName: String?)
        fun openApp()
        fun startDownload()
        fun unInstallComplete(packageName: String?)
        fun commitTask()
        fun refreshPage()
    }

    private var clickProxy: NewPopDialogFragment.ClickProxy? = null
    private var taskInfo: TaskInfo? = null
    private var listener: OperateListener? = null
    private var state = State.IDEL
    /**
     * Kept so that a start while a download is running is ignored.
     */
    private var downloadTask: BaseDownloadTask? = null
    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly the pending post.
     */
    private val taskMsg = Runnable { listener?.executeTaskMsg() }

    init {
        // Sets the initial text; the field already starts at IDEL.
        changeState(State.IDEL)
        setOnClickListener { operateEvent() }
    }

    fun setClickProxy(proxy: NewPopDialogFragment.ClickProxy?) {
        clickProxy = proxy
    }

    fun setTaskInfo(info: TaskInfo) {
        taskInfo = info
    }

    fun setOperateListener(l: OperateListener) {
        listener = l
    }

    fun changeState(s: State) {
        state = s
        // Formats with 0, so a string with a number slot shows 0 until progress updates overwrite
        // the text.
        text = context.getString(s.text, 0)
    }

    /** What a tap does in the current state; the top row is position 0 of the list. */
    fun operateEvent() {
        // A tap in DOWNLOADING or END does nothing.
        when (state) {
            State.IDEL -> listener?.startDownload()
            State.COMMIT -> listener?.commitTask()
            State.WAIT_END -> clickProxy?.receive(0)
            else -> {}
        }
    }

    /** Opens the task's app, WeChat or mini program through the listener, which reports the open. */
    fun launchApp() {
        listener?.openApp()
    }

    /** After delayMs the listener gets executeTaskMsg (the time the task asks to be played). */
    fun senTaskMsg(delayMs: Long) {
        // Removing first means only the latest delay counts: calls with 5000 and then 1000 fire
        // once, after 1000 ms.
        removeCallbacks(taskMsg)
        postDelayed(taskMsg, delayMs)
    }

    fun startDownloadTask(url: String) {
        // Any running task blocks a new one, even for a different url.
        if (downloadTask?.isRunning == true) return
        // getExternalFilesDir returns null when external storage is unavailable, so internal files
        // are used instead.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        // The name comes from the url's hash, so the same url always writes to the same path.
        downloadTask = FileDownloader.getImpl().create(url).setPath(File(dir, "task_${url.hashCode()}.apk").path)
            .setListener(object : FileDownloadSampleListener() {
                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    // Long arithmetic avoids overflow. 30,000,000 of 60,000,000 bytes gives
                    // 3,000,000,000 / 60,000,000 = 50. An unknown total of 0 or less leaves the
                    // text unchanged.
                    if (totalBytes > 0) text = context.getString(State.DOWNLOADING.text, soFarBytes * 100L / totalBytes)
                }

                override fun completed(task: BaseDownloadTask) {
                    // Reset before the listener runs, so the listener is free to move the state
                    // on.
                    changeState(State.IDEL)
                    listener?.downloadComplete(task.targetFilePath)
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    // An error also returns to IDEL, so a tap can start the download again.
                    changeState(State.IDEL)
                    listener?.refreshPage()
                }
            })
        downloadTask?.start()
    }

    override fun onDetachedFromWindow() {
        // Keeps executeTaskMsg from firing after the view has left the window.
        removeCallbacks(taskMsg)
        super.onDetachedFromWindow()
    }
}
