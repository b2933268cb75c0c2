/*
 * Holds final references to the three CommonListItemView rows of user_center_activity and gives
 * the inflate and bind entry points for that layout. The concrete binding sets the rows once in
 * the constructor from its array of found views. The overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated ones, which carry the layout
 * id.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.user.R;

/**
 * Binding for user_center_activity: the avatar, nick name and account rows. No variables.
 */
public abstract class UserCenterActivityBinding extends ViewDataBinding {
  @NonNull
  public final CommonListItemView userAccount;

  @NonNull
  public final CommonListItemView userHeader;

  @NonNull
  public final CommonListItemView userNick;

  /**
   * The parameter order (account, header, nick) differs from the slot order 1, 2, 3 of header,
   * nick and account in the concrete binding. That binding therefore passes slots 3, 1, 2.
   */
  protected UserCenterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonListItemView userAccount, CommonListItemView userHeader, CommonListItemView userNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAccount = userAccount;
    this.userHeader = userHeader;
    this.userNick = userNick;
  }

  @NonNull
  public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.user_center_activity and returns the binding for it.
    return ViewDataBinding.<UserCenterActivityBinding>inflateInternal(inflater, R.layout.user_center_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout params.
    return ViewDataBinding.<UserCenterActivityBinding>inflateInternal(inflater, R.layout.user_center_activity, null, false, component);
  }

  public static UserCenterActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserCenterActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a user_center_activity layout, since the layout id picks the class
    // the cast expects.
    return (UserCenterActivityBinding)bind(component, view, R.layout.user_center_activity);
  }
}
