/*
 * Lets the AndroidX data binding library find this module's binding classes. getDataBinder turns
 * an R.layout id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, checks that the inflated
 * root's tag names the same layout, and builds the matching BindingImpl. getLayoutId goes the
 * other way, from tag to R.layout id, using InnerLayoutIdLookup. The two tables and the tag
 * strings in the switch must agree for each of the twenty layouts. collectDependencies names the
 * mappers of the modules and libraries this one builds on, so their layouts and binding ids can be
 * resolved too.
 */
package com.lanmenex.smartlife.device;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.databinding.DeviceCameraActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraCardPlayBackFragmentBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraCardStorageActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraCloudPlayBackFragmentBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraFuncSettingActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraPanBoardFragmentBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraRecordBoardFragmentBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraSettingActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraWarnActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceConnectModifyNameFragmentBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceFragmentActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceInfoActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DevicePlayBackActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DevicePlayBackHeaderLayoutBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceQrConnectGuideBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceSetWifiActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceSettingActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceShareByAccountActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceShareCodeActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceTimerActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as "not a layout of this module". Each id must be unique and match exactly one case of
   * the switch.
   */
  private static final int LAYOUT_DEVICECAMERAACTIVITY = 1;

  private static final int LAYOUT_DEVICECAMERACARDPLAYBACKFRAGMENT = 2;

  private static final int LAYOUT_DEVICECAMERACARDSTORAGEACTIVITY = 3;

  private static final int LAYOUT_DEVICECAMERACLOUDPLAYBACKFRAGMENT = 4;

  private static final int LAYOUT_DEVICECAMERAFUNCSETTINGACTIVITY = 5;

  private static final int LAYOUT_DEVICECAMERAPANBOARDFRAGMENT = 6;

  private static final int LAYOUT_DEVICECAMERARECORDBOARDFRAGMENT = 7;

  private static final int LAYOUT_DEVICECAMERASETTINGACTIVITY = 8;

  private static final int LAYOUT_DEVICECAMERAWARNACTIVITY = 9;

  private static final int LAYOUT_DEVICECONNECTMODIFYNAMEFRAGMENT = 10;

  private static final int LAYOUT_DEVICEFRAGMENTACTIVITY = 11;

  private static final int LAYOUT_DEVICEINFOACTIVITY = 12;

  private static final int LAYOUT_DEVICEPLAYBACKACTIVITY = 13;

  private static final int LAYOUT_DEVICEPLAYBACKHEADERLAYOUT = 14;

  private static final int LAYOUT_DEVICEQRCONNECTGUIDE = 15;

  private static final int LAYOUT_DEVICESETWIFIACTIVITY = 16;

  private static final int LAYOUT_DEVICESETTINGACTIVITY = 17;

  private static final int LAYOUT_DEVICESHAREBYACCOUNTACTIVITY = 18;

  private static final int LAYOUT_DEVICESHARECODEACTIVITY = 19;

  private static final int LAYOUT_DEVICETIMERACTIVITY = 20;

  /**
   * Sized for the twenty layouts; keys are R.layout ids of this package's R, and values are the
   * local ids above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Filled once when the class loads, so the table is complete before any getDataBinder call can
    // read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_activity, LAYOUT_DEVICECAMERAACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_card_play_back_fragment, LAYOUT_DEVICECAMERACARDPLAYBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_card_storage_activity, LAYOUT_DEVICECAMERACARDSTORAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_cloud_play_back_fragment, LAYOUT_DEVICECAMERACLOUDPLAYBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_func_setting_activity, LAYOUT_DEVICECAMERAFUNCSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_pan_board_fragment, LAYOUT_DEVICECAMERAPANBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_record_board_fragment, LAYOUT_DEVICECAMERARECORDBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_setting_activity, LAYOUT_DEVICECAMERASETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_warn_activity, LAYOUT_DEVICECAMERAWARNACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_connect_modify_name_fragment, LAYOUT_DEVICECONNECTMODIFYNAMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_fragment_activity, LAYOUT_DEVICEFRAGMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_info_activity, LAYOUT_DEVICEINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_play_back_activity, LAYOUT_DEVICEPLAYBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_play_back_header_layout, LAYOUT_DEVICEPLAYBACKHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_qr_connect_guide, LAYOUT_DEVICEQRCONNECTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_set_wifi_activity, LAYOUT_DEVICESETWIFIACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_setting_activity, LAYOUT_DEVICESETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_share_by_account_activity, LAYOUT_DEVICESHAREBYACCOUNTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_share_code_activity, LAYOUT_DEVICESHARECODEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_timer_activity, LAYOUT_DEVICETIMERACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.device_info_activity gives 12 and leads to the
    // DeviceInfoActivityBindingImpl case; an id from another module gives 0, the if is skipped and
    // the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag records which layout and variant the view was inflated from. A layout
      // of this module whose root has no tag cannot be matched to a binding class, so the method
      // fails at once instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case accepts only the _0 variant of its layout; any other tag, for instance one
      // naming a different layout, ends in an IllegalArgumentException that shows the tag
      // received.
      switch(localizedLayoutId) {
        case  LAYOUT_DEVICECAMERAACTIVITY: {
          if ("layout/device_camera_activity_0".equals(tag)) {
            // The binding is built on the given view with the component passed in; each call
            // creates a new instance.
            return new DeviceCameraActivityBindingImpl(component, view);
          }
          // The message names the expected layout next to the tag found, which shows a mismatch
          // between the two.
          throw new IllegalArgumentException("The tag for device_camera_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERACARDPLAYBACKFRAGMENT: {
          if ("layout/device_camera_card_play_back_fragment_0".equals(tag)) {
            return new DeviceCameraCardPlayBackFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_card_play_back_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERACARDSTORAGEACTIVITY: {
          if ("layout/device_camera_card_storage_activity_0".equals(tag)) {
            return new DeviceCameraCardStorageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_card_storage_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERACLOUDPLAYBACKFRAGMENT: {
          if ("layout/device_camera_cloud_play_back_fragment_0".equals(tag)) {
            return new DeviceCameraCloudPlayBackFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_cloud_play_back_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERAFUNCSETTINGACTIVITY: {
          if ("layout/device_camera_func_setting_activity_0".equals(tag)) {
            return new DeviceCameraFuncSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_func_setting_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERAPANBOARDFRAGMENT: {
          if ("layout/device_camera_pan_board_fragment_0".equals(tag)) {
            return new DeviceCameraPanBoardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_pan_board_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERARECORDBOARDFRAGMENT: {
          if ("layout/device_camera_record_board_fragment_0".equals(tag)) {
            return new DeviceCameraRecordBoardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_record_board_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERASETTINGACTIVITY: {
          if ("layout/device_camera_setting_activity_0".equals(tag)) {
            return new DeviceCameraSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_setting_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERAWARNACTIVITY: {
          if ("layout/device_camera_warn_activity_0".equals(tag)) {
            return new DeviceCameraWarnActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_warn_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECONNECTMODIFYNAMEFRAGMENT: {
          if ("layout/device_connect_modify_name_fragment_0".equals(tag)) {
            return new DeviceConnectModifyNameFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_connect_modify_name_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEFRAGMENTACTIVITY: {
          if ("layout/device_fragment_activity_0".equals(tag)) {
            return new DeviceFragmentActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_fragment_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEINFOACTIVITY: {
          if ("layout/device_info_activity_0".equals(tag)) {
            return new DeviceInfoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_info_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEPLAYBACKACTIVITY: {
          if ("layout/device_play_back_activity_0".equals(tag)) {
            return new DevicePlayBackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_play_back_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEPLAYBACKHEADERLAYOUT: {
          if ("layout/device_play_back_header_layout_0".equals(tag)) {
            return new DevicePlayBackHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_play_back_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEQRCONNECTGUIDE: {
          if ("layout/device_qr_connect_guide_0".equals(tag)) {
            return new DeviceQrConnectGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_qr_connect_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESETWIFIACTIVITY: {
          if ("layout/device_set_wifi_activity_0".equals(tag)) {
            return new DeviceSetWifiActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_set_wifi_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESETTINGACTIVITY: {
          if ("layout/device_setting_activity_0".equals(tag)) {
            return new DeviceSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_setting_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESHAREBYACCOUNTACTIVITY: {
          if ("layout/device_share_by_account_activity_0".equals(tag)) {
            return new DeviceShareByAccountActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_share_by_account_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESHARECODEACTIVITY: {
          if ("layout/device_share_code_activity_0".equals(tag)) {
            return new DeviceShareCodeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_share_code_activity is invalid. Received: " + tag);
        }
        // The last local id, 20. A new layout needs a constant above 20, an entry in
        // INTERNAL_LAYOUT_ID_LOOKUP, a case here and a key in InnerLayoutIdLookup.
        case  LAYOUT_DEVICETIMERACTIVITY: {
          if ("layout/device_timer_activity_0".equals(tag)) {
            return new DeviceTimerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_timer_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup, because every known id either returns
    // a binding or throws above.
    return null;
  }

  /**
   * Used for layouts that inflate into several root views; the library passes all the roots, and
   * the tag is read from the first.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // The tag check runs as in the single-view method, so an untagged first root of a known
      // layout still throws here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this module is handled here: after the tag check a known layout id falls
      // through the empty switch, and the method returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/device_timer_activity_0" gives R.layout.device_timer_activity; any tag
    // not in the table, including another variant of the same layout, gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known, and it maps to "_all"; for any other id SparseArray.get returns null,
    // which is passed on.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added. Each call creates new mapper instances, and those
    // mappers, not this class, resolve their own layouts and binding ids.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.common.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.data.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.device.client.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.recource.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the JVM builds the BR table only when sKeys is first read, and class
   * initialisation makes that happen once even with several threads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Index 0 matches BR._all in this package.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Same holder pattern. Its keys are the tags tested in getDataBinder, and its values are the
   * R.layout ids used as keys of INTERNAL_LAYOUT_ID_LOOKUP, so the three must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key ends in _0, the only variant getDataBinder accepts. For example, this key leads
      // to R.layout.device_camera_activity and, through INTERNAL_LAYOUT_ID_LOOKUP, to local id 1.
      sKeys.put("layout/device_camera_activity_0", R.layout.device_camera_activity);
      sKeys.put("layout/device_camera_card_play_back_fragment_0", R.layout.device_camera_card_play_back_fragment);
      sKeys.put("layout/device_camera_card_storage_activity_0", R.layout.device_camera_card_storage_activity);
      sKeys.put("layout/device_camera_cloud_play_back_fragment_0", R.layout.device_camera_cloud_play_back_fragment);
      sKeys.put("layout/device_camera_func_setting_activity_0", R.layout.device_camera_func_setting_activity);
      sKeys.put("layout/device_camera_pan_board_fragment_0", R.layout.device_camera_pan_board_fragment);
      sKeys.put("layout/device_camera_record_board_fragment_0", R.layout.device_camera_record_board_fragment);
      sKeys.put("layout/device_camera_setting_activity_0", R.layout.device_camera_setting_activity);
      sKeys.put("layout/device_camera_warn_activity_0", R.layout.device_camera_warn_activity);
      sKeys.put("layout/device_connect_modify_name_fragment_0", R.layout.device_connect_modify_name_fragment);
      sKeys.put("layout/device_fragment_activity_0", R.layout.device_fragment_activity);
      sKeys.put("layout/device_info_activity_0", R.layout.device_info_activity);
      sKeys.put("layout/device_play_back_activity_0", R.layout.device_play_back_activity);
      sKeys.put("layout/device_play_back_header_layout_0", R.layout.device_play_back_header_layout);
      sKeys.put("layout/device_qr_connect_guide_0", R.layout.device_qr_connect_guide);
      sKeys.put("layout/device_set_wifi_activity_0", R.layout.device_set_wifi_activity);
      sKeys.put("layout/device_setting_activity_0", R.layout.device_setting_activity);
      sKeys.put("layout/device_share_by_account_activity_0", R.layout.device_share_by_account_activity);
      sKeys.put("layout/device_share_code_activity_0", R.layout.device_share_code_activity);
      sKeys.put("layout/device_timer_activity_0", R.layout.device_timer_activity);
    }
  }
}
