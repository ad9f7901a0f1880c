// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), an ad SDK the registry does not serve: only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The stand-in's plain ad views. A load fails when the code id is empty or starts with "fail". */
final class StandIn {
    static final int BAD_CODE = 40006;
    static final String BAD_MSG = "code id is empty or starts with fail";
    static final long PLAY_MS = 5000;
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;

    static boolean fails(AdSlot slot) {
        return slot.codeId == null || slot.codeId.isEmpty() || slot.codeId.startsWith("fail");
    }

    static TextView adView(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF4A7FC1);
        view.setMinHeight(120);
        return view;
    }

    /** Plays a full-screen "video" over the activity for PLAY_MS, then offers a close button. */
    static void play(Activity activity, Runnable shown, Runnable clicked, Runnable played, Runnable closed) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout overlay = new FrameLayout(activity);
        TextView ad = adView(activity);
        ad.setOnClickListener(v -> clicked.run());
        overlay.addView(ad, MATCH, MATCH);
        content.addView(overlay, MATCH, MATCH);
        shown.run();
        MAIN.postDelayed(() -> {
            played.run();
            TextView close = new TextView(activity);
            close.setText("关闭");
            close.setTextColor(Color.WHITE);
            close.setPadding(32, 32, 32, 32);
            close.setOnClickListener(v -> {
                content.removeView(overlay);
                closed.run();
            });
            overlay.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }, PLAY_MS);
    }
}
