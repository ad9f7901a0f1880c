/*
 * Saves the device's last known location at once and then the next fresh fix, both as strings in
 * UserPref. Nothing is saved without the coarse-location permission or an enabled provider.
 */
package com.app.miaoaiwan.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import cn.woochen.common_config.util.UserPref

/** Gets the device's location once, where the user granted it, and saves it. */
class LocationUtil {
    private var mLatitude by UserPref("latitude", "")
    private var mLongitude by UserPref("longitude", "")

    @SuppressLint("MissingPermission")
    fun requestlocation(activity: Activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Takes the first enabled provider in the manager's list; when none is enabled, nothing is
        // requested.
        val provider = manager.getProviders(true).firstOrNull() ?: return
        // A cached fix is saved right away, and it may be overwritten when the single update below
        // arrives on the activity's main looper.
        manager.getLastKnownLocation(provider)?.let { save(it) }
        manager.requestSingleUpdate(provider, object : LocationListener {
            override fun onLocationChanged(location: Location) = save(location)
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }, activity.mainLooper)
    }

    private fun save(location: Location) {
        // The values are stored through Double.toString, so 31.2304 becomes "31.2304", and readers
        // must parse them back.
        mLatitude = location.latitude.toString()
        mLongitude = location.longitude.toString()
    }
}
