/*
 * Gives the fragment a typed handle on the RecyclerView of user_my_accept_fragment, along with the
 * inflate and bind entry points for that layout. The list field is final and is set once, in the
 * constructor, by the subclass. The overloads without a component take DataBindingUtil's default
 * component and pass the layout id on through the deprecated overloads.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.user.R;

/**
 * Binding for user_my_accept_fragment: a list of accepted devices.
 */
public abstract class UserMyAcceptFragmentBinding extends ViewDataBinding {
  /**
   * This class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView userAcceptList;

  /**
   * The list is the only view a subclass has to supply.
   */
  protected UserMyAcceptFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView userAcceptList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAcceptList = userAcceptList;
  }

  @NonNull
  public static UserMyAcceptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserMyAcceptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.user_my_accept_fragment and returns the binding for it.
    return ViewDataBinding.<UserMyAcceptFragmentBinding>inflateInternal(inflater, R.layout.user_my_accept_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UserMyAcceptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserMyAcceptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated without parent layout params.
    return ViewDataBinding.<UserMyAcceptFragmentBinding>inflateInternal(inflater, R.layout.user_my_accept_fragment, null, false, component);
  }

  public static UserMyAcceptFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserMyAcceptFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a user_my_accept_fragment layout, since the layout id picks the
    // class the cast expects.
    return (UserMyAcceptFragmentBinding)bind(component, view, R.layout.user_my_accept_fragment);
  }
}
