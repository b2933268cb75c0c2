// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions), which no registry serves.
// Written from the callers in this tree: real Android permission checks (checkSelfPermission) and
// requests through a view-less fragment of the activity (or of the fragment), with the results
// emitted as Permission items.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;
    private final Fragment mFragment;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
        mFragment = null;
    }

    public RxPermissions(Fragment fragment) {
        mActivity = null;
        mFragment = fragment;
    }

    private Context context() {
        return mActivity != null ? mActivity : mFragment.requireContext();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * One Permission per name, in the order given; the ones already granted come at once, the
     * others when the user has answered.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> request(permissions));
    }

    /**
     * One Permission for all the names: granted when every one is granted.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.defer(() -> request(permissions).toList().toObservable().map(list -> {
            List<String> names = new ArrayList<>();
            boolean granted = true;
            boolean rationale = false;
            for (Permission p : list) {
                names.add(p.name);
                granted &= p.granted;
                rationale |= p.shouldShowRequestPermissionRationale;
            }
            return new Permission(TextUtils.join(", ", names), granted, rationale);
        }));
    }

    private Observable<Permission> request(String... permissions) {
        List<Observable<Permission>> results = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        RxPermissionsFragment fragment = null;
        for (String permission : permissions) {
            if (isGranted(permission)) {
                results.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (fragment == null) {
                fragment = fragment();
            }
            if (!fragment.isWaitingFor(permission)) {
                toAsk.add(permission);
            }
            results.add(fragment.subjectFor(permission));
        }
        if (!toAsk.isEmpty()) {
            fragment.request(toAsk);
        }
        return Observable.concat(results);
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = mActivity != null
                ? mActivity.getSupportFragmentManager() : mFragment.getChildFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        return fragment;
    }
}
