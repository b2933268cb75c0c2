/*
 * Declares the typed binding for the smart_intelligent_manual layout, exposing two TextViews,
 * btnExecute and sceneName. The concrete subclass looks these views up and passes them to the
 * constructor, which stores them in final fields. Instances are obtained through the static
 * inflate and bind overloads. The overloads without a component use DataBindingUtil's default
 * component and call inflateInternal or the base bind with this layout id.
 */
package com.lanmenex.smartlife.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanmenex.smartlife.smart.R;

public abstract class SmartIntelligentManualBinding extends ViewDataBinding {
  /**
   * Both fields are assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView btnExecute;

  @NonNull
  public final TextView sceneName;

  /**
   * The subclass must pass btnExecute first and sceneName second, whatever slots the views occupy.
   */
  protected SmartIntelligentManualBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnExecute,
      TextView sceneName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExecute = btnExecute;
    this.sceneName = sceneName;
  }

  @NonNull
  public static SmartIntelligentManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartIntelligentManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmartIntelligentManualBinding>inflateInternal(inflater, R.layout.smart_intelligent_manual, root, attachToRoot, component);
  }

  @NonNull
  public static SmartIntelligentManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartIntelligentManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root and the root gets no
    // parent layout params.
    return ViewDataBinding.<SmartIntelligentManualBinding>inflateInternal(inflater, R.layout.smart_intelligent_manual, null, false, component);
  }

  @NonNull
  public static SmartIntelligentManualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartIntelligentManualBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view that is the root of smart_intelligent_manual; the cast fails for any
    // other binding type.
    return (SmartIntelligentManualBinding)bind(component, view, R.layout.smart_intelligent_manual);
  }
}
