// Stand-in for the Xianwan task-wall SDK (com.xianwan.sdklibrary), which no registry serves: only the members this app calls.
package com.xianwan.sdklibrary.helper;

/** Keeps the last page asked for (the real SDK opens its own pages). */
public final class XWADPage {
    public static XWADPageConfig last;

    public static void jumpToAD(XWADPageConfig config) {
        last = config;
    }
}
