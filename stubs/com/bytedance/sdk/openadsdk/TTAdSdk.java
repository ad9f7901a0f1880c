// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), an ad SDK the registry does not serve: only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Reports success once init has been given a config with an app id, else fails. */
    public static void start(Callback callback) {
        if (config == null || config.appId == null || config.appId.isEmpty()) callback.fail(4000, "TTAdSdk not init");
        else callback.success();
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
