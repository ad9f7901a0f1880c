// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad SDK the registry does not serve: only the members this app calls.
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** The plain ad every stand-in ad shows, inline or full screen; a "video" plays PLAY_MS. */
final class StandInAd {
    static final long PLAY_MS = 3000;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A "广告" view; onShow (if any) runs once it is attached to a window, onClick on each click. */
    static TextView view(Context context, Runnable onShow, Runnable onClick) {
        TextView v = new TextView(context);
        v.setText("广告");
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(0xFFFF6A00);
        v.setMinHeight(240);
        v.setOnClickListener(x -> onClick.run());
        if (onShow != null) v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View x) {
                v.removeOnAttachStateChangeListener(this);
                onShow.run();
            }
            @Override public void onViewDetachedFromWindow(View x) {}
        });
        return v;
    }

    /** Plays the ad full screen: onShow, onEnd after PLAY_MS unless closed first, onDismiss when closed (back key). */
    static void play(Activity activity, Runnable onShow, Runnable onClick, Runnable onEnd, Runnable onDismiss) {
        Dialog d = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        d.setContentView(view(activity, null, onClick));
        d.setOnDismissListener(x -> {
            MAIN.removeCallbacks(onEnd);
            onDismiss.run();
        });
        d.show();
        onShow.run();
        MAIN.postDelayed(onEnd, PLAY_MS);
    }
}
