// Stand-in for the Tencent GDT ad SDK (com.qq.e), an ad SDK the registry does not serve: only the members this app calls.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.StandInAd;

/** The banner view the app puts in its container; loadAD fills it with the ad. */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandInAd.load(posId, error -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            removeAllViews();
            addView(StandInAd.view(getContext(), listener::onADExposure, listener::onADClicked));
            listener.onADReceive();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
