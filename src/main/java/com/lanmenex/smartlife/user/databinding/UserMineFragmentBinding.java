/*
 * Typed view holder for the user_mine_fragment layout, exposing six list rows and the included
 * header binding as final fields and holding the UserMineViewModel the bindings read. The
 * constructor registers the header binding with setContainedBinding so it is tracked with this
 * one. setViewModel is left to the subclass, which also triggers the rebind. Static inflate and
 * bind overloads inflate or wrap the layout through ViewDataBinding, using DataBindingUtil's
 * default component when none is passed.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.mine.UserMineViewModel;

public abstract class UserMineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CommonListItemView userAppVersion;

  @NonNull
  public final CommonListItemView userFamilyManager;

  /**
   * Binding of the included header layout rather than a plain view; it receives the same view
   * model.
   */
  @NonNull
  public final UserHeaderLayoutBinding userHeaderContent;

  @NonNull
  public final CommonListItemView userMineQr;

  @NonNull
  public final CommonListItemView userMsgList;

  @NonNull
  public final CommonListItemView userSettings;

  @NonNull
  public final CommonListItemView userShared;

  /**
   * Read by the layout's expressions and click handlers; null until setViewModel is called.
   */
  @Bindable
  protected UserMineViewModel mViewModel;

  protected UserMineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonListItemView userAppVersion, CommonListItemView userFamilyManager,
      UserHeaderLayoutBinding userHeaderContent, CommonListItemView userMineQr,
      CommonListItemView userMsgList, CommonListItemView userSettings, CommonListItemView userShared) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAppVersion = userAppVersion;
    this.userFamilyManager = userFamilyManager;
    this.userHeaderContent = userHeaderContent;
    // Makes this binding the header's container, so the header's rebind requests go through this
    // binding.
    setContainedBinding(this.userHeaderContent);
    this.userMineQr = userMineQr;
    this.userMsgList = userMsgList;
    this.userSettings = userSettings;
    this.userShared = userShared;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable UserMineViewModel viewModel);

  @Nullable
  public UserMineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserMineFragmentBinding>inflateInternal(inflater, R.layout.user_mine_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UserMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attachment to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserMineFragmentBinding>inflateInternal(inflater, R.layout.user_mine_fragment, null, false, component);
  }

  public static UserMineFragmentBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from user_mine_fragment, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserMineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserMineFragmentBinding)bind(component, view, R.layout.user_mine_fragment);
  }
}
