// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad SDK the registry does not serve: only the members this app calls.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    /** The splash view: starts when shown and ends PLAY_MS later. */
    public View getView(Context context, SplashScreenAdInteractionListener l) {
        return StandInAd.view(context, () -> {
            l.onAdShowStart();
            StandInAd.MAIN.postDelayed(l::onAdShowEnd, StandInAd.PLAY_MS);
        }, l::onAdClicked);
    }
}
