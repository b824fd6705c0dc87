// Stand-in for RxPermissions 0.10.2 (com.github.tbruyelle:rxpermissions): Android runtime permissions as
// Observables. Granted permissions answer at once; the others are asked through a headless fragment.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String FRAGMENT_TAG = RxPermissions.class.getSimpleName();

    private final FragmentActivity mActivity;
    private RxPermissionsFragment mFragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.mActivity = activity;
    }

    private RxPermissionsFragment fragment() {
        if (mFragment == null) {
            FragmentManager fm = mActivity.getSupportFragmentManager();
            RxPermissionsFragment existing = (RxPermissionsFragment) fm.findFragmentByTag(FRAGMENT_TAG);
            if (existing == null) {
                existing = new RxPermissionsFragment();
                fm.beginTransaction().add(existing, FRAGMENT_TAG).commitNow();
            }
            mFragment = existing;
        }
        return mFragment;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One answer: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions)
                .toList()
                .map(new Function<List<Permission>, Boolean>() {
                    @Override
                    public Boolean apply(List<Permission> results) {
                        for (Permission p : results) {
                            if (!p.granted) {
                                return false;
                            }
                        }
                        return true;
                    }
                })
                .toObservable();
    }

    /** One answer per permission, in the order asked. */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.requestEach requires at least one permission");
        }
        List<Observable<Permission>> answers = new ArrayList<>(permissions.length);
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                answers.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            RxPermissionsFragment fragment = fragment();
            PublishSubject<Permission> subject = fragment.getSubject(permission);
            if (subject == null) {
                subject = PublishSubject.create();
                fragment.setSubject(permission, subject);
                toAsk.add(permission);
            }
            answers.add(subject);
        }
        if (!toAsk.isEmpty()) {
            // Android's permission dialog is asked for here, as soon as requestEach (or request)
            // is called. In RxPermissions the request starts only when the returned Observable is
            // subscribed, because it is built from Observable.just(TRIGGER).
            fragment().requestPermissions(toAsk.toArray(new String[0]));
        }
        return Observable.concatEager(answers);
    }
}
