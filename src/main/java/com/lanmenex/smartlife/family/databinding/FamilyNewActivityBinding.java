/*
 * Typed holder for the family_new_activity layout. It exposes the create button container, the
 * list and the title as fields that are fixed at construction. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.family_new_activity, so
 * the data binding library returns the concrete subclass. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent().
 */
package com.lanmenex.smartlife.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lanmenex.smartlife.family.R;

public abstract class FamilyNewActivityBinding extends ViewDataBinding {
  /**
   * A LinearLayout rather than a Button; clicks must be attached to this container.
   */
  @NonNull
  public final LinearLayout btnCreate;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  /**
   * The implementation passes 0 as _localFieldCount because this layout observes no fields.
   */
  protected FamilyNewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnCreate, RecyclerView list, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreate = btnCreate;
    this.list = list;
    this.title = title;
  }

  @NonNull
  public static FamilyNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilyNewActivityBinding>inflateInternal(inflater, R.layout.family_new_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyNewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller is responsible for attaching the
    // returned root.
    return ViewDataBinding.<FamilyNewActivityBinding>inflateInternal(inflater, R.layout.family_new_activity, null, false, component);
  }

  @NonNull
  public static FamilyNewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyNewActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a family_new_activity layout; otherwise the cast or the lookup
    // inside bind fails.
    return (FamilyNewActivityBinding)bind(component, view, R.layout.family_new_activity);
  }
}
