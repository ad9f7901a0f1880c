// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), an ad SDK the registry does not serve: only the members this app calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Collections;

/** loadExpressAd answers on the main thread: onNativeFail for an empty ad place id, onNoAd for one starting with "fail", else one ExpressResponse. */
public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) listener.onNativeFail(1, "ad place id is empty", null);
            else if (adPlaceId.startsWith("fail")) listener.onNoAd(2, "no ad for " + adPlaceId, null);
            else listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context)));
        });
    }

    public interface ExpressAdListener {
        void onNativeLoad(java.util.List<ExpressResponse> responses);

        void onNativeFail(int errorCode, String message, ExpressResponse response);

        void onNoAd(int code, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
