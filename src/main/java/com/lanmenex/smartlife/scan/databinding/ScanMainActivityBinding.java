/*
 * Declares the binding of the scan_main_activity layout: typed, non-null fields for four views (a
 * FrameLayout, two LinearLayouts and a ZXingView QR scanner) and static inflate and bind entry
 * points. Each entry point ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.scan_main_activity. The module's mapper then chooses ScanMainActivityBindingImpl from
 * the root's tag. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.lanmenex.smartlife.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.lanmenex.smartlife.scan.R;

public abstract class ScanMainActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flActionBack;

  @NonNull
  public final LinearLayout llChangeFlashlight;

  @NonNull
  public final LinearLayout llOpenAlbum;

  @NonNull
  public final ZXingView zXingView;

  protected ScanMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flActionBack, LinearLayout llChangeFlashlight, LinearLayout llOpenAlbum, ZXingView zXingView) {
    // _localFieldCount is the number of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.flActionBack = flActionBack;
    this.llChangeFlashlight = llChangeFlashlight;
    this.llOpenAlbum = llOpenAlbum;
    this.zXingView = zXingView;
  }

  @NonNull
  public static ScanMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, as the other non-deprecated overloads do.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters even when attachToRoot is false; with true the tree is also
    // added to root.
    return ViewDataBinding.<ScanMainActivityBinding>inflateInternal(inflater, R.layout.scan_main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ScanMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is inflated detached, so the caller must add
    // getRoot() to a parent.
    return ViewDataBinding.<ScanMainActivityBinding>inflateInternal(inflater, R.layout.scan_main_activity, null, false, component);
  }

  @NonNull
  public static ScanMainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanMainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns ScanMainActivityBindingImpl for this layout. A
    // root with a wrong tag makes the mapper throw instead.
    return (ScanMainActivityBinding)bind(component, view, R.layout.scan_main_activity);
  }
}
