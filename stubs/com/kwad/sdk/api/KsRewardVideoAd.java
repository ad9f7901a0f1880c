// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad SDK the registry does not serve: only the members this app calls.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

public class KsRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);

        void onRewardVerify(Map<String, Object> rewardInfo);
    }

    private RewardAdInteractionListener listener;

    /** The stand-in shows no inner ads, so there is nothing to report to this listener. */
    public void setInnerAdInteractionListener(KsInnerAd.KsInnerAdInteractionListener l) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
        listener = l;
    }

    /** Plays the video; the reward is verified when it has played to the end. */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener l = listener;
        StandInAd.play(activity, l::onVideoPlayStart, l::onAdClicked, () -> {
            l.onRewardVerify();
            l.onVideoPlayEnd();
        }, l::onPageDismiss);
    }
}
