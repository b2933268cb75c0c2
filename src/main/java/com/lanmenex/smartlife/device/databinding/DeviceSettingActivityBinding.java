/*
 * Declares the typed binding for the device settings screen. It holds nineteen final view
 * references (LinearLayouts, plain Views, TextViews and image views), assigned once in the
 * constructor by a subclass that has already looked them up. Every static inflate and bind helper
 * resolves to the device_setting_activity layout. The overloads without a component supply
 * DataBindingUtil's default and forward to the deprecated overloads that accept one.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

public abstract class DeviceSettingActivityBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView arrowFirmwareVersion;

  @NonNull
  public final TextView deviceUsePeriod;

  /**
   * The line fields are typed as plain View, so only View methods such as setVisibility are
   * available without a cast.
   */
  @NonNull
  public final View lineDeviceBasicInfo;

  @NonNull
  public final View lineDeviceShare;

  @NonNull
  public final View lineFeedback;

  @NonNull
  public final View lineFirmwareUpgrage;

  @NonNull
  public final View lineResetWifi;

  @NonNull
  public final LinearLayout llDeviceBasicInfo;

  @NonNull
  public final LinearLayout llDeviceShare;

  @NonNull
  public final LinearLayout llDeviceUsePeriod;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llFirmwareUpgrade;

  @NonNull
  public final LinearLayout llPluginVersion;

  @NonNull
  public final LinearLayout llWifiReset;

  @NonNull
  public final ImageView markNewVersion;

  @NonNull
  public final TextView tvDeviceDelete;

  @NonNull
  public final TextView tvDeviceWifi;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvRNVersion;

  /**
   * Parameters come in the same order as the fields are declared, alphabetical by name. The
   * subclass must pass each view in its exact position: several share a type, so a swap would
   * compile yet bind the wrong view.
   */
  protected DeviceSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView arrowFirmwareVersion, TextView deviceUsePeriod,
      View lineDeviceBasicInfo, View lineDeviceShare, View lineFeedback, View lineFirmwareUpgrage,
      View lineResetWifi, LinearLayout llDeviceBasicInfo, LinearLayout llDeviceShare,
      LinearLayout llDeviceUsePeriod, LinearLayout llFeedback, LinearLayout llFirmwareUpgrade,
      LinearLayout llPluginVersion, LinearLayout llWifiReset, ImageView markNewVersion,
      TextView tvDeviceDelete, TextView tvDeviceWifi, TextView tvFirmwareVersion,
      TextView tvRNVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowFirmwareVersion = arrowFirmwareVersion;
    this.deviceUsePeriod = deviceUsePeriod;
    this.lineDeviceBasicInfo = lineDeviceBasicInfo;
    this.lineDeviceShare = lineDeviceShare;
    this.lineFeedback = lineFeedback;
    this.lineFirmwareUpgrage = lineFirmwareUpgrage;
    this.lineResetWifi = lineResetWifi;
    this.llDeviceBasicInfo = llDeviceBasicInfo;
    this.llDeviceShare = llDeviceShare;
    this.llDeviceUsePeriod = llDeviceUsePeriod;
    this.llFeedback = llFeedback;
    this.llFirmwareUpgrade = llFirmwareUpgrade;
    this.llPluginVersion = llPluginVersion;
    this.llWifiReset = llWifiReset;
    this.markNewVersion = markNewVersion;
    this.tvDeviceDelete = tvDeviceDelete;
    this.tvDeviceWifi = tvDeviceWifi;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvRNVersion = tvRNVersion;
  }

  @NonNull
  public static DeviceSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this is the overload to use when no custom
    // DataBindingComponent is set up.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated()
  public static DeviceSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root. The binding is returned either way.
    return ViewDataBinding.<DeviceSettingActivityBinding>inflateInternal(inflater, R.layout.device_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated()
  public static DeviceSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not resolved against a container.
    return ViewDataBinding.<DeviceSettingActivityBinding>inflateInternal(inflater, R.layout.device_setting_activity, null, false, component);
  }

  @NonNull
  public static DeviceSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static DeviceSettingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of a device_setting_activity layout, because the result is cast to
    // this type.
    return (DeviceSettingActivityBinding)bind(component, view, R.layout.device_setting_activity);
  }
}
