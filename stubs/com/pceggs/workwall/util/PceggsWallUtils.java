// Stand-in for the Pceggs task-wall SDK (com.pceggs.workwall), which no registry serves: only the members this app calls.
package com.pceggs.workwall.util;

import android.app.Activity;
import android.app.Application;

/** Keeps the last page asked for (the real SDK opens its own pages). */
public final class PceggsWallUtils {
    public static String authorities;
    public static String last;

    public static void init(Application application) {}

    public static void setAuthorities(String value) {
        authorities = value;
    }

    public static void loadAd(Activity activity, String pid, String appKey, String userId, String deviceId, String deviceIds) {
        last = "list " + pid + " " + userId + " " + deviceId + " " + deviceIds;
    }

    public static void loadDetailAd(Activity activity, String url) {
        last = "detail " + url;
    }
}
