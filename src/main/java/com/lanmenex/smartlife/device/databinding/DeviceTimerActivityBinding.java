/*
 * Declares the typed binding for the device timer screen. It holds eight final view references
 * that a subclass supplies once through the protected constructor. Every static inflate and bind
 * helper targets the device_timer_activity layout. Overloads without a component take
 * DataBindingUtil's default and forward to the deprecated ones that accept one.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

public abstract class DeviceTimerActivityBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout btnSetTime;

  @NonNull
  public final LinearLayout llTimerSetting;

  @NonNull
  public final LinearLayout rlRepeat;

  @NonNull
  public final ConstraintLayout rlSwitch;

  /**
   * switchButton is a SwitchCompat whose checked state is not bound here, so the screen's code
   * must set and read it.
   */
  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView tvRepeatWeek;

  @NonNull
  public final TextView tvTime;

  /**
   * Views are taken in field declaration order, and the subclass must match it because several
   * parameters share a type.
   */
  protected DeviceTimerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnSetTime, LinearLayout llTimerSetting, LinearLayout rlRepeat,
      ConstraintLayout rlSwitch, SwitchCompat switchButton, TextView timeTitle,
      TextView tvRepeatWeek, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetTime = btnSetTime;
    this.llTimerSetting = llTimerSetting;
    this.rlRepeat = rlRepeat;
    this.rlSwitch = rlSwitch;
    this.switchButton = switchButton;
    this.timeTitle = timeTitle;
    this.tvRepeatWeek = tvRepeatWeek;
    this.tvTime = tvTime;
  }

  @NonNull
  public static DeviceTimerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. Use this overload unless a custom DataBindingComponent
    // is configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated()
  public static DeviceTimerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceTimerActivityBinding>inflateInternal(inflater, R.layout.device_timer_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceTimerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated()
  public static DeviceTimerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned binding's root is detached and ready
    // to be placed by the caller.
    return ViewDataBinding.<DeviceTimerActivityBinding>inflateInternal(inflater, R.layout.device_timer_activity, null, false, component);
  }

  @NonNull
  public static DeviceTimerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static DeviceTimerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a device_timer_activity layout.
    return (DeviceTimerActivityBinding)bind(component, view, R.layout.device_timer_activity);
  }
}
