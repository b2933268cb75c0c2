/*
 * Abstract binding for family_main_fragment. It holds final references to the layout's views that
 * have ids, to the included toolbar binding, and to the bindable viewModel. Every static inflate
 * and bind method ends in ViewDataBinding's inflateInternal or bind with this layout id, and the
 * concrete class is chosen from the root tag. setViewModel is left to that concrete class.
 */
package com.lanmenex.smartlife.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.main.FamilyMainViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FamilyMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cityBox;

  @NonNull
  public final TextView cityInfo;

  @NonNull
  public final ImageView icWeather;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FamilyMainToolbarBinding toolBar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView weatherInfo;

  /**
   * Only the concrete setViewModel writes this field, and getViewModel just reads it, so it is
   * null until a view model is set.
   */
  @Bindable
  protected FamilyMainViewModel mViewModel;

  protected FamilyMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cityBox, TextView cityInfo, ImageView icWeather,
      SmartRefreshLayout refreshLayout, TabLayout tabLayout, FamilyMainToolbarBinding toolBar,
      ViewPager2 viewPager, TextView weatherInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityBox = cityBox;
    this.cityInfo = cityInfo;
    this.icWeather = icWeather;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    // Marks the toolbar binding as contained in this one, so its pending work runs from this
    // binding's executeBindings.
    setContainedBinding(this.toolBar);
    this.viewPager = viewPager;
    this.weatherInfo = weatherInfo;
  }

  public abstract void setViewModel(@Nullable FamilyMainViewModel viewModel);

  @Nullable
  public FamilyMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FamilyMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short forms pass DataBindingUtil's default component on to the deprecated overloads,
    // which do the actual inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilyMainFragmentBinding>inflateInternal(inflater, R.layout.family_main_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is inflated detached, so no parent layout params are applied to
    // it.
    return ViewDataBinding.<FamilyMainFragmentBinding>inflateInternal(inflater, R.layout.family_main_fragment, null, false, component);
  }

  public static FamilyMainFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyMainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from family_main_fragment instead of inflating a new one.
    return (FamilyMainFragmentBinding)bind(component, view, R.layout.family_main_fragment);
  }
}
