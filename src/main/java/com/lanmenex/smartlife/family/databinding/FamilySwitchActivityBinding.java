/*
 * Typed holder for the family_switch_activity layout. It exposes the manage button, the house-list
 * container, the toolbar and the binding of the included family_switch_list_content layout. The
 * constructor registers that nested binding as a child, so its rebind requests go through this
 * binding. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.family_switch_activity, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanmenex.smartlife.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.databinding.FamilySwitchListContentBinding;

public abstract class FamilySwitchActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnFamilyManage;

  /**
   * The FrameLayout that hosts the included list content.
   */
  @NonNull
  public final FrameLayout houseList;

  /**
   * A binding, not a view; its views are reached through its own fields or its getRoot.
   */
  @NonNull
  public final FamilySwitchListContentBinding listContent;

  @NonNull
  public final View toolBar;

  /**
   * The implementation passes 1 as _localFieldCount, reserving one observable slot for
   * listContent.
   */
  protected FamilySwitchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnFamilyManage, FrameLayout houseList, FamilySwitchListContentBinding listContent, View toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFamilyManage = btnFamilyManage;
    this.houseList = houseList;
    this.listContent = listContent;
    // Makes listContent route its own rebind requests to this binding, so both execute in one
    // pass. This must run after the field is assigned.
    setContainedBinding(this.listContent);
    this.toolBar = toolBar;
  }

  @NonNull
  public static FamilySwitchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilySwitchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilySwitchActivityBinding>inflateInternal(inflater, R.layout.family_switch_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FamilySwitchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilySwitchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must attach the returned root.
    return ViewDataBinding.<FamilySwitchActivityBinding>inflateInternal(inflater, R.layout.family_switch_activity, null, false, component);
  }

  @NonNull
  public static FamilySwitchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilySwitchActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a family_switch_activity layout.
    return (FamilySwitchActivityBinding)bind(component, view, R.layout.family_switch_activity);
  }
}
