// Stand-in for the Duoyou task-wall SDK (com.duoyou.ad), which no registry serves: only the members this app calls.
package com.duoyou.ad.openapi;

import android.content.Context;

/** Keeps the last page asked for (the real SDK opens its own pages). */
public final class DyAdApi {
    private static final DyAdApi API = new DyAdApi();
    public static String last;

    public static DyAdApi getDyAdApi() {
        return API;
    }

    public void jumpAdList(Context context, String userId, int type) {
        last = "list " + userId + " " + type;
    }

    public void jumpAdDetail(Context context, String userId, String adId) {
        last = "detail " + userId + " " + adId;
    }
}
