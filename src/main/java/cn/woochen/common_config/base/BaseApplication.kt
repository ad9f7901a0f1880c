package cn.woochen.common_config.base

import android.content.Context

/** The application context, set once at start-up for code that has no context of its own. */
object BaseApplication {
    lateinit var context: Context
}
