/*
 * Maps the family module's layout ids to their binding classes. INTERNAL_LAYOUT_ID_LOOKUP first
 * turns a layout id into a local index from 1 to 7. The view's tag must then equal the expected
 * "layout/<name>_0" string before the binding is built. getLayoutId runs the tag-to-layout lookup
 * in the other direction, convertBrIdToString turns variable ids into names, and
 * collectDependencies lists the mappers of other modules and libraries.
 */
package com.lanmenex.smartlife.family;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.family.databinding.FamilyMainFragmentBindingImpl;
import com.lanmenex.smartlife.family.databinding.FamilyMainItemFragmentBindingImpl;
import com.lanmenex.smartlife.family.databinding.FamilyMainToolbarBindingImpl;
import com.lanmenex.smartlife.family.databinding.FamilyNewActivityBindingImpl;
import com.lanmenex.smartlife.family.databinding.FamilyRoomDetailActivityBindingImpl;
import com.lanmenex.smartlife.family.databinding.FamilySwitchActivityBindingImpl;
import com.lanmenex.smartlife.family.databinding.FamilySwitchListContentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FAMILYMAINFRAGMENT = 1;

  private static final int LAYOUT_FAMILYMAINITEMFRAGMENT = 2;

  private static final int LAYOUT_FAMILYMAINTOOLBAR = 3;

  private static final int LAYOUT_FAMILYNEWACTIVITY = 4;

  private static final int LAYOUT_FAMILYROOMDETAILACTIVITY = 5;

  private static final int LAYOUT_FAMILYSWITCHACTIVITY = 6;

  private static final int LAYOUT_FAMILYSWITCHLISTCONTENT = 7;

  /**
   * SparseIntArray.get returns 0 for an unknown key, so 0 means "not this module" and every local
   * index starts at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_main_fragment, LAYOUT_FAMILYMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_main_item_fragment, LAYOUT_FAMILYMAINITEMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_main_toolbar, LAYOUT_FAMILYMAINTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_new_activity, LAYOUT_FAMILYNEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_room_detail_activity, LAYOUT_FAMILYROOMDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_switch_activity, LAYOUT_FAMILYSWITCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_switch_list_content, LAYOUT_FAMILYSWITCHLISTCONTENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from outside this module gives 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag is what confirms the layout variant, so a view without a tag cannot be bound
      // and the method throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FAMILYMAINFRAGMENT: {
          // Each layout accepts only its "_0" tag. Any other tag on a known layout throws
          // IllegalArgumentException naming the tag received.
          if ("layout/family_main_fragment_0".equals(tag)) {
            return new FamilyMainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYMAINITEMFRAGMENT: {
          if ("layout/family_main_item_fragment_0".equals(tag)) {
            return new FamilyMainItemFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_main_item_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYMAINTOOLBAR: {
          if ("layout/family_main_toolbar_0".equals(tag)) {
            return new FamilyMainToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_main_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYNEWACTIVITY: {
          if ("layout/family_new_activity_0".equals(tag)) {
            return new FamilyNewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_new_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYROOMDETAILACTIVITY: {
          if ("layout/family_room_detail_activity_0".equals(tag)) {
            return new FamilyRoomDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_room_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYSWITCHACTIVITY: {
          if ("layout/family_switch_activity_0".equals(tag)) {
            return new FamilySwitchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_switch_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYSWITCHLISTCONTENT: {
          if ("layout/family_switch_list_content_0".equals(tag)) {
            return new FamilySwitchListContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_switch_list_content is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once. No layout of this module has a case in the
    // switch below, so a known id still ends at null after the tag check.
    if(views == null || views.length == 0) {
      return null;
    }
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
    // A null or unknown tag returns 0, the same not-found value the forward lookup uses. For
    // example, "layout/family_new_activity_0" returns R.layout.family_new_activity.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 and 1 give null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists six other mappers, one from androidx, one from the quick-adapter library and four from
    // app modules, so that bindings for layouts defined there can also be resolved.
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
   * The lookup tables sit in nested classes, so each is built only when first used, following
   * Java's class initialization rules.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * The keys are the same tag strings checked in getDataBinder. The two directions stay consistent
   * only if both lists are edited together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/family_main_fragment_0", R.layout.family_main_fragment);
      sKeys.put("layout/family_main_item_fragment_0", R.layout.family_main_item_fragment);
      sKeys.put("layout/family_main_toolbar_0", R.layout.family_main_toolbar);
      sKeys.put("layout/family_new_activity_0", R.layout.family_new_activity);
      sKeys.put("layout/family_room_detail_activity_0", R.layout.family_room_detail_activity);
      sKeys.put("layout/family_switch_activity_0", R.layout.family_switch_activity);
      sKeys.put("layout/family_switch_list_content_0", R.layout.family_switch_list_content);
    }
  }
}
