/*
 * DialogFragment that hosts an AbsBaseDialog: it holds the owner weakly, inflates the owner's
 * layout, and forwards the view-created, activity-created and start callbacks to it. Each forward
 * first checks that the owner is still reachable, because the reference is weak and is cleared in
 * onDetach. Instances the framework recreates through the no-arg constructor have no owner and
 * remove themselves in onCreate.
 */
package com.lanmenex.smartlife.common.widget.dialog.internal;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

/**
 * 屏蔽 DialogFragment 接口，而实现 {@link AbsBaseDialog} 基类内容的代理类
 */
public class DialogDelegate extends DialogFragment {
    /**
     * Null for framework-recreated instances; cleared in onDetach.
     */
    private WeakReference<AbsBaseDialog> mDialog;
    /**
     * Kept from onCreateDialog and released in onDestroy.
     */
    private Dialog mRootDialog;
    private int mLayoutId;
    private View mRootView;
    /**
     * Set in onViewCreated only when the owner was reached; read by AbsBaseDialog.isViewCreated.
     */
    private boolean mViewCreated = false;

    
    /**
     * Fragments need a public no-arg constructor for recreation by the framework. Such an instance
     * has no owner and removes itself in onCreate.
     */
    public DialogDelegate() {
    
    }
    
    /**
     * Used by AbsBaseDialog.doShow; the owner is held weakly so the fragment does not keep it
     * alive.
     */
    public DialogDelegate(AbsBaseDialog dialog) {
        mDialog = new WeakReference<>(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One the framework recreated (after a rotation) has no owner, so it removes itself
        // instead of showing an empty dialog.
        if (mDialog == null) {
            // With showsDialog off, the fragment creates and shows no dialog window before it
            // dismisses itself.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (mDialog != null && mDialog.get() != null) {
            mLayoutId = mDialog.get().getLayoutRes();
            // When container is null, the layout's own root is returned; with a non-null
            // container, inflate would attach the layout and return the container instead.
            mRootView = inflater.inflate(mLayoutId, container);
            return mRootView;
        }
        // Without an owner, the default view is used and no layout is inflated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mDialog != null && mDialog.get() != null) {
            mDialog.get().onViewCreated(view, savedInstanceState);
            mViewCreated = true;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mRootDialog = super.onCreateDialog(savedInstanceState);
        return mRootDialog;
    }
    
    
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mDialog != null && mDialog.get() != null) {
            mDialog.get().onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        // The owner configures the dialog before super.onStart shows it, so cancelability, the
        // listener and the window layout are in place when it appears.
        if (mDialog != null && mDialog.get() != null) {
            mDialog.get().onStart(getDialog());
        }
        super.onStart();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The dialog's cancel and dismiss listeners are removed before the base dismissal runs, so
        // the owner's listener set in onStart is not called through this dialog again.
        if (getDialog() != null) {
            getDialog().setOnCancelListener(null);
            getDialog().setOnDismissListener(null);
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once detached, every later callback finds no owner and skips forwarding.
        if (mDialog != null) {
            mDialog.clear();
            mDialog = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRootDialog = null;
    }

    public boolean isViewCreated() {
        return mViewCreated;
    }
}
