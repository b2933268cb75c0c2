/*
 * Declares typed handles to the seven views of the camera warning layout and the static ways to
 * build or attach a binding for it. The views are a VideoView, a RecyclerView, a TextView, a
 * RelativeLayout and three LinearLayouts. The protected constructor sets each public final field
 * once in parameter order, and DeviceCameraWarnActivityBindingImpl matches that order when it
 * casts its slots. Overloads without a binding component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which inflate or bind
 * R.layout.device_camera_warn_activity.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.common.widget.videoview.VideoView;
import com.lanmenex.smartlife.device.R;

public abstract class DeviceCameraWarnActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llNotes;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final RecyclerView rvWarnList;

  @NonNull
  public final TextView tvNoteCount;

  @NonNull
  public final VideoView videoView;

  /**
   * Parameters are ordered by field name. _localFieldCount is the number of observable fields the
   * base class tracks.
   */
  protected DeviceCameraWarnActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llDate, LinearLayout llEmpty, LinearLayout llNotes,
      RelativeLayout rlSelect, RecyclerView rvWarnList, TextView tvNoteCount,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDate = llDate;
    this.llEmpty = llEmpty;
    this.llNotes = llNotes;
    this.rlSelect = rlSelect;
    this.rvWarnList = rvWarnList;
    this.tvNoteCount = tvNoteCount;
    this.videoView = videoView;
  }

  /**
   * Returns an unattached tree, since no parent is given.
   */
  @NonNull
  public static DeviceCameraWarnActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraWarnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DeviceCameraWarnActivityBinding>inflateInternal(inflater, R.layout.device_camera_warn_activity, null, false, bindingComponent);
  }

  /**
   * root may be null. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static DeviceCameraWarnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraWarnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DeviceCameraWarnActivityBinding>inflateInternal(inflater, R.layout.device_camera_warn_activity, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static DeviceCameraWarnActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraWarnActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the general binding returned by the base class to this type.
    return (DeviceCameraWarnActivityBinding)bind(bindingComponent, view, R.layout.device_camera_warn_activity);
  }
}
