/*
 * Shows a verification card from a VerifyCardBean through data binding and passes its successData
 * to a VerifyResultListener on confirm. newInstance puts the card in the arguments but keeps the
 * listener only in a field. So a dialog that the system recreates still shows the card, yet
 * confirm then only dismisses it.
 */
package com.app.miaoaiwan.verify.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.bean.VerifyCardBean
import com.app.miaoaiwan.databinding.DialogVerifyCheckingBinding
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener

/** Verification card of a claim (pop type "6"): who gets what; confirming hands the claim result (successData) on. */
class VerifyCheckingDialog : DialogFragment() {
    private var listener: VerifyResultListener? = null
    /**
     * Read lazily from the arguments; it is null when no arguments were set.
     */
    private val card by lazy { arguments?.getSerializable(CARD) as VerifyCardBean? }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_fragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogVerifyCheckingBinding.inflate(inflater, container, false)
        binding.data = card
        binding.clickProxy = ClickProxy()
        return binding.root
    }

    /**
     * Shows only from a FragmentActivity, tagged with the class name; for any other context
     * nothing appears.
     */
    fun show(context: Context) {
        (context as? FragmentActivity)?.let { show(it.supportFragmentManager, VerifyCheckingDialog::class.java.name) }
    }

    inner class ClickProxy {
        fun confirm() {
            dismiss()
            // A null card or a null successData sends an empty string.
            listener?.onSuccess(card?.successData.orEmpty())
        }

        fun close() = dismiss()
    }

    companion object {
        private const val CARD = "card"

        fun newInstance(card: VerifyCardBean, listener: VerifyResultListener) = VerifyCheckingDialog().also {
            it.arguments = Bundle().apply { putSerializable(CARD, card) }
            it.listener = listener
        }
    }
}
