// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), an ad SDK the registry does not serve: only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

public final class CSJSplashAd {
    private static final int CLOSE_COUNT_DOWN_OVER = 2;
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** Shows the ad in the container; it closes by itself when its count-down of StandIn.PLAY_MS ends. */
    public void showSplashView(ViewGroup container) {
        View view = StandIn.adView(container.getContext());
        view.setOnClickListener(v -> listener.onSplashAdClick(this));
        container.addView(view, StandIn.MATCH, StandIn.MATCH);
        listener.onSplashAdShow(this);
        StandIn.MAIN.postDelayed(() -> listener.onSplashAdClose(this, CLOSE_COUNT_DOWN_OVER), StandIn.PLAY_MS);
    }
}
