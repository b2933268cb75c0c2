/*
 * Declares typed handles to twelve list-item rows of the camera settings layout and the static
 * entry points that build a binding for it. Each handle is a public final field set once by the
 * protected constructor, so a subclass must pass every view in the same order as the parameters.
 * The inflate overloads create a new view tree from R.layout.device_camera_setting_activity, and
 * bind wraps a tree that already exists. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.device.R;

public abstract class DeviceCameraSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final CommonListItemView baseInfo;

  @NonNull
  public final CommonListItemView cameraCardStorage;

  @NonNull
  public final CommonListItemView cameraCloudStorage;

  @NonNull
  public final CommonListItemView cameraShare;

  @NonNull
  public final CommonListItemView cameraWarnSetting;

  @NonNull
  public final CommonListItemView cameraWifiReset;

  @NonNull
  public final CommonListItemView checkUpdate;

  @NonNull
  public final CommonListItemView controlCameraSound;

  @NonNull
  public final CommonListItemView deviceFeedback;

  @NonNull
  public final CommonListItemView deviceFunc;

  @NonNull
  public final CommonListItemView deviceReboot;

  @NonNull
  public final CommonListItemView deviceSleep;

  /**
   * Parameters are in alphabetical order of field name, and DeviceCameraSettingActivityBindingImpl
   * relies on that order when it casts its slots. _localFieldCount is the number of observable
   * fields the base class tracks.
   */
  protected DeviceCameraSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonListItemView baseInfo, CommonListItemView cameraCardStorage,
      CommonListItemView cameraCloudStorage, CommonListItemView cameraShare,
      CommonListItemView cameraWarnSetting, CommonListItemView cameraWifiReset,
      CommonListItemView checkUpdate, CommonListItemView controlCameraSound,
      CommonListItemView deviceFeedback, CommonListItemView deviceFunc,
      CommonListItemView deviceReboot, CommonListItemView deviceSleep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseInfo = baseInfo;
    this.cameraCardStorage = cameraCardStorage;
    this.cameraCloudStorage = cameraCloudStorage;
    this.cameraShare = cameraShare;
    this.cameraWarnSetting = cameraWarnSetting;
    this.cameraWifiReset = cameraWifiReset;
    this.checkUpdate = checkUpdate;
    this.controlCameraSound = controlCameraSound;
    this.deviceFeedback = deviceFeedback;
    this.deviceFunc = deviceFunc;
    this.deviceReboot = deviceReboot;
    this.deviceSleep = deviceSleep;
  }

  /**
   * Inflates without a parent, so the returned root gets no layout params from a container and is
   * not attached.
   */
  @NonNull
  public static DeviceCameraSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing null and false keeps the new tree detached; the caller adds it to a window or
    // container.
    return ViewDataBinding.<DeviceCameraSettingActivityBinding>inflateInternal(inflater, R.layout.device_camera_setting_activity, null, false, bindingComponent);
  }

  /**
   * When attachToRoot is true, the new tree is added to root. When it is false, root only supplies
   * layout params.
   */
  @NonNull
  public static DeviceCameraSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DeviceCameraSettingActivityBinding>inflateInternal(inflater, R.layout.device_camera_setting_activity, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, so no new views
   * are created.
   */
  @NonNull
  public static DeviceCameraSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraSettingActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind call returns a general binding, which is cast to this layout's type.
    return (DeviceCameraSettingActivityBinding)bind(bindingComponent, view, R.layout.device_camera_setting_activity);
  }
}
