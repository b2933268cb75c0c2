/*
 * Gives typed access to the user_share_header_layout view tree. It exposes the accept and share
 * tab TextViews as public final fields. Static inflate and bind helpers return the binding.
 * Helpers without a component pass DataBindingUtil's default component to deprecated overloads,
 * which call ViewDataBinding with this layout id. The concrete subclass hands both views in
 * through the protected constructor, accept first, then share.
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

import com.lanmenex.smartlife.user.R;

/**
 * Binding for user_share_header_layout: the two tab buttons shown in the title bar.
 */
public abstract class UserShareHeaderLayoutBinding extends ViewDataBinding {
  /**
   * The accept tab; set once and never null. Click handling is attached by the caller.
   */
  @NonNull
  public final TextView userMyAcceptBtn;

  /**
   * The share tab, the counterpart of userMyAcceptBtn.
   */
  @NonNull
  public final TextView userMyShareBtn;

  /**
   * The parameters run accept, share, and UserShareHeaderLayoutBindingImpl must match this order
   * when it passes its mapped slots.
   */
  protected UserShareHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView userMyAcceptBtn, TextView userMyShareBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userMyAcceptBtn = userMyAcceptBtn;
    this.userMyShareBtn = userMyShareBtn;
  }

  @NonNull
  public static UserShareHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserShareHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates user_share_header_layout and returns the binding. When attachToRoot is true the
    // tree is also added to root, but root is not what comes back.
    return ViewDataBinding.<UserShareHeaderLayoutBinding>inflateInternal(inflater, R.layout.user_share_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UserShareHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserShareHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the root's layout_ attributes are not resolved.
    return ViewDataBinding.<UserShareHeaderLayoutBinding>inflateInternal(inflater, R.layout.user_share_header_layout, null, false, component);
  }

  public static UserShareHeaderLayoutBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserShareHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from user_share_header_layout, whose id selects the binding
    // class.
    return (UserShareHeaderLayoutBinding)bind(component, view, R.layout.user_share_header_layout);
  }
}
