/*
 * Typed holder for the family_room_detail_activity layout. It exposes the device list, the
 * room-name text, the toolbar box and a ViewStubProxy for content that is inflated on demand.
 * Every static inflate and bind overload resolves through ViewDataBinding.inflateInternal or bind
 * with R.layout.family_room_detail_activity. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanmenex.smartlife.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import com.lanmenex.smartlife.family.R;

public abstract class FamilyRoomDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView devicesList;

  /**
   * Wraps a ViewStub. The real view, and any binding for it, exist only after the stub is inflated
   * through this proxy, so callers must check isInflated or getBinding before use.
   */
  @NonNull
  public final ViewStubProxy notDataContent;

  @NonNull
  public final TextView roomName;

  /**
   * Typed as a plain View, so code that needs a specific widget type must cast it.
   */
  @NonNull
  public final View toolBarBox;

  /**
   * The implementation passes 0 as _localFieldCount because nothing here is observed.
   */
  protected FamilyRoomDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView devicesList, ViewStubProxy notDataContent, TextView roomName, View toolBarBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devicesList = devicesList;
    this.notDataContent = notDataContent;
    this.roomName = roomName;
    this.toolBarBox = toolBarBox;
  }

  @NonNull
  public static FamilyRoomDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyRoomDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilyRoomDetailActivityBinding>inflateInternal(inflater, R.layout.family_room_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyRoomDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyRoomDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root comes back unattached.
    return ViewDataBinding.<FamilyRoomDetailActivityBinding>inflateInternal(inflater, R.layout.family_room_detail_activity, null, false, component);
  }

  @NonNull
  public static FamilyRoomDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyRoomDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from family_room_detail_activity.
    return (FamilyRoomDetailActivityBinding)bind(component, view, R.layout.family_room_detail_activity);
  }
}
