// Stand-in for the Tencent GDT ad SDK (com.qq.e), an ad SDK the registry does not serve: only the members this app calls.
package com.qq.e.comm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import adstandin.AdViews;

/**
 * What every stand-in ad shares: loads are answered on the main thread and fail (code 5004) when the pos id is
 * empty or starts with "fail"; the ad is the plain "广告" view of adstandin.AdViews (blue), inline or full screen; a "video" plays PLAY_MS.
 */
public final class StandInAd {
    public static final long PLAY_MS = AdViews.PLAY_MS;
    public static final Handler MAIN = AdViews.MAIN;
    private static final int COLOR = 0xFF1E88E5;

    public interface Answer {
        void run(AdError error);
    }

    /** Runs answer on the main thread with the load's error, or null when an ad is served. */
    public static void load(String posId, Answer answer) {
        MAIN.post(() -> answer.run(posId == null || posId.isEmpty() || posId.startsWith("fail")
                ? new AdError(5004, "没有匹配的广告") : null));
    }

    public static TextView view(Context context, Runnable onShow, Runnable onClick) {
        return AdViews.view(context, COLOR, onShow, onClick);
    }

    public static Dialog play(Activity activity, Runnable onShow, Runnable onClick, Runnable onEnd, Runnable onDismiss) {
        return AdViews.play(activity, COLOR, onShow, onClick, onEnd, onDismiss);
    }
}
