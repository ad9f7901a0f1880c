// Stand-in for the GaoE task-wall SDK (com.appcpx.sdk), which no registry serves: only the members this app calls.
package com.appcpx.sdk.category.gaoead;

import android.content.Context;

/** Constructing it opens the wall in the real SDK; here the last one made is kept. */
public class JieTuAd {
    public static JieTuAd last;
    public final String appId, userId, channel;

    public JieTuAd(Context context, Object listener, String appId, String userId, String channel, boolean debug) {
        this.appId = appId;
        this.userId = userId;
        this.channel = channel;
        last = this;
    }
}
