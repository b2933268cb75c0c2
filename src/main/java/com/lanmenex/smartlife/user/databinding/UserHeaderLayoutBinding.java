/*
 * Declares the views and the one bindable variable of user_header_layout, along with the ways to
 * get a binding for it. The concrete binding sets the four view fields in the constructor and
 * implements setViewModel, which stores the value in mViewModel; getViewModel reads that field
 * back. The inflate and bind overloads without a component use DataBindingUtil's default
 * component. They end in inflateInternal or bind with the layout id.
 */
package com.lanmenex.smartlife.user.databinding;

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

import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.mine.UserMineViewModel;

/**
 * Binding for user_header_layout: the scan icon, the avatar, the nick and account names, and a
 * bindable UserMineViewModel whose openUserCenter the profile area calls.
 */
public abstract class UserHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView userAccountName;

  @NonNull
  public final ImageView userHeader;

  @NonNull
  public final ImageView userIvScan;

  @NonNull
  public final TextView userNickName;

  @Bindable
  protected UserMineViewModel mViewModel;

  /**
   * The view parameters come in name order, which is why the concrete binding passes slots 5, 3,
   * 2, 4.
   */
  protected UserHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView userAccountName, ImageView userHeader, ImageView userIvScan, TextView userNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAccountName = userAccountName;
    this.userHeader = userHeader;
    this.userIvScan = userIvScan;
    this.userNickName = userNickName;
  }

  /**
   * Abstract so that the concrete class can mark its dirty bit and schedule a rebind as well as
   * store the value.
   */
  public abstract void setViewModel(@Nullable UserMineViewModel viewModel);

  @Nullable
  public UserMineViewModel getViewModel() {
    // Returns null before any setViewModel call.
    return mViewModel;
  }

  @NonNull
  public static UserHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserHeaderLayoutBinding>inflateInternal(inflater, R.layout.user_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UserHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated without parent layout params.
    return ViewDataBinding.<UserHeaderLayoutBinding>inflateInternal(inflater, R.layout.user_header_layout, null, false, component);
  }

  public static UserHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a user_header_layout layout for the cast to match.
    return (UserHeaderLayoutBinding)bind(component, view, R.layout.user_header_layout);
  }
}
