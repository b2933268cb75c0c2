/*
 * Typed holder for the family_main_toolbar layout. It exposes the add button and the family-name
 * text view, and it carries one FamilyMainViewModel variable that subclasses store through
 * setViewModel and that getViewModel reads back. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.family_main_toolbar. The overloads lacking
 * a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.lanmenex.smartlife.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.main.FamilyMainViewModel;

public abstract class FamilyMainToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAdd;

  /**
   * Receives viewModel.familyName during each binding pass.
   */
  @NonNull
  public final TextView familyName;

  /**
   * Null until setViewModel runs. getViewModel returns it as stored, so callers must handle null.
   */
  @Bindable
  protected FamilyMainViewModel mViewModel;

  /**
   * The implementation passes 1 as _localFieldCount, reserving one observable slot for the view
   * model's name field.
   */
  protected FamilyMainToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAdd, TextView familyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.familyName = familyName;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind. The text then
   * follows the new model's familyName.
   */
  public abstract void setViewModel(@Nullable FamilyMainViewModel viewModel);

  @Nullable
  public FamilyMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FamilyMainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyMainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilyMainToolbarBinding>inflateInternal(inflater, R.layout.family_main_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyMainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyMainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root stays detached until the
    // caller adds it.
    return ViewDataBinding.<FamilyMainToolbarBinding>inflateInternal(inflater, R.layout.family_main_toolbar, null, false, component);
  }

  public static FamilyMainToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyMainToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (FamilyMainToolbarBinding)bind(component, view, R.layout.family_main_toolbar);
  }
}
