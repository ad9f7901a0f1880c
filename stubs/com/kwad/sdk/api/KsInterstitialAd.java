// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad SDK the registry does not serve: only the members this app calls.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener l) {
        listener = l;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdInteractionListener l = listener;
        StandInAd.play(activity, () -> {
            l.onAdShow();
            l.onVideoPlayStart();
        }, l::onAdClicked, l::onVideoPlayEnd, () -> {
            l.onAdClosed();
            l.onPageDismiss();
        });
    }
}
