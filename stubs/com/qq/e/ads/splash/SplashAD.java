// Stand-in for the Tencent GDT ad SDK (com.qq.e), an ad SDK the registry does not serve: only the members this app calls.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandInAd;

/** The splash shows for StandInAd.PLAY_MS in the container, then is removed and dismissed. */
public class SplashAD {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        StandInAd.load(posId, error -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            View v = StandInAd.view(context, listener::onADPresent, listener::onADClicked);
            container.removeAllViews();
            container.addView(v);
            StandInAd.MAIN.postDelayed(() -> {
                container.removeView(v);
                listener.onADDismissed();
            }, StandInAd.PLAY_MS);
        });
    }
}
