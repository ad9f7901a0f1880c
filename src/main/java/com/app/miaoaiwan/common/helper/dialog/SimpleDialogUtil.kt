/*
 * Builds and shows an AlertDialog from a layout resource, then wires up the title, content, ok and
 * cancel views found in that layout. create picks the layout, settles cancelability, installs the
 * key, dismiss and cancel listeners, binds each element, shows the dialog, and only then sizes it.
 * show is a shortcut for a title, an ok element and a layout.
 */
package com.app.miaoaiwan.common.helper.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import cn.woochen.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R

/**
 * 以布局创建并显示对话框；布局中 title/content/ok/cancel 的view由对应的ElementBean填充
 * 调用处布局参数有 layout/layoutId/layoutRes 几种写法，取给出的那个
 */
object SimpleDialogUtil {

    fun create(
        context: Context,
        titleElement: ElementBean? = null,
        contentElement: ElementBean? = null,
        desElement: ElementBean? = null,
        okElement: ElementBean? = null,
        layoutId: Int = 0,
        cancelElement: ElementBean? = null,
        cancelable: Boolean? = true,
        fromBottom: Boolean = false,
        themeResId: Int = 0,
        bindOnKey: Boolean = false,
        width: Int = 0,
        height: Int = 0,
        dismissListener: DialogInterface.OnDismissListener? = null,
        cancelableListener: DialogInterface.OnCancelListener? = null,
        layout: Int = 0,
        layoutRes: Int = 0,
        isCancelShow: Boolean? = null,
        canCancelable: Boolean? = null
    ): AlertDialog? {
        // The first non-zero id wins in the order layoutId, layout, layoutRes. For example,
        // layoutId 0 and layout X uses X. If all three are 0, no dialog is created and null is
        // returned.
        val layoutResId = listOf(layoutId, layout, layoutRes).firstOrNull { it != 0 } ?: return null
        val dialog = AlertDialog(context, if (themeResId != 0) themeResId else R.style.SimpleDialog)
        dialog.setContentView(layoutResId)
        // isCancelShow overrides canCancelable, which overrides cancelable. For example,
        // cancelable true with canCancelable false gives false. The same value also controls
        // closing on an outside touch.
        val canCancel = isCancelShow ?: canCancelable ?: cancelable ?: true
        dialog.setCancelable(canCancel)
        dialog.setCanceledOnTouchOutside(canCancel)
        // When set, the back key is consumed whatever canCancel says.
        if (bindOnKey) {
            // 屏蔽返回键
            dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
        dialog.setOnDismissListener(dismissListener)
        dialog.setOnCancelListener(cancelableListener)
        bind(dialog, R.id.title, titleElement)
        // desElement is used only when contentElement is null.
        bind(dialog, R.id.content, contentElement ?: desElement)
        bind(dialog, R.id.ok, okElement)
        bind(dialog, R.id.cancel, cancelElement)
        dialog.show()
        // Sizing happens after show. fromBottom takes precedence, and width or height is applied
        // only when at least one is non-zero.
        if (fromBottom) dialog.fromBottom() else if (width != 0 || height != 0) dialog.setWidthAndHeight(width, height)
        return dialog
    }

    fun show(context: Context, titleElement: ElementBean? = null, okElement: ElementBean? = null, layoutId: Int) {
        create(context, titleElement = titleElement, okElement = okElement, layoutId = layoutId)
    }

    private fun bind(dialog: AlertDialog, id: Int, element: ElementBean?) {
        // A view id that is absent from the layout is skipped.
        val view = dialog.getView<View>(id) ?: return
        element?.text?.let { (view as? TextView)?.text = it }
        // The click listener is set even when the element is null, so a cancel view with no
        // cancelElement just dismisses the dialog. The element's action runs before the dismiss.
        view.setOnClickListener {
            element?.okListener?.operate(dialog)
            dialog.dismiss()
        }
    }
}
