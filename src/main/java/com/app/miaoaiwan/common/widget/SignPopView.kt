/*
 * Fetches the sign-in state through SignModel.signMain. When signInStatus is anything other than
 * "1", the listener's signed is called. When it is "1", a tip dialog may be shown whose ok button
 * opens SignActivity. The day the dialog was last shown is kept in preferences, which enables the
 * once-a-day mode.
 */
package com.app.miaoaiwan.common.widget

import androidx.appcompat.app.AppCompatActivity
import cn.woochen.common_config.util.ConfigPref
import cn.woochen.common_config.util.TimeUtil
import cn.woochen.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.helper.dialog.DialogClickListener
import com.app.miaoaiwan.common.helper.dialog.ElementBean
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.sign.bean.SignMainBean
import com.app.miaoaiwan.sign.fragment.SignActivity
import com.app.miaoaiwan.sign.mvp.SignModel

/** 签到提醒：今日未签到时弹窗引导去签到，已签到时交给监听继续原来的操作 */
class SignPopView(private val activity: AppCompatActivity) {
    interface CheckSignListener {
        fun signed()
    }

    /**
     * Stored as a yyyy-MM-dd string that persists across launches and is compared by string
     * equality.
     */
    private var mShownDay by ConfigPref("sign_pop_day", "")

    /** everyTime为false时当天只提醒一次 */
    fun checkSign(listener: CheckSignListener?, showPop: Boolean = true, everyTime: Boolean = true) {
        SignModel().signMain(object : BaseObserver<SignMainBean>() {
            override fun success(data: SignMainBean?, code: Int?, message: String?) {
                // Null data also reaches signed, since a null status is not "1". With everyTime
                // false, the dialog is skipped if it was already shown on the same day.
                if (data?.signInStatus != "1") listener?.signed()
                else if (showPop && (everyTime || mShownDay != today())) showSignDialog()
            }
        })
    }

    fun showSignDialog() {
        if (activity.isFinishing) return
        // The day is recorded before the dialog is built, including on the everyTime path.
        mShownDay = today()
        // Title and content are passed positionally. The ok tap runs SignActivity.start, and then
        // SimpleDialogUtil dismisses the dialog.
        SimpleDialogUtil.create(
            activity, ElementBean(activity.getString(R.string.sign_pop_title)), ElementBean(activity.getString(R.string.sign_pop_content)),
            okElement = ElementBean(activity.getString(R.string.sign_pop_ok), object : DialogClickListener {
                override fun operate(dialog: AlertDialog) = SignActivity.start(activity)
            }), layoutId = R.layout.dialog_tip
        )
    }

    /**
     * Formats the current time as yyyy-MM-dd, so the once-a-day check resets when the date
     * changes.
     */
    private fun today() = TimeUtil.parseTimeStr(System.currentTimeMillis(), "yyyy-MM-dd")
}
