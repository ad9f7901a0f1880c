// Stand-in for XXPermissions (com.hjq.permissions), which the registry does not serve: only the members this app calls.
package com.hjq.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {
    /** A vendor permission; where the system does not define it, reading installed apps needs no grant. */
    private static final String GET_INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS";

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        Collections.addAll(this.permissions, permissions);
        return this;
    }

    /** Asks the user (through the FragmentActivity given to with) for the permissions not yet granted, then reports. */
    public void request(OnPermissionCallback callback) {
        List<String> missing = denied(context, permissions);
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        RequestFragment fragment = new RequestFragment();
        fragment.onResult = () -> {
            List<String> denied = denied(activity, permissions);
            List<String> granted = new ArrayList<>(permissions);
            granted.removeAll(denied);
            if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) {
                boolean never = false;
                for (String p : denied) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) never = true;
                }
                callback.onDenied(denied, never);
            }
        };
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    public static boolean isGranted(Context context, String... permissions) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, permissions);
        return denied(context, list).isEmpty();
    }

    /** Opens this app's page in the system settings, where the user can grant the permissions. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())));
    }

    private static List<String> denied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED
                    && !(GET_INSTALLED_APPS.equals(p) && !defined(context, p))) {
                denied.add(p);
            }
        }
        return denied;
    }

    private static boolean defined(Context context, String permission) {
        try {
            context.getPackageManager().getPermissionInfo(permission, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Headless fragment that receives the answer to the permission request and then removes itself. */
    public static final class RequestFragment extends Fragment {
        private Runnable onResult;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (onResult != null) onResult.run();
        }
    }
}
