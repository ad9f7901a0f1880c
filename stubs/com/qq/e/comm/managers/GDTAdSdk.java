// Stand-in for the Tencent GDT ad SDK (com.qq.e), an ad SDK the registry does not serve: only the members this app calls.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

/** initWithoutStart keeps the app id; start reports whether there is one. */
public final class GDTAdSdk {
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private static String appId;

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        if (TextUtils.isEmpty(appId)) listener.onStartFailed(new IllegalStateException("initWithoutStart was not called with an app id"));
        else listener.onStartSuccess();
    }
}
