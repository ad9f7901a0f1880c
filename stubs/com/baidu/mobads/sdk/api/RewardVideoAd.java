// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), an ad SDK the registry does not serve: only the members this app calls.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * load() fails (onAdFailed) for an empty ad place id or one starting with "fail", else reports onAdLoaded and
 * onVideoDownloadSuccess. show() covers the activity (context must be one) with a "广告" view for PLAY_MILLIS,
 * then reports reward and completion and closes; tapping the view reports onAdClick.
 */
public class RewardVideoAd {
    public static final long PLAY_MILLIS = 5000;
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty() || adPlaceId.startsWith("fail")) {
                listener.onAdFailed("no ad for " + adPlaceId);
                return;
            }
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) return;
        ready = false;
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(255, 236, 179));
        view.setOnClickListener(v -> listener.onAdClick());
        ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow();
        handler.postDelayed(() -> {
            listener.onRewardVerify(true);
            listener.playCompletion();
            ((ViewGroup) view.getParent()).removeView(view);
            listener.onAdClose(1f);
        }, PLAY_MILLIS);
    }

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onAdShow();

        void onAdClick();

        void onRewardVerify(boolean rewardVerify);

        void playCompletion();

        void onAdClose(float playScale);
    }
}
