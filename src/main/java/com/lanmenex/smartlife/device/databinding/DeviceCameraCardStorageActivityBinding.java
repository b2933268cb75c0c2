/*
 * Gives typed access to the views of the device_camera_card_storage_activity layout: the empty and
 * storage panels, the StorageProgressView and the two text views. Instances come from inflate() or
 * bind(). The overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one. Only those overloads reach ViewDataBinding, always with this layout id.
 * The view fields are final and set once by the constructor.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

public abstract class DeviceCameraCardStorageActivityBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.RelativeLayout rlEmpty;

  @NonNull
  public final android.widget.RelativeLayout rlStorage;

  @NonNull
  public final com.lanmenex.smartlife.device.widget.StorageProgressView svStorage;

  @NonNull
  public final android.widget.TextView tvStorage;

  @NonNull
  public final android.widget.TextView tvUsed;

  /**
   * The subclass passes 0 observed local fields here, because this layout binds no data.
   */
  protected DeviceCameraCardStorageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout rlEmpty,
      android.widget.RelativeLayout rlStorage,
      com.lanmenex.smartlife.device.widget.StorageProgressView svStorage,
      android.widget.TextView tvStorage,
      android.widget.TextView tvUsed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlEmpty = rlEmpty;
    this.rlStorage = rlStorage;
    this.svStorage = svStorage;
    this.tvStorage = tvStorage;
    this.tvUsed = tvUsed;
  }

  @NonNull
  public static DeviceCameraCardStorageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so both inflate paths end
    // at inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceCameraCardStorageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater's rule: true adds the inflated root to root, while false
    // only uses root for layout parameters.
    return ViewDataBinding.<DeviceCameraCardStorageActivityBinding>inflateInternal(inflater, R.layout.device_camera_card_storage_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceCameraCardStorageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceCameraCardStorageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<DeviceCameraCardStorageActivityBinding>inflateInternal(inflater, R.layout.device_camera_card_storage_activity, null, false, component);
  }

  public static DeviceCameraCardStorageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCameraCardStorageActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that is already inflated instead of inflating a new one.
    return (DeviceCameraCardStorageActivityBinding)bind(component, view, R.layout.device_camera_card_storage_activity);
  }
}
