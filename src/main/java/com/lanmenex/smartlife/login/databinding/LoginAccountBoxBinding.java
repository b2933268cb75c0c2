/*
 * Typed holder for the login_account_box layout: it exposes the account edit field and the country
 * button and keeps the bindable userName that the subclass pushes into the edit field. The inflate
 * overloads all end in inflateInternal with this layout's id, bind routes through the base bind
 * with the same id, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanmenex.smartlife.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanmenex.smartlife.common.widget.SmartEditText;
import com.lanmenex.smartlife.login.R;

public abstract class LoginAccountBoxBinding extends ViewDataBinding {
  @NonNull
  public final SmartEditText accountEdit;

  @NonNull
  public final TextView btnCountry;

  /**
   * Written through setUserName, which the subclass implements to flag and rebind the change;
   * assigning the field directly updates no view.
   */
  @Bindable
  protected String mUserName;

  protected LoginAccountBoxBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartEditText accountEdit, TextView btnCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEdit = accountEdit;
    this.btnCountry = btnCountry;
  }

  /**
   * The new name reaches the edit field on the next binding pass, not at once.
   */
  public abstract void setUserName(@Nullable String userName);

  @Nullable
  public String getUserName() {
    return mUserName;
  }

  @NonNull
  public static LoginAccountBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginAccountBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginAccountBoxBinding>inflateInternal(inflater, R.layout.login_account_box, root, attachToRoot, component);
  }

  @NonNull
  public static LoginAccountBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginAccountBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginAccountBoxBinding>inflateInternal(inflater, R.layout.login_account_box, null, false, component);
  }

  public static LoginAccountBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginAccountBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view's root to come from login_account_box.
    return (LoginAccountBoxBinding)bind(component, view, R.layout.login_account_box);
  }
}
