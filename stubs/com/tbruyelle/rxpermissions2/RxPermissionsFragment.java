// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissionsFragment), which no registry
// serves. A view-less fragment that asks Android for permissions and hands each result to the
// subject waiting for it.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.subjects.ReplaySubject;

public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    private final Map<String, ReplaySubject<Permission>> mSubjects = new HashMap<>();
    private final List<String> mPending = new ArrayList<>();

    ReplaySubject<Permission> subjectFor(String permission) {
        ReplaySubject<Permission> subject = mSubjects.get(permission);
        if (subject == null) {
            // ReplaySubject, unlike the PublishSubject of RxPermissions, hands the result to a
            // subscriber that arrives after it was sent.
            subject = ReplaySubject.create();
            mSubjects.put(permission, subject);
        }
        return subject;
    }

    boolean isWaitingFor(String permission) {
        return mSubjects.containsKey(permission);
    }

    void request(List<String> permissions) {
        if (isAdded()) {
            requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
        } else {
            // Queued until onCreate, where RxPermissions instead calls requestPermissions at once.
            mPending.addAll(permissions);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!mPending.isEmpty()) {
            String[] permissions = mPending.toArray(new String[0]);
            mPending.clear();
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            ReplaySubject<Permission> subject = mSubjects.remove(permissions[i]);
            if (subject == null) {
                // Skipped so the loop goes on, where RxPermissions logs an error and returns.
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted,
                    !granted && shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }
}
