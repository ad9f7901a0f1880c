// Stand-in for XXPermissions (com.hjq.permissions), which the registry does not serve: only the members this app calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Called when some of the permissions are granted; all tells whether every one is. */
    void onGranted(List<String> permissions, boolean all);

    /** Called when some are denied; never tells whether one of them can no longer be asked for. */
    void onDenied(List<String> permissions, boolean never);
}
