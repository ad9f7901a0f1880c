// Stand-in for the Yuwan task-wall SDK (com.component.dly.xzzq_ywsdk), which no registry serves: only the members this app calls.
package com.component.dly.xzzq_ywsdk;

import android.content.Context;

/** Keeps the last page asked for (the real SDK opens its own pages). */
public final class YwSDK_WebActivity {
    public static String last;

    public static void open(Context context) {
        last = "list";
    }

    public static void open(Context context, String taskId) {
        last = "detail " + taskId;
    }
}
