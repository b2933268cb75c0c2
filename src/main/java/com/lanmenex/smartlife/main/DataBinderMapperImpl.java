/*
 * Maps this module's three data-binding layouts to their binding classes. A layout resource id is
 * first turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag must
 * then equal the matching "layout/<name>_0" string before a binding is built. getLayoutId runs the
 * other way, from tag to resource id, and convertBrIdToString names the two binding variable ids.
 * collectDependencies lists the mappers of the other modules and libraries. For example, a view
 * inflated from main_activity with tag "layout/main_activity_0" gives local id 2 and yields a
 * MainActivityBindingImpl.
 */
package com.lanmenex.smartlife.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.main.databinding.CommonWebviewActivityBindingImpl;
import com.lanmenex.smartlife.main.databinding.MainActivityBindingImpl;
import com.lanmenex.smartlife.main.databinding.MainSplashActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * must mean "not a layout of this module".
   */
  private static final int LAYOUT_COMMONWEBVIEWACTIVITY = 1;

  private static final int LAYOUT_MAINACTIVITY = 2;

  private static final int LAYOUT_MAINSPLASHACTIVITY = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_webview_activity, LAYOUT_COMMONWEBVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_splash_activity, LAYOUT_MAINSPLASHACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id not in the lookup gives 0, skips the branch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout with a null tag throws, and a tag that does not match its layout throws
      // IllegalArgumentException naming the tag received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONWEBVIEWACTIVITY: {
          if ("layout/common_webview_activity_0".equals(tag)) {
            return new CommonWebviewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_webview_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINSPLASHACTIVITY: {
          if ("layout/main_splash_activity_0".equals(tag)) {
            return new MainSplashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_splash_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The switch below has no cases, so a non-empty array always returns null. The only throw is
    // for a known layout whose first view has no tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0, the same value the forward lookup uses for a missing layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 and 1 are absent from the SparseArray and give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 matches the ten mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.common.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.data.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.device.client.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.family.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.recource.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.rn.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.smart.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.user.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/common_webview_activity_0", R.layout.common_webview_activity);
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/main_splash_activity_0", R.layout.main_splash_activity);
    }
  }
}
