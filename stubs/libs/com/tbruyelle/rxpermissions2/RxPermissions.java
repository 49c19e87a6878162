// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), written from the app's calls: runtime permissions as an Observable.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On subscription: one Permission for all of them, at once when all are granted already, else when the user has
     * answered the system's request (asked through a headless child fragment of the given fragment).
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.defer(() -> {
            boolean allGranted = true;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted) {
                return Observable.just(new Permission(true, false));
            }
            FragmentManager manager = fragment.getChildFragmentManager();
            RequestFragment request = (RequestFragment) manager.findFragmentByTag(TAG);
            if (request == null) {
                request = new RequestFragment();
                manager.beginTransaction().add(request, TAG).commitNow();
            }
            return request.request(permissions);
        });
    }

    /** Receives the user's answer; public with a no-argument constructor so that Android can recreate it. */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private PublishSubject<Permission> answer;

        /** A request while one is pending gets the pending one's answer. */
        Observable<Permission> request(String[] permissions) {
            PublishSubject<Permission> pending = answer;
            if (pending == null) {
                pending = answer = PublishSubject.create();
                requestPermissions(permissions, REQUEST_CODE);
            }
            return pending;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || answer == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            boolean rationale = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            PublishSubject<Permission> done = answer;
            answer = null;
            done.onNext(new Permission(granted, rationale));
            done.onComplete();
        }
    }
}
