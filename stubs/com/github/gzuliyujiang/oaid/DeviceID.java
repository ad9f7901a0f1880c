// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), which the registry does not serve: only the members this app calls.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

/** Without the phone makers' OAID services every device is unsupported, and the getter hears so. */
public final class DeviceID {
    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
