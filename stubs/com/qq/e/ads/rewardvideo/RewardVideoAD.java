// Stand-in for the Tencent GDT ad SDK (com.qq.e), an ad SDK the registry does not serve: only the members this app calls.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.StandInAd;

import java.util.HashMap;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** onADLoad then onVideoCached, or onError. */
    public void loadAD() {
        StandInAd.load(posId, error -> {
            if (error != null) {
                listener.onError(error);
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /** Plays the video; the reward is given when it has played to the end. */
    public void showAD(Activity activity) {
        RewardVideoADListener l = listener;
        StandInAd.play(activity, l::onADShow, l::onADClick, () -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("transId", posId + "-" + System.currentTimeMillis());
            l.onReward(map);
            l.onVideoComplete();
        }, l::onADClose);
    }
}
