/*
 * Declares typed handles to the device information layout and static ways to inflate or attach it.
 * The rows come in groups that share a suffix. Name, room, UUID, IP and MAC each have a
 * LinearLayout, a TextView and a plain View, and the name group also has an arrow image. The
 * plugin version group has only a LinearLayout and a TextView. The protected constructor assigns
 * all eighteen public final fields once. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which use
 * R.layout.device_info_activity.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

public abstract class DeviceInfoActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrowDeviceName;

  @NonNull
  public final View lineDeviceIp;

  @NonNull
  public final View lineDeviceMac;

  @NonNull
  public final View lineDeviceName;

  @NonNull
  public final View lineDeviceRoom;

  @NonNull
  public final View lineDeviceUuid;

  @NonNull
  public final LinearLayout llDeviceIp;

  @NonNull
  public final LinearLayout llDeviceMac;

  @NonNull
  public final LinearLayout llDeviceName;

  @NonNull
  public final LinearLayout llDeviceRoom;

  @NonNull
  public final LinearLayout llDeviceUuid;

  @NonNull
  public final LinearLayout llPluginVersion;

  @NonNull
  public final TextView tvDeviceIp;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceRoom;

  @NonNull
  public final TextView tvDeviceUuid;

  @NonNull
  public final TextView tvPluginVersion;

  /**
   * Takes eighteen view parameters, grouped by type and then by name.
   * DeviceInfoActivityBindingImpl passes its slots in exactly this order, so adding a field means
   * changing both constructors.
   */
  protected DeviceInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrowDeviceName, View lineDeviceIp, View lineDeviceMac,
      View lineDeviceName, View lineDeviceRoom, View lineDeviceUuid, LinearLayout llDeviceIp,
      LinearLayout llDeviceMac, LinearLayout llDeviceName, LinearLayout llDeviceRoom,
      LinearLayout llDeviceUuid, LinearLayout llPluginVersion, TextView tvDeviceIp,
      TextView tvDeviceMac, TextView tvDeviceName, TextView tvDeviceRoom, TextView tvDeviceUuid,
      TextView tvPluginVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowDeviceName = arrowDeviceName;
    this.lineDeviceIp = lineDeviceIp;
    this.lineDeviceMac = lineDeviceMac;
    this.lineDeviceName = lineDeviceName;
    this.lineDeviceRoom = lineDeviceRoom;
    this.lineDeviceUuid = lineDeviceUuid;
    this.llDeviceIp = llDeviceIp;
    this.llDeviceMac = llDeviceMac;
    this.llDeviceName = llDeviceName;
    this.llDeviceRoom = llDeviceRoom;
    this.llDeviceUuid = llDeviceUuid;
    this.llPluginVersion = llPluginVersion;
    this.tvDeviceIp = tvDeviceIp;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceRoom = tvDeviceRoom;
    this.tvDeviceUuid = tvDeviceUuid;
    this.tvPluginVersion = tvPluginVersion;
  }

  /**
   * No parent is given, so the tree is returned unattached.
   */
  @NonNull
  public static DeviceInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false means the caller decides where the root goes.
    return ViewDataBinding.<DeviceInfoActivityBinding>inflateInternal(inflater, R.layout.device_info_activity, null, false, bindingComponent);
  }

  /**
   * With attachToRoot false, root only lends layout params and may be null.
   */
  @NonNull
  public static DeviceInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DeviceInfoActivityBinding>inflateInternal(inflater, R.layout.device_info_activity, root, attachToRoot, bindingComponent);
  }

  /**
   * Use this for a view already inflated from this layout; no new views are created.
   */
  @NonNull
  public static DeviceInfoActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceInfoActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the general result of the base bind call to this type.
    return (DeviceInfoActivityBinding)bind(bindingComponent, view, R.layout.device_info_activity);
  }
}
