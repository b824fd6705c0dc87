// Stand-in for MVPArt 2.5.0 (me.jessyan:art), as this app's fork had it: runtime permission requests through
// RxPermissions, answering success, refusal, or refusal with "don't ask again"; plus the fork's recordAudio.
package me.jessyan.art.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public final class PermissionUtil {

    private PermissionUtil() {
    }

    public interface RequestPermission {

        void onRequestPermissionSuccess();

        /** Refused; asking again may show the system dialog. */
        void onRequestPermissionFailure(List<String> permissions);

        /** Refused with "don't ask again": only the settings screen can grant them. */
        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    public static void requestPermission(final RequestPermission requestPermission, RxPermissions rxPermissions,
                                         RxErrorHandler errorHandler, String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                needRequest.add(permission);
            }
        }
        if (needRequest.isEmpty()) {
            requestPermission.onRequestPermissionSuccess();
            return;
        }
        rxPermissions.requestEach(needRequest.toArray(new String[0]))
                .toList()
                .toObservable()
                .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                    @Override
                    public void onNext(List<Permission> results) {
                        List<String> refused = new ArrayList<>();
                        List<String> neverAskAgain = new ArrayList<>();
                        for (Permission p : results) {
                            if (!p.granted) {
                                if (p.shouldShowRequestPermissionRationale) {
                                    refused.add(p.name);
                                } else {
                                    neverAskAgain.add(p.name);
                                }
                            }
                        }
                        if (!neverAskAgain.isEmpty()) {
                            requestPermission.onRequestPermissionFailureWithAskNeverAgain(neverAskAgain);
                        } else if (!refused.isEmpty()) {
                            requestPermission.onRequestPermissionFailure(refused);
                        } else {
                            requestPermission.onRequestPermissionSuccess();
                        }
                    }
                });
    }

    /** The permissions needed before recording audio: the microphone and the storage the recording is written to. */
    public static void recordAudio(RequestPermission requestPermission, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        requestPermission(requestPermission, rxPermissions, errorHandler,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
