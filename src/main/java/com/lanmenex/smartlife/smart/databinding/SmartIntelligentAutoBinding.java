/*
 * Declares the typed binding for the smart_intelligent_auto layout, exposing its sceneName
 * TextView and its sceneSwitch SwitchCompat. The subclass locates these views and hands them in
 * through the constructor. The static inflate and bind overloads are the way to obtain an
 * instance. The overloads without a component pass DataBindingUtil's default component. The
 * deprecated overloads call inflateInternal or the base bind with this layout id.
 */
package com.lanmenex.smartlife.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanmenex.smartlife.smart.R;

public abstract class SmartIntelligentAutoBinding extends ViewDataBinding {
  /**
   * sceneName and sceneSwitch are final and assigned once in the constructor, from views the
   * subclass looked up.
   */
  @NonNull
  public final TextView sceneName;

  @NonNull
  public final SwitchCompat sceneSwitch;

  /**
   * The parameter order (sceneName, then sceneSwitch) is the order the subclass must pass its
   * mapped views in.
   */
  protected SmartIntelligentAutoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sceneName,
      SwitchCompat sceneSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sceneName = sceneName;
    this.sceneSwitch = sceneSwitch;
  }

  @NonNull
  public static SmartIntelligentAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartIntelligentAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmartIntelligentAutoBinding>inflateInternal(inflater, R.layout.smart_intelligent_auto, root, attachToRoot, component);
  }

  @NonNull
  public static SmartIntelligentAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartIntelligentAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the new tree unattached and without parent layout
    // params.
    return ViewDataBinding.<SmartIntelligentAutoBinding>inflateInternal(inflater, R.layout.smart_intelligent_auto, null, false, component);
  }

  @NonNull
  public static SmartIntelligentAutoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartIntelligentAutoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view was inflated from smart_intelligent_auto.
    return (SmartIntelligentAutoBinding)bind(component, view, R.layout.smart_intelligent_auto);
  }
}
