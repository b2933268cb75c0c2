/*
 * Gives typed access to the user_share_fragment view tree. It exposes the section RecyclerView and
 * a ViewStubProxy that wraps the stub for the empty view. Inflate and bind helpers return the
 * binding. Overloads without a component add DataBindingUtil's default component and forward to
 * deprecated variants that call ViewDataBinding with this layout id. The subclass passes both
 * references through the protected constructor.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.user.R;

/**
 * Binding for user_share_fragment: the section list and the stub of its empty view.
 */
public abstract class UserShareFragmentBinding extends ViewDataBinding {
  /**
   * Assigned once; the caller sets the adapter for the section list here.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Wraps the ViewStub, which stays uninflated until something inflates it through the proxy. The
   * proxy is final and never null, even before inflation.
   */
  @NonNull
  public final ViewStubProxy viewStub;

  /**
   * UserShareFragmentBindingImpl passes 0 as _localFieldCount.
   */
  protected UserShareFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, ViewStubProxy viewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.viewStub = viewStub;
  }

  @NonNull
  public static UserShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates user_share_fragment and returns the binding. With attachToRoot true the tree is
    // also added to root, but the binding is still what is returned.
    return ViewDataBinding.<UserShareFragmentBinding>inflateInternal(inflater, R.layout.user_share_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UserShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root's layout_ attributes unapplied.
    return ViewDataBinding.<UserShareFragmentBinding>inflateInternal(inflater, R.layout.user_share_fragment, null, false, component);
  }

  public static UserShareFragmentBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserShareFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from user_share_fragment, whose id chooses the
    // binding class.
    return (UserShareFragmentBinding)bind(component, view, R.layout.user_share_fragment);
  }
}
