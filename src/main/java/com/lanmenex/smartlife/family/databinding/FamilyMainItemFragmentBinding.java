/*
 * Exposes the RecyclerView of the family_main_item_fragment layout as a typed field, and offers
 * static factories that either inflate that layout or attach to a view that is already inflated.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.family_main_item_fragment, so the data binding library picks the concrete subclass. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.lanmenex.smartlife.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lanmenex.smartlife.family.R;

public abstract class FamilyMainItemFragmentBinding extends ViewDataBinding {
  /**
   * The RecyclerView found under R.id.list. It is fixed at construction and is never null
   * afterwards.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve. The implementation
   * passes 0 because this layout observes nothing.
   */
  protected FamilyMainItemFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static FamilyMainItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyMainItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilyMainItemFragmentBinding>inflateInternal(inflater, R.layout.family_main_item_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyMainItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyMainItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root has no parent and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<FamilyMainItemFragmentBinding>inflateInternal(inflater, R.layout.family_main_item_fragment, null, false, component);
  }

  @NonNull
  public static FamilyMainItemFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyMainItemFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a family_main_item_fragment layout; otherwise the cast or the
    // bind lookup fails.
    return (FamilyMainItemFragmentBinding)bind(component, view, R.layout.family_main_item_fragment);
  }
}
