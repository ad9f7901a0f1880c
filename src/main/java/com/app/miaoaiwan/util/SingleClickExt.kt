/*
 * Forwards to the common_config extension; the import alias stops the call from resolving to this
 * same function.
 */
package com.app.miaoaiwan.util

import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.util.setOnSingleClickListener as setSingleClick

fun View.setOnSingleClickListener(listener: OnSingleClickListener?) = setSingleClick(listener)
