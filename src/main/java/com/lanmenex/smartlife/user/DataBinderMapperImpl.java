/*
 * Maps this module's layout resource ids and view tags to their binding classes for the
 * data-binding runtime. A layout id is first turned into a local index from 1 to 16 through
 * INTERNAL_LAYOUT_ID_LOOKUP. The switch on that index then checks the root view's tag against the
 * expected "layout/<name>_0" string, and only a match constructs the binding. getLayoutId works
 * the other way, from a tag string back to a resource id, through InnerLayoutIdLookup. Ids outside
 * this module yield null or 0, and collectDependencies returns six other mappers for those cases.
 */
package com.lanmenex.smartlife.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.user.databinding.UserCenterActivityBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserHeaderLayoutBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserMessageListActivityBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserMineFragmentBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserModifyPasswordActivityBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserMyAcceptFragmentBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserMyAcceptListLayoutBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserMyShareFragmentBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserQrActivityBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserSettingsActivityBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserShareActivityBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserShareDeviceDetailActivityBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserShareFragmentBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserShareHeaderLayoutBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserTextBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserThirdPartVoiceSkillActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so
   * getDataBinder can treat 0 as meaning the id is not one of this module's layouts.
   */
  private static final int LAYOUT_USERCENTERACTIVITY = 1;

  private static final int LAYOUT_USERHEADERLAYOUT = 2;

  private static final int LAYOUT_USERMESSAGELISTACTIVITY = 3;

  private static final int LAYOUT_USERMINEFRAGMENT = 4;

  private static final int LAYOUT_USERMODIFYPASSWORDACTIVITY = 5;

  private static final int LAYOUT_USERMYACCEPTFRAGMENT = 6;

  private static final int LAYOUT_USERMYACCEPTLISTLAYOUT = 7;

  private static final int LAYOUT_USERMYSHAREFRAGMENT = 8;

  private static final int LAYOUT_USERQRACTIVITY = 9;

  private static final int LAYOUT_USERSETTINGSACTIVITY = 10;

  private static final int LAYOUT_USERSHAREACTIVITY = 11;

  private static final int LAYOUT_USERSHAREDEVICEDETAILACTIVITY = 12;

  private static final int LAYOUT_USERSHAREFRAGMENT = 13;

  private static final int LAYOUT_USERSHAREHEADERLAYOUT = 14;

  private static final int LAYOUT_USERTEXT = 15;

  private static final int LAYOUT_USERTHIRDPARTVOICESKILLACTIVITY = 16;

  /**
   * The capacity of 16 matches the sixteen put calls below; it only sets the starting size, so
   * further entries would still fit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // A new layout needs four things: a constant above, a put here, a case in getDataBinder and a
    // tag entry in InnerLayoutIdLookup. Without the put, getDataBinder silently returns null for
    // that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_center_activity, LAYOUT_USERCENTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_header_layout, LAYOUT_USERHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_message_list_activity, LAYOUT_USERMESSAGELISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_mine_fragment, LAYOUT_USERMINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_modify_password_activity, LAYOUT_USERMODIFYPASSWORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_my_accept_fragment, LAYOUT_USERMYACCEPTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_my_accept_list_layout, LAYOUT_USERMYACCEPTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_my_share_fragment, LAYOUT_USERMYSHAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_qr_activity, LAYOUT_USERQRACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_settings_activity, LAYOUT_USERSETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_share_activity, LAYOUT_USERSHAREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_share_device_detail_activity, LAYOUT_USERSHAREDEVICEDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_share_fragment, LAYOUT_USERSHAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_share_header_layout, LAYOUT_USERSHAREHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_text, LAYOUT_USERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_third_part_voice_skill_activity, LAYOUT_USERTHIRDPARTVOICESKILLACTIVITY);
  }

  /**
   * Returns null for ids of other modules so the caller can try another mapper. For this module's
   * ids it either returns a new binding or throws; it never returns null there.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: a layoutId not registered above gets 0 from the lookup, skips this whole block and
    // reaches the final return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout must have a tagged root view; a missing tag is an error rather than a
      // fall-through to null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_USERCENTERACTIVITY: {
          // The comparison is "expected".equals(tag), so a tag of any type is accepted. A
          // non-String tag, or one that differs in any character, fails the match and reaches the
          // throw below.
          if ("layout/user_center_activity_0".equals(tag)) {
            return new UserCenterActivityBindingImpl(component, view);
          }
          // Every case ends in either a return or a throw, so no case falls through into the next.
          throw new IllegalArgumentException("The tag for user_center_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERHEADERLAYOUT: {
          if ("layout/user_header_layout_0".equals(tag)) {
            return new UserHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMESSAGELISTACTIVITY: {
          if ("layout/user_message_list_activity_0".equals(tag)) {
            return new UserMessageListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_message_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMINEFRAGMENT: {
          if ("layout/user_mine_fragment_0".equals(tag)) {
            return new UserMineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_mine_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMODIFYPASSWORDACTIVITY: {
          if ("layout/user_modify_password_activity_0".equals(tag)) {
            return new UserModifyPasswordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_modify_password_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMYACCEPTFRAGMENT: {
          if ("layout/user_my_accept_fragment_0".equals(tag)) {
            return new UserMyAcceptFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_my_accept_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMYACCEPTLISTLAYOUT: {
          if ("layout/user_my_accept_list_layout_0".equals(tag)) {
            return new UserMyAcceptListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_my_accept_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMYSHAREFRAGMENT: {
          if ("layout/user_my_share_fragment_0".equals(tag)) {
            return new UserMyShareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_my_share_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_USERQRACTIVITY: {
          if ("layout/user_qr_activity_0".equals(tag)) {
            return new UserQrActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_qr_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERSETTINGSACTIVITY: {
          if ("layout/user_settings_activity_0".equals(tag)) {
            return new UserSettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERSHAREACTIVITY: {
          if ("layout/user_share_activity_0".equals(tag)) {
            return new UserShareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_share_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERSHAREDEVICEDETAILACTIVITY: {
          if ("layout/user_share_device_detail_activity_0".equals(tag)) {
            return new UserShareDeviceDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_share_device_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERSHAREFRAGMENT: {
          if ("layout/user_share_fragment_0".equals(tag)) {
            return new UserShareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_share_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_USERSHAREHEADERLAYOUT: {
          if ("layout/user_share_header_layout_0".equals(tag)) {
            return new UserShareHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_share_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USERTEXT: {
          if ("layout/user_text_0".equals(tag)) {
            return new UserTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_text is invalid. Received: " + tag);
        }
        case  LAYOUT_USERTHIRDPARTVOICESKILLACTIVITY: {
          if ("layout/user_third_part_voice_skill_activity_0".equals(tag)) {
            return new UserThirdPartVoiceSkillActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_third_part_voice_skill_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because every local index from 1
    // to 16 has a case that returns or throws.
    return null;
  }

  /**
   * This variant takes a layout whose content is given as several root views; only the first
   * view's tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. For this module's ids the method therefore checks the first
      // view's tag, throws only if it is missing, and otherwise ends at return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/user_text_0" yields R.layout.user_text. An unknown string gets null from
    // the map and so returns 0; unboxing happens only after that null check, which avoids a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are registered; any other localId gets null from SparseArray.get, and that
    // null is returned unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // Each call builds fresh mapper instances; nothing is cached in this class, so callers that
    // need reuse must keep the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.common.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.data.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.device.client.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.recource.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, this is initialised only on first use, so its map is filled the
   * first time convertBrIdToString runs rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 maps to "_all" and id 1 to "viewModel"; these two are the only names this map can
      // return.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Loaded lazily like InnerBrLookup, so this map is built on the first call to getLayoutId that
   * passes a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Each key must be exactly the string its case in getDataBinder compares against. If a key
      // here differed from that string, getLayoutId would return a layout id whose getDataBinder
      // call then throws IllegalArgumentException.
      sKeys.put("layout/user_center_activity_0", com.lanmenex.smartlife.user.R.layout.user_center_activity);
      sKeys.put("layout/user_header_layout_0", com.lanmenex.smartlife.user.R.layout.user_header_layout);
      sKeys.put("layout/user_message_list_activity_0", com.lanmenex.smartlife.user.R.layout.user_message_list_activity);
      sKeys.put("layout/user_mine_fragment_0", com.lanmenex.smartlife.user.R.layout.user_mine_fragment);
      sKeys.put("layout/user_modify_password_activity_0", com.lanmenex.smartlife.user.R.layout.user_modify_password_activity);
      sKeys.put("layout/user_my_accept_fragment_0", com.lanmenex.smartlife.user.R.layout.user_my_accept_fragment);
      sKeys.put("layout/user_my_accept_list_layout_0", com.lanmenex.smartlife.user.R.layout.user_my_accept_list_layout);
      sKeys.put("layout/user_my_share_fragment_0", com.lanmenex.smartlife.user.R.layout.user_my_share_fragment);
      sKeys.put("layout/user_qr_activity_0", com.lanmenex.smartlife.user.R.layout.user_qr_activity);
      sKeys.put("layout/user_settings_activity_0", com.lanmenex.smartlife.user.R.layout.user_settings_activity);
      sKeys.put("layout/user_share_activity_0", com.lanmenex.smartlife.user.R.layout.user_share_activity);
      sKeys.put("layout/user_share_device_detail_activity_0", com.lanmenex.smartlife.user.R.layout.user_share_device_detail_activity);
      sKeys.put("layout/user_share_fragment_0", com.lanmenex.smartlife.user.R.layout.user_share_fragment);
      sKeys.put("layout/user_share_header_layout_0", com.lanmenex.smartlife.user.R.layout.user_share_header_layout);
      sKeys.put("layout/user_text_0", com.lanmenex.smartlife.user.R.layout.user_text);
      sKeys.put("layout/user_third_part_voice_skill_activity_0", com.lanmenex.smartlife.user.R.layout.user_third_part_voice_skill_activity);
    }
  }
}
