// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad SDK the registry does not serve: only the members this app calls.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

/** init keeps the config; start gives out the load manager, or fails without an app id. */
public final class KsAdSDK {
    private static SdkConfig config;
    private static KsLoadManager loadManager;

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static void start() {
        if (config == null) return;
        KsInitCallback cb = config.startCallback;
        if (TextUtils.isEmpty(config.appId)) {
            if (cb != null) cb.onFail(-1, "appId is empty");
            return;
        }
        loadManager = new KsLoadManager();
        if (cb != null) cb.onSuccess();
    }

    /** null until started */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
