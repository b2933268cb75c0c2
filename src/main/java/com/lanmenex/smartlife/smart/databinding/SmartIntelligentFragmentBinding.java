/*
 * Declares the typed binding for the smart_intelligent_fragment layout, exposing houseName and
 * sceneEmpty as TextViews and sceneList as a RecyclerView. The concrete subclass finds these three
 * views in the inflated tree and passes them to the constructor. Code outside obtains the binding
 * through inflate or bind. The overloads that take no component fall back to DataBindingUtil's
 * default component before calling inflateInternal or the base bind with this layout id.
 */
package com.lanmenex.smartlife.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanmenex.smartlife.smart.R;

public abstract class SmartIntelligentFragmentBinding extends ViewDataBinding {
  /**
   * All three view fields are final and set only in the constructor, from views the subclass
   * mapped.
   */
  @NonNull
  public final TextView houseName;

  @NonNull
  public final TextView sceneEmpty;

  @NonNull
  public final RecyclerView sceneList;

  /**
   * The subclass must supply the views in exactly this order (houseName, sceneEmpty, sceneList),
   * which need not match their slot order.
   */
  protected SmartIntelligentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView houseName,
      TextView sceneEmpty,
      RecyclerView sceneList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.houseName = houseName;
    this.sceneEmpty = sceneEmpty;
    this.sceneList = sceneList;
  }

  @NonNull
  public static SmartIntelligentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartIntelligentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it when attachToRoot is true, and
    // returns the binding for the new tree.
    return ViewDataBinding.<SmartIntelligentFragmentBinding>inflateInternal(inflater, R.layout.smart_intelligent_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SmartIntelligentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartIntelligentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SmartIntelligentFragmentBinding>inflateInternal(inflater, R.layout.smart_intelligent_fragment, null, false, component);
  }

  @NonNull
  public static SmartIntelligentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartIntelligentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root, because the base bind result is cast to this type.
    return (SmartIntelligentFragmentBinding)bind(component, view, R.layout.smart_intelligent_fragment);
  }
}
