// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad SDK the registry does not serve: only the members this app calls.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import adstandin.AdViews;

/** The plain ad every stand-in ad shows (orange), inline or full screen; a "video" plays PLAY_MS. */
final class StandInAd {
    static final long PLAY_MS = AdViews.PLAY_MS;
    static final Handler MAIN = AdViews.MAIN;
    private static final int COLOR = 0xFFFF6A00;

    static TextView view(Context context, Runnable onShow, Runnable onClick) {
        return AdViews.view(context, COLOR, onShow, onClick);
    }

    static void play(Activity activity, Runnable onShow, Runnable onClick, Runnable onEnd, Runnable onDismiss) {
        AdViews.play(activity, COLOR, onShow, onClick, onEnd, onDismiss);
    }
}
