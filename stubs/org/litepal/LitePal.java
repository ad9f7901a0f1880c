// Stand-in for LitePal (org.litepal), which the registry does not serve: only the members this app calls.
package org.litepal;

import android.content.Context;

/** The app initializes LitePal but keeps no data in it, so there is nothing to set up. */
public final class LitePal {
    public static void initialize(Context context) {
    }
}
