/*
 * Typed view holder for the family_switch_list_content layout: it exposes the two RecyclerViews
 * and the joined-section label as final fields and offers static inflate and bind entry points.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's id, and bind
 * goes through the base bind with the same id, so the concrete binding is picked for that layout.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() on to the overload
 * that takes one.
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
import androidx.recyclerview.widget.RecyclerView;
import com.lanmenex.smartlife.family.R;

public abstract class FamilySwitchListContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView familyJoinedList;

  @NonNull
  public final RecyclerView familyMyselfList;

  @NonNull
  public final TextView tvFamilyJoinedLabel;

  /**
   * Called only by the concrete subclass, which passes the views it found in the inflated layout;
   * _localFieldCount is the number of observable fields that subclass tracks, and the subclass for
   * this layout passes 0.
   */
  protected FamilySwitchListContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView familyJoinedList, RecyclerView familyMyselfList, TextView tvFamilyJoinedLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.familyJoinedList = familyJoinedList;
    this.familyMyselfList = familyMyselfList;
    this.tvFamilyJoinedLabel = tvFamilyJoinedLabel;
  }

  @NonNull
  public static FamilySwitchListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilySwitchListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilySwitchListContentBinding>inflateInternal(inflater, R.layout.family_switch_list_content, root, attachToRoot, component);
  }

  @NonNull
  public static FamilySwitchListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilySwitchListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FamilySwitchListContentBinding>inflateInternal(inflater, R.layout.family_switch_list_content, null, false, component);
  }

  @NonNull
  public static FamilySwitchListContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilySwitchListContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's root came from family_switch_list_content.
    return (FamilySwitchListContentBinding)bind(component, view, R.layout.family_switch_list_content);
  }
}
