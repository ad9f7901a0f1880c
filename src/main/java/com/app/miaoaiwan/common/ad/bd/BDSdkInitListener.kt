/*
 * Receives the Baidu SDK init result and only logs success or failure.
 */
package com.app.miaoaiwan.common.ad.bd

import com.app.miaoaiwan.util.logcom
import com.baidu.mobads.sdk.api.BDAdConfig

class BDSdkInitListener : BDAdConfig.BDAdInitListener {
    override fun success() {
        "bd:init success".logcom()
    }

    override fun fail() {
        "bd:init fail".logcom()
    }
}
