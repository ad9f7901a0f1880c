// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which the registry does not serve: only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** On subscribe: emits true if all permissions are granted, asking the user first for any that are not. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            Context context = fragment != null ? fragment.requireContext() : activity;
            if (granted(context, permissions)) return Observable.just(true);
            FragmentManager manager = fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
            PublishSubject<Boolean> result = PublishSubject.create();
            RequestFragment request = new RequestFragment();
            request.onResult = () -> {
                result.onNext(granted(context, permissions));
                result.onComplete();
            };
            manager.beginTransaction().add(request, null).commitNow();
            request.requestPermissions(permissions, 1);
            return result;
        });
    }

    private static boolean granted(Context context, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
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
