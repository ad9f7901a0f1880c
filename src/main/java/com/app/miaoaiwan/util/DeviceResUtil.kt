package com.app.miaoaiwan.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import cn.woochen.common_config.base.BaseApplication
import cn.woochen.common_config.util.ConfigPref
import java.util.UUID

/** The device's IMEI and a device UUID, kept in the app's settings. */
object DeviceResUtil {
    private var mImei by ConfigPref("device_imei", "")
    private var mUuid by ConfigPref("device_uuid", "")

    /** The saved IMEI, read from the phone the first time; "" where the system does not give it. */
    val imei: String
        get() {
            if (mImei.isEmpty()) reSaveImei()
            return mImei
        }

    /** Reads the IMEI again (e.g. after the phone permission was granted) and saves it. */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun reSaveImei() {
        mImei = try {
            val tm = BaseApplication.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            tm.deviceId ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /** Saves the device UUID made from the Android id and the IMEI. */
    @SuppressLint("HardwareIds")
    fun reSaveUUid() {
        val androidId = Settings.Secure.getString(BaseApplication.context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        mUuid = UUID.nameUUIDFromBytes((androidId + imei).toByteArray()).toString()
    }
}
