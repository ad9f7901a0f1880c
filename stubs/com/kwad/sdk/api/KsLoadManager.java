// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad SDK the registry does not serve: only the members this app calls.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Answers each load on the main thread with scene.adNum ads. A load fails (onError) when there is no scene or its
 * pos id is 0 or negative: the app turns the code id into a number first, so an empty or "fail…" id never gets here.
 */
public class KsLoadManager {
    static final int NO_AD = 40003;
    static final String NO_AD_MSG = "no ad for this pos id";

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    private interface OnError {
        void onError(int code, String msg);
    }

    /** Runs onAds with the scene's ads on the main thread, or reports the failure. */
    private static <T> void answer(KsScene scene, OnError error, Supplier<T> ad, Consumer<List<T>> onAds) {
        StandInAd.MAIN.post(() -> {
            if (scene == null || scene.posId <= 0) {
                error.onError(NO_AD, NO_AD_MSG);
                return;
            }
            List<T> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) ads.add(ad.get());
            onAds.accept(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener l) {
        answer(scene, l::onError, KsSplashScreenAd::new, ads -> {
            l.onRequestResult(ads.size());
            l.onSplashScreenAdLoad(ads.get(0));
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener l) {
        answer(scene, l::onError, () -> new KsFeedAd(scene.width), l::onFeedAdLoad);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener l) {
        answer(scene, l::onError, KsInterstitialAd::new, ads -> {
            l.onRequestResult(ads.size());
            l.onInterstitialAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener l) {
        answer(scene, l::onError, KsRewardVideoAd::new, ads -> {
            l.onRewardVideoResult(ads);
            l.onRewardVideoAdLoad(ads);
        });
    }
}
