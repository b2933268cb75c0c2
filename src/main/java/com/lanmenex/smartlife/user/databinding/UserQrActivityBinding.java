/*
 * Gives typed access to the user_qr_activity view tree. It exposes four public view references:
 * two TextViews for the nick name and account, and two ImageViews for the avatar and the QR code.
 * Static inflate and bind helpers produce the binding. Helpers without a component use
 * DataBindingUtil's default component and forward to deprecated overloads that call
 * ViewDataBinding with this layout id. The protected constructor receives the four views, in
 * alphabetical order of field name, from the concrete subclass.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.user.R;

/**
 * Binding for user_qr_activity: avatar, nick name, account and the QR code image.
 */
public abstract class UserQrActivityBinding extends ViewDataBinding {
  /**
   * Shows the account name; set once and never null.
   */
  @NonNull
  public final TextView userQrAccountName;

  /**
   * Holds the avatar image, filled in by code outside this class.
   */
  @NonNull
  public final ImageView userQrAvatar;

  /**
   * Receives the generated QR bitmap or drawable from the caller.
   */
  @NonNull
  public final ImageView userQrCode;

  /**
   * Shows the nick name.
   */
  @NonNull
  public final TextView userQrNickName;

  /**
   * The parameter order is account, avatar, code, nick. The subclass must pass its slots in
   * exactly this order, not in mapping order.
   */
  protected UserQrActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView userQrAccountName, ImageView userQrAvatar, ImageView userQrCode, TextView userQrNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userQrAccountName = userQrAccountName;
    this.userQrAvatar = userQrAvatar;
    this.userQrCode = userQrCode;
    this.userQrNickName = userQrNickName;
  }

  @NonNull
  public static UserQrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserQrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates user_qr_activity and returns its binding. With attachToRoot true the tree is also
    // added to root, but root itself is not returned.
    return ViewDataBinding.<UserQrActivityBinding>inflateInternal(inflater, R.layout.user_qr_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserQrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserQrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root's layout_ attributes unresolved.
    return ViewDataBinding.<UserQrActivityBinding>inflateInternal(inflater, R.layout.user_qr_activity, null, false, component);
  }

  public static UserQrActivityBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserQrActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from user_qr_activity, whose id is passed to select the
    // binding class.
    return (UserQrActivityBinding)bind(component, view, R.layout.user_qr_activity);
  }
}
