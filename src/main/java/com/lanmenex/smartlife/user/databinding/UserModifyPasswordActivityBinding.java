/*
 * Exposes the finish button and the three SmartEditText fields of user_modify_password_activity as
 * final fields, set once by the concrete binding's constructor. It also gives the inflate and bind
 * entry points for that layout. No bindable variable is declared, so nothing here moves text
 * between the fields and a model. The overloads without a component take DataBindingUtil's default
 * component and delegate to the deprecated overloads, which name the layout id.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.widget.SmartEditText;
import com.lanmenex.smartlife.user.R;

/**
 * Binding for user_modify_password_activity: the three password fields and the finish button.
 */
public abstract class UserModifyPasswordActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFinish;

  @NonNull
  public final SmartEditText confirmNewPasswordEdit;

  @NonNull
  public final SmartEditText newPasswordEdit;

  @NonNull
  public final SmartEditText oldPasswordEdit;

  /**
   * The parameters are in name order (button, confirm, new, old). The concrete binding passes
   * slots 4, 3, 2, 1, the reverse of their order in its id table.
   */
  protected UserModifyPasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnFinish, SmartEditText confirmNewPasswordEdit, SmartEditText newPasswordEdit, SmartEditText oldPasswordEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.confirmNewPasswordEdit = confirmNewPasswordEdit;
    this.newPasswordEdit = newPasswordEdit;
    this.oldPasswordEdit = oldPasswordEdit;
  }

  @NonNull
  public static UserModifyPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserModifyPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<UserModifyPasswordActivityBinding>inflateInternal(inflater, R.layout.user_modify_password_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserModifyPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserModifyPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated without parent layout params.
    return ViewDataBinding.<UserModifyPasswordActivityBinding>inflateInternal(inflater, R.layout.user_modify_password_activity, null, false, component);
  }

  public static UserModifyPasswordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserModifyPasswordActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so view must be the root of this layout for the cast
    // to hold.
    return (UserModifyPasswordActivityBinding)bind(component, view, R.layout.user_modify_password_activity);
  }
}
