// Stand-in for the Moku task-wall SDK (com.fendasz.moku), which no registry serves: only the members this app calls.
package com.fendasz.moku.planet.helper;

import android.content.Context;

import com.fendasz.moku.planet.entity.MokuOptions;

/** Keeps the last page asked for (the real SDK opens its own pages). */
public final class MokuHelper {
    public static String last;

    public static void startMokuDetailActivity(Context context, int taskId) {
        last = "detail " + taskId;
    }

    public static void startSdk(Context context, MokuOptions options) {
        last = "list " + options.get("userId");
    }
}
