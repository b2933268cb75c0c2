/*
 * Binding for layout_list_view, exposing its RecyclerView as list. Every inflate overload ends in
 * inflateInternal with that layout, and the overloads without a component pass DataBindingUtil's
 * default one. bind attaches to a view already inflated from the same layout and casts the result
 * to this type.
 */
package com.lanmenex.smartlife.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.common.R;

public abstract class LayoutListViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. list must be the
   * RecyclerView taken from the inflated layout.
   */
  protected LayoutListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static LayoutListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutListViewBinding>inflateInternal(inflater, R.layout.layout_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<LayoutListViewBinding>inflateInternal(inflater, R.layout.layout_list_view, null, false, component);
  }

  public static LayoutListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutListViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id through ViewDataBinding.bind and narrows it to this
    // type.
    return (LayoutListViewBinding)bind(component, view, R.layout.layout_list_view);
  }
}
