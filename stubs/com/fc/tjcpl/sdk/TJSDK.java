// Stand-in for the TJ CPL task-wall SDK (com.fc.tjcpl), which no registry serves: only the members this app calls.
package com.fc.tjcpl.sdk;

import android.app.Activity;

/** Keeps the user it was set up for and the last page asked for (the real SDK opens its own pages). */
public final class TJSDK {
    public static String userId;
    public static String last;

    public static void init(String appId, String appKey, String user) {
        userId = user;
    }

    public static void show(Activity activity, String oaid) {
        last = "list " + oaid;
    }

    public static void showDetail(Activity activity, String taskId, String oaid) {
        last = "detail " + taskId + " " + oaid;
    }
}
