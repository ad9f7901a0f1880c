// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad SDK the registry does not serve: only the members this app calls.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsFeedAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    private final int width;
    private AdInteractionListener listener;

    KsFeedAd(int width) {
        this.width = width;
    }

    /** The stand-in ad has no video to configure. */
    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
    }

    public void setAdInteractionListener(AdInteractionListener l) {
        listener = l;
    }

    /** The feed view, as wide as the scene asked; reports onAdShow when shown and onAdClicked on a click. */
    public View getFeedView(Context context) {
        View v = StandInAd.view(context, () -> {
            if (listener != null) listener.onAdShow();
        }, () -> {
            if (listener != null) listener.onAdClicked();
        });
        v.setMinimumWidth(width);
        return v;
    }
}
