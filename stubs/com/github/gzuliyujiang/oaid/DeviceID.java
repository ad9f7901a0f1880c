// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), which the registry does not serve: only the members this app calls.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

import java.util.UUID;

/** Stands in for the phone maker's OAID service: this device's advertising id, a random UUID made once per process. */
public final class DeviceID {
    private static final String OAID = UUID.randomUUID().toString();

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetComplete(OAID);
    }
}
