package com.app.miaoaiwan.home.mention.two

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Backdrop of the two-level pager; backgroundAlpha (0–255) is how opaque its background is drawn. */
class ExpendPointView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var backgroundAlpha = 255
        set(value) {
            field = value
            background?.alpha = value
        }
}
