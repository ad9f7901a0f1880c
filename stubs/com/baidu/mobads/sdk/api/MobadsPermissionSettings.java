// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), an ad SDK the registry does not serve: only the members this app calls.
package com.baidu.mobads.sdk.api;

/** The stand-in reads no device id, so the setting is accepted and not used. */
public class MobadsPermissionSettings {
    public static void setPermissionReadDeviceID(boolean allowed) {
    }
}
