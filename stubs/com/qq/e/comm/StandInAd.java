// Stand-in for the Tencent GDT ad SDK (com.qq.e), an ad SDK the registry does not serve: only the members this app calls.
package com.qq.e.comm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * What every stand-in ad shares: loads are answered on the main thread and fail (code 5004) when the pos id is
 * empty or starts with "fail"; the ad is a plain "广告" view, inline or full screen; a "video" plays PLAY_MS.
 */
public final class StandInAd {
    public static final long PLAY_MS = 3000;
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Answer {
        void run(AdError error);
    }

    /** Runs answer on the main thread with the load's error, or null when an ad is served. */
    public static void load(String posId, Answer answer) {
        MAIN.post(() -> answer.run(posId == null || posId.isEmpty() || posId.startsWith("fail")
                ? new AdError(5004, "没有匹配的广告") : null));
    }

    /** A "广告" view; onShow (if any) runs once it is attached to a window, onClick on each click. */
    public static TextView view(Context context, Runnable onShow, Runnable onClick) {
        TextView v = new TextView(context);
        v.setText("广告");
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(0xFF1E88E5);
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

    /** Shows the ad full screen: onShow, onEnd (if any) after PLAY_MS unless closed first, onDismiss when closed (back key). */
    public static Dialog play(Activity activity, Runnable onShow, Runnable onClick, Runnable onEnd, Runnable onDismiss) {
        Dialog d = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        d.setContentView(view(activity, null, onClick));
        d.setOnDismissListener(x -> {
            if (onEnd != null) MAIN.removeCallbacks(onEnd);
            onDismiss.run();
        });
        d.show();
        onShow.run();
        if (onEnd != null) MAIN.postDelayed(onEnd, PLAY_MS);
        return d;
    }
}
