/*
 * Base class for dialogs whose content is hosted by a DialogDelegate fragment. doShow builds a new
 * delegate that holds this object weakly, shows it under a tag prefixed with the activity's class
 * name, and registers this object as an observer of the activity's lifecycle. The delegate then
 * calls back into onViewCreated, onActivityCreated and onStart. onStart applies cancelability, the
 * dismiss listener and the window's size, gravity and animation from the overridable getters.
 * isShowing blocks a second show until dismiss or the dialog's dismiss listener clears it, and
 * subclasses must supply getLayoutRes.
 */
package com.lanmenex.smartlife.common.widget.dialog.internal;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.common.R;

import java.lang.ref.WeakReference;

/**
 * 基础对话框的基类
 */
public abstract class AbsBaseDialog implements LifecycleObserver {


    /**
     * Set true in doShow before the fragment is shown and cleared by dismiss or the dialog's
     * dismiss listener, so repeated doShow calls in between do nothing.
     */
    private boolean isShowing = false;

    private DialogInterface.OnDismissListener mOnDismissListener;
    /**
     * This weak reference is this object's only link to the delegate, so getDialogDelegate and
     * isViewCreated can return null or false once the fragment manager releases it.
     */
    private WeakReference<DialogDelegate> mDialogDelegate;
    /**
     * Read in onStart, so a subclass must set it before the dialog starts; it governs both
     * back-press cancel and outside-touch cancel.
     */
    protected boolean isCancelable = true;


    public boolean isShowing() {
        return isShowing;
    }

    /**
     * 对话框显示后，设置对话框内容后回调<br/>
     * 设置对话框外部触摸是否可取消<br/>
     * 设置对话框是否可取消<br/>
     * 设置取消回调<br/>
     * 指定dialog显示的一些基本参数<br/>
     * 设置窗口大小<br/>
     * 设置显示位置<br/>
     * 设置显示动画<br/>
     * 更新窗口的参数
     *
     * @param dialog 对话框
     */
    protected void onStart(Dialog dialog) {
        if (dialog == null) return;
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setCancelable(isCancelable);
        // This replaces any dismiss listener already on the dialog. It clears the flag, forwards
        // to the listener from setOnDismissListener, and then calls dismiss so the delegate
        // fragment is dismissed and its reference cleared.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
           @Override
           public void onDismiss(DialogInterface dialog) {
               isShowing = false;
               if (null != mOnDismissListener) mOnDismissListener.onDismiss(dialog);
               AbsBaseDialog.this.dismiss();
           }
        });

        Window window = dialog.getWindow();
        // Without a window, cancelability and the listener are still applied, but the size,
        // gravity and animation are skipped.
        if (null == window) return;
        WindowManager.LayoutParams params = window.getAttributes();

        // Width is always full width; height comes from getMaxHeight, which defaults to
        // WRAP_CONTENT.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getMaxHeight());
        window.setGravity(getGravity());
        window.setWindowAnimations(getWindowAnimations());
        window.setAttributes(params);
    }

    /**
     * 设置对话框消失的回调
     *
     * @param onDismissListener on dismiss listener
     */
    public AbsBaseDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
        return this;
    }

    protected void onViewCreated(View v, @Nullable Bundle savedInstanceState) {

    }

    protected void onActivityCreated(@Nullable Bundle savedInstanceState) {

    }

    protected void doShow(AppCompatActivity activity) {
        // With no tag, the subclass's simple name is used, and the style defaults to
        // R.style.BaseDialog.
        doShow(activity, getClass().getSimpleName());
    }

    protected void doShow(AppCompatActivity activity, String tag) {
        doShow(activity, R.style.BaseDialog, tag);
    }

    protected void doShow(AppCompatActivity activity, int dialogStyle) {
        doShow(activity, dialogStyle, getClass().getSimpleName());
    }

    protected void doShow(AppCompatActivity activity, int dialogStyle, String tag) {
        if (isShowing) return;
        // Example: activity MainActivity with tag ConfirmDialog gives the fragment tag
        // "MainActivity_ConfirmDialog".
        tag = activity.getClass().getSimpleName() + "_" + tag;
        LogUtils.d("tag", tag);
        // The flag is set before show, so a call made while the fragment is being shown returns at
        // the guard.
        isShowing = true;
        // Each show creates a fresh delegate and replaces the previous weak reference.
        DialogDelegate delegate = new DialogDelegate(this);
        mDialogDelegate = new WeakReference<>(delegate);
        delegate.setStyle(DialogFragment.STYLE_NORMAL, dialogStyle);
        delegate.show(activity.getSupportFragmentManager(), tag);
        // This registration lets onDestroy run when the activity is destroyed.
        activity.getLifecycle().addObserver(this);
    }

    /**
     * This only drops the delegate reference; it neither dismisses the fragment nor resets
     * isShowing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogUtils.d("---- dialog onDestroy ----");
        if (mDialogDelegate != null) {
            mDialogDelegate.clear();
            mDialogDelegate = null;
        }
    }

    /**
     * 提供对话框取消功能，可以在子类里覆盖该方法进行富余的操作，值得注意的是，此方法可能被多次触发甚至与父类方法补充回调，因此要格外注意代码处理，
     * 避免重复处理
     */
    public void dismiss() {
        isShowing = false;
        // If the dialog was never shown or its delegate is already gone, only the flag is reset.
        if (mDialogDelegate == null || mDialogDelegate.get() == null) {
            return;
        }
        mDialogDelegate.get().dismiss();
        // After clearing, a repeated call, such as one from the dialog's dismiss listener, stops
        // at the null check above.
        mDialogDelegate.clear();
    }

    /**
     * 设置内容区域高度，未设置则为 FrameLayOut.LayoutParams.WRAP_CONTENT
     *
     * @return window height
     */
    protected int getMaxHeight() {
        // The getters below are defaults that onStart reads each time the delegate starts;
        // subclasses override them to change the window.
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 设置对话框对齐的位置
     *
     * @return window gravity
     */
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * 获取对话框窗口动画的资源 ID
     *
     * @return window WindowAnimations
     */
    protected int getWindowAnimations() {
        return R.style.DialogDefaultAnimation;
    }

    /**
     * The delegate inflates this layout in its onCreateView.
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    protected final DialogDelegate getDialogDelegate() {
        return mDialogDelegate != null ? mDialogDelegate.get() : null;
    }

    protected final boolean isViewCreated() {
        // True only after the delegate's onViewCreated ran while this object was still reachable.
        return mDialogDelegate != null && mDialogDelegate.get() != null && mDialogDelegate.get().isViewCreated();
    }


}
