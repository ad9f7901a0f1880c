// Stand-in for the Xianwan task-wall SDK (com.xianwan.sdklibrary), which no registry serves: only the members this app calls.
package com.xianwan.sdklibrary.helper;

import android.app.Application;

public final class XWAdSdk {
    public static String appId;
    public static String appSecret;
    public static boolean log;

    public static void init(Application application, String id, String secret) {
        appId = id;
        appSecret = secret;
    }

    public static void showLOG(boolean show) {
        log = show;
    }
}
