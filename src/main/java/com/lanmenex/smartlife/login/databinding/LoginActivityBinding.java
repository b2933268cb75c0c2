/*
 * Abstract binding for the login_activity layout: it holds the screen's views, including the
 * binding of the included account box, and a bindable user name. A subclass supplies setUserName
 * and the refresh logic. Callers get an instance from inflate or bind, and the overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.lanmenex.smartlife.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanmenex.smartlife.common.widget.SmartEditText;
import com.lanmenex.smartlife.login.R;

public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final LoginAccountBoxBinding accountBox;

  @NonNull
  public final TextView btnForgetPassword;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final SmartEditText passwordEdit;

  @NonNull
  public final TextView tvCurrentServer;

  @Bindable
  protected String mUserName;

  protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, LoginAccountBoxBinding accountBox, TextView btnForgetPassword, Button btnLogin, TextView btnRegister, SmartEditText passwordEdit, TextView tvCurrentServer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountBox = accountBox;
    // Marks this binding as the container of the account box, so a rebind request from the account
    // box is routed through this binding.
    setContainedBinding(this.accountBox);
    this.btnForgetPassword = btnForgetPassword;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.passwordEdit = passwordEdit;
    this.tvCurrentServer = tvCurrentServer;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a pass that hands it to the
   * account box.
   */
  public abstract void setUserName(@Nullable String userName);

  @Nullable
  public String getUserName() {
    // Returns the last value given to setUserName, or null before any call.
    return mUserName;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates login_activity and builds the binding for it; when attachToRoot is false, root only
    // supplies layout params and the view is not added to it.
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and the caller must attach it itself.
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, null, false, component);
  }

  public static LoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from login_activity instead of inflating a new one.
    return (LoginActivityBinding)bind(component, view, R.layout.login_activity);
  }
}
