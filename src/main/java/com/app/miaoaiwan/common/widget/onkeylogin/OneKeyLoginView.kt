/*
 * Maps a claim's failure code to its remedy. 401 signs the user in again, 601 runs the
 * JVerification one-key login, and 602 opens an Alipay binding dialog that submits through
 * SignModel. 603 opens a verification dialog built from the message parsed as a card, and any
 * other code toasts its message. The host activity is looked up through a function on every call,
 * so a missing activity turns the call into a no-op. The callbacks only ever report success;
 * failures end in a toast or in nothing.
 */
package com.app.miaoaiwan.common.widget.onkeylogin

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.VerifyListener
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.bean.VerifyCardBean
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.helper.UserManageHelper
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener
import com.app.miaoaiwan.verify.ui.VerifyCheckingDialog
import com.google.gson.Gson

/**
 * Answers a claim's failure code: sign in again, bind a phone by one-key login, bind an Alipay account or
 * verify the claim (message is then the card as JSON); any other code shows its message.
 */
class OneKeyLoginView private constructor(private val host: () -> FragmentActivity?) {
    /**
     * Wraps the activity in a lambda so both constructors share one way of reaching the host.
     */
    constructor(activity: AppCompatActivity) : this({ activity })
    /**
     * fragment.activity is read on each judgeTypeVertify call, not here, so a detached fragment
     * yields null at that time.
     */
    constructor(fragment: Fragment) : this({ fragment.activity })

    fun judgeTypeVertify(
        code: Int?, message: String?, bindPhone: BindPhoneCallback? = null,
        bindAlipay: BindAlipayCallback? = null, verify: VerifyResultListener? = null
    ) {
        // Without a host activity, no code is handled at all, not even the message toast.
        val activity = host() ?: return
        when (code) {
            CODE_NOT_LOGIN -> UserManageHelper.reLogin()
            // Only SDK result 6000 counts as success and calls bindPhone with true. Any other
            // result toasts the SDK's content, or a fixed text when content is null.
            CODE_BIND_PHONE -> JVerificationInterface.loginAuth(activity, VerifyListener { result, content, _ ->
                if (result == LOGIN_SUCCESS) bindPhone?.result(true) else showToast(content ?: "一键登录失败")
            })
            CODE_BIND_ALIPAY -> bindAlipay(activity, bindAlipay)
            // When no verify listener is passed, code 603 does nothing, not even a toast of the
            // message.
            CODE_VERIFY -> if (verify != null) {
                // Gson returns null for a null message, so an empty VerifyCardBean is used in that
                // case.
                VerifyCheckingDialog.newInstance(Gson().fromJson(message, VerifyCardBean::class.java) ?: VerifyCardBean(), verify).show(activity)
            }
            else -> if (!message.isNullOrBlank()) showToast(message)
        }
    }

    private fun bindAlipay(activity: FragmentActivity, callback: BindAlipayCallback?) {
        // If the dialog cannot be created, the method returns silently and the callback is never
        // called.
        val dialog = SimpleDialogUtil.create(activity, layout = R.layout.dialog_bind_alipay) ?: return
        dialog.getView<View>(R.id.iv_close)?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) = dialog.dismiss()
        })
        dialog.getView<View>(R.id.tv_confirm)?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                val account = dialog.getView<EditText>(R.id.et_account)?.text?.toString()?.trim()
                val name = dialog.getView<EditText>(R.id.et_name)?.text?.toString()?.trim()
                // Both fields are trimmed first. If either is empty, a toast is shown and no
                // request is sent.
                if (account.isNullOrEmpty() || name.isNullOrEmpty()) return showToast("请填写支付宝账号和真实姓名")
                // Only success is handled here: the dialog closes, a toast confirms the binding
                // and the callback gets true. Until then the dialog stays open.
                SignModel().bindAlipayAccount(account, name, object : BaseObserver<Any>() {
                    override fun success(data: Any?, code: Int?, message: String?) {
                        dialog.dismiss()
                        showToast("绑定成功")
                        callback?.result(true)
                    }
                })
            }
        })
    }

    companion object {
        /**
         * Compared directly with the claim response's code in judgeTypeVertify.
         */
        const val CODE_NOT_LOGIN = 401
        const val CODE_BIND_PHONE = 601
        const val CODE_BIND_ALIPAY = 602
        const val CODE_VERIFY = 603
        private const val LOGIN_SUCCESS = 6000
    }
}
