/*
 * Maps this module's layout resource ids and tags to generated data binding classes for the
 * androidx data binding runtime. A layout id passes through INTERNAL_LAYOUT_ID_LOOKUP to a local
 * number from 1 to 8. getDataBinder then checks the root view's tag against the single string
 * expected for that layout before constructing the binding. getLayoutId runs the other way, from
 * tag to layout id, through InnerLayoutIdLookup. collectDependencies lists the mappers of the
 * modules and libraries this one builds on.
 */
package com.lanmenex.smartlife.smart;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.smart.databinding.SmartAutoDetailActivityBindingImpl;
import com.lanmenex.smartlife.smart.databinding.SmartConditionSettingActivityBindingImpl;
import com.lanmenex.smartlife.smart.databinding.SmartDeviceFeaturesActivityBindingImpl;
import com.lanmenex.smartlife.smart.databinding.SmartIntelligentAutoBindingImpl;
import com.lanmenex.smartlife.smart.databinding.SmartIntelligentFragmentBindingImpl;
import com.lanmenex.smartlife.smart.databinding.SmartIntelligentManualBindingImpl;
import com.lanmenex.smartlife.smart.databinding.SmartManualDetailActivityBindingImpl;
import com.lanmenex.smartlife.smart.databinding.SmartTaskSettingActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_SMARTAUTODETAILACTIVITY = 1;

  private static final int LAYOUT_SMARTCONDITIONSETTINGACTIVITY = 2;

  private static final int LAYOUT_SMARTDEVICEFEATURESACTIVITY = 3;

  private static final int LAYOUT_SMARTINTELLIGENTAUTO = 4;

  private static final int LAYOUT_SMARTINTELLIGENTFRAGMENT = 5;

  private static final int LAYOUT_SMARTINTELLIGENTMANUAL = 6;

  private static final int LAYOUT_SMARTMANUALDETAILACTIVITY = 7;

  private static final int LAYOUT_SMARTTASKSETTINGACTIVITY = 8;

  /**
   * Keyed by R.layout id and sized for the eight entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_auto_detail_activity, LAYOUT_SMARTAUTODETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_condition_setting_activity, LAYOUT_SMARTCONDITIONSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_device_features_activity, LAYOUT_SMARTDEVICEFEATURESACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_intelligent_auto, LAYOUT_SMARTINTELLIGENTAUTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_intelligent_fragment, LAYOUT_SMARTINTELLIGENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_intelligent_manual, LAYOUT_SMARTINTELLIGENTMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_manual_detail_activity, LAYOUT_SMARTMANUALDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_task_setting_activity, LAYOUT_SMARTTASKSETTINGACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table gives 0, so the switch is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each of the eight layouts needs a tag on its root view. A missing tag fails here, before
      // any case is chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SMARTAUTODETAILACTIVITY: {
          // The tag must equal this exact string, suffix "_0" included. Any other value, such as
          // the same name ending in "_1", reaches the throw below.
          if ("layout/smart_auto_detail_activity_0".equals(tag)) {
            return new SmartAutoDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_auto_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTCONDITIONSETTINGACTIVITY: {
          if ("layout/smart_condition_setting_activity_0".equals(tag)) {
            return new SmartConditionSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_condition_setting_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTDEVICEFEATURESACTIVITY: {
          if ("layout/smart_device_features_activity_0".equals(tag)) {
            return new SmartDeviceFeaturesActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_device_features_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINTELLIGENTAUTO: {
          if ("layout/smart_intelligent_auto_0".equals(tag)) {
            return new SmartIntelligentAutoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_intelligent_auto is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINTELLIGENTFRAGMENT: {
          if ("layout/smart_intelligent_fragment_0".equals(tag)) {
            return new SmartIntelligentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_intelligent_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINTELLIGENTMANUAL: {
          if ("layout/smart_intelligent_manual_0".equals(tag)) {
            return new SmartIntelligentManualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_intelligent_manual is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTMANUALDETAILACTIVITY: {
          if ("layout/smart_manual_detail_activity_0".equals(tag)) {
            return new SmartManualDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_manual_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTTASKSETTINGACTIVITY: {
          if ("layout/smart_task_setting_activity_0".equals(tag)) {
            return new SmartTaskSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_task_setting_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For this module's layouts the array form never builds a binding. It only rejects an untagged
    // first view, then returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Reverses the tags checked in getDataBinder. For example, "layout/smart_intelligent_auto_0"
    // gives R.layout.smart_intelligent_auto. Both places must list the same eight tags for the
    // lookups to agree.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity matches the six mappers added below. Each call creates fresh instances.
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
   * Nested holder classes are initialized on first use, so this table and the tag table are built
   * only when convertBrIdToString or getLayoutId first touches them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are compared with String.equals, so case and the "_0" suffix must match exactly.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/smart_auto_detail_activity_0", R.layout.smart_auto_detail_activity);
      sKeys.put("layout/smart_condition_setting_activity_0", R.layout.smart_condition_setting_activity);
      sKeys.put("layout/smart_device_features_activity_0", R.layout.smart_device_features_activity);
      sKeys.put("layout/smart_intelligent_auto_0", R.layout.smart_intelligent_auto);
      sKeys.put("layout/smart_intelligent_fragment_0", R.layout.smart_intelligent_fragment);
      sKeys.put("layout/smart_intelligent_manual_0", R.layout.smart_intelligent_manual);
      sKeys.put("layout/smart_manual_detail_activity_0", R.layout.smart_manual_detail_activity);
      sKeys.put("layout/smart_task_setting_activity_0", R.layout.smart_task_setting_activity);
    }
  }
}
