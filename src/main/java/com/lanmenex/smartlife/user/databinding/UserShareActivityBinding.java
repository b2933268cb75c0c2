/*
 * Gives typed access to the user_share_activity view tree, whose ViewPager is exposed as a public
 * final field. Static inflate and bind helpers return the binding. Variants without a component
 * supply DataBindingUtil's default component and defer to deprecated overloads, which pass this
 * layout id to ViewDataBinding. The concrete subclass provides the pager through the protected
 * constructor.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanmenex.smartlife.user.R;

/**
 * Binding for user_share_activity: the pager of the two share tabs.
 */
public abstract class UserShareActivityBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the caller sets the pager adapter for the two tabs on it.
   */
  @NonNull
  public final ViewPager fragmentContainerVp;

  /**
   * UserShareActivityBindingImpl passes 0 here because it tracks no observable fields.
   */
  protected UserShareActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager fragmentContainerVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerVp = fragmentContainerVp;
  }

  @NonNull
  public static UserShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates user_share_activity and returns the binding. With attachToRoot true the tree is
    // also added to root, but the binding is still what is returned.
    return ViewDataBinding.<UserShareActivityBinding>inflateInternal(inflater, R.layout.user_share_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attaching mean the root's layout_ attributes have no container to apply
    // to.
    return ViewDataBinding.<UserShareActivityBinding>inflateInternal(inflater, R.layout.user_share_activity, null, false, component);
  }

  public static UserShareActivityBinding bind(@NonNull View view) {
    // Binds an already-inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserShareActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, and the cast expects the view to come from
    // user_share_activity.
    return (UserShareActivityBinding)bind(component, view, R.layout.user_share_activity);
  }
}
