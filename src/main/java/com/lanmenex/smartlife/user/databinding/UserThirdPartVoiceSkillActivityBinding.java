/*
 * Declares the typed binding for the voice-skill layout and exposes its empty-state container and
 * its list as final fields that the constructor sets once. Instances come from the inflate or bind
 * factories. Each overload without a component argument supplies DataBindingUtil's default
 * component and forwards to its deprecated twin, which hands this layout's resource id to the
 * ViewDataBinding helpers.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class UserThirdPartVoiceSkillActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RecyclerView rvVoiceSkill;

  /**
   * Called by the concrete binding once it has found the views; the field count tells the parent
   * how many observable local fields it tracks.
   */
  protected UserThirdPartVoiceSkillActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llEmptyView, RecyclerView rvVoiceSkill) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmptyView = llEmptyView;
    this.rvVoiceSkill = rvVoiceSkill;
  }

  @NonNull
  public static UserThirdPartVoiceSkillActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so both inflate paths end in the same inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserThirdPartVoiceSkillActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserThirdPartVoiceSkillActivityBinding>inflateInternal(inflater, com.lanmenex.smartlife.user.R.layout.user_third_part_voice_skill_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserThirdPartVoiceSkillActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserThirdPartVoiceSkillActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the view on its own; the caller has to attach the returned
    // root itself.
    return ViewDataBinding.<UserThirdPartVoiceSkillActivityBinding>inflateInternal(inflater, com.lanmenex.smartlife.user.R.layout.user_third_part_voice_skill_activity, null, false, component);
  }

  public static UserThirdPartVoiceSkillActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserThirdPartVoiceSkillActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated; the layout id selects which binding class the binding
    // system builds.
    return (UserThirdPartVoiceSkillActivityBinding)bind(component, view, com.lanmenex.smartlife.user.R.layout.user_third_part_voice_skill_activity);
  }
}
