/*
 * Typed view holder for the user_settings_activity layout, exposing three list rows (password
 * change, language choice, agreement and privacy) and a logout TextView as final fields. It
 * declares no variables. The static inflate overloads inflate that layout through ViewDataBinding,
 * and bind wraps an existing view. Both fall back to DataBindingUtil's default component when none
 * is given. The subclass supplies the views.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.user.R;

public abstract class UserSettingsActivityBinding extends ViewDataBinding {
  /**
   * Views are handed in already cast by the subclass and are never reassigned.
   */
  @NonNull
  public final CommonListItemView btnModifyPassword;

  @NonNull
  public final CommonListItemView langChoose;

  @NonNull
  public final CommonListItemView userAgreementPrivatePrivacy;

  @NonNull
  public final TextView userLogout;

  /**
   * Stores the passed views after ViewDataBinding has been set up with the root and field count.
   */
  protected UserSettingsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonListItemView btnModifyPassword, CommonListItemView langChoose,
      CommonListItemView userAgreementPrivatePrivacy, TextView userLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnModifyPassword = btnModifyPassword;
    this.langChoose = langChoose;
    this.userAgreementPrivatePrivacy = userAgreementPrivatePrivacy;
    this.userLogout = userLogout;
  }

  @NonNull
  public static UserSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the root joins the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserSettingsActivityBinding>inflateInternal(inflater, R.layout.user_settings_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the caller adds it to a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserSettingsActivityBinding>inflateInternal(inflater, R.layout.user_settings_activity, null, false, component);
  }

  public static UserSettingsActivityBinding bind(@NonNull View view) {
    // Wraps a view already inflated from user_settings_activity, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserSettingsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id names the layout the view must come from; the result is cast to this type.
    return (UserSettingsActivityBinding)bind(component, view, R.layout.user_settings_activity);
  }
}
