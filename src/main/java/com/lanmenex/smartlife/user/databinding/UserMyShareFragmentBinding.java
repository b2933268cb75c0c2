/*
 * Gives typed access to the user_my_share_fragment view tree. Inflate and bind helpers return a
 * binding that exposes the share RecyclerView as a public final field. Overloads without a
 * component pass DataBindingUtil's default component on to the deprecated variants. Those variants
 * call the ViewDataBinding helpers with this layout id. The view reference itself arrives through
 * the protected constructor from the concrete subclass.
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
 * Binding for user_my_share_fragment: a list of shared devices.
 */
public abstract class UserMyShareFragmentBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the code holding the binding sets its adapter on this list.
   */
  @NonNull
  public final RecyclerView userMyShareList;

  /**
   * UserMyShareFragmentBindingImpl passes 0 as _localFieldCount because it observes nothing.
   */
  protected UserMyShareFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView userMyShareList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userMyShareList = userMyShareList;
  }

  @NonNull
  public static UserMyShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserMyShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for user_my_share_fragment. With attachToRoot true the tree is also
    // added to root, yet the binding is what comes back.
    return ViewDataBinding.<UserMyShareFragmentBinding>inflateInternal(inflater, R.layout.user_my_share_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UserMyShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserMyShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root's layout_ attributes are not resolved against
    // any container.
    return ViewDataBinding.<UserMyShareFragmentBinding>inflateInternal(inflater, R.layout.user_my_share_fragment, null, false, component);
  }

  public static UserMyShareFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserMyShareFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the cast assumes the view really came from
    // user_my_share_fragment.
    return (UserMyShareFragmentBinding)bind(component, view, R.layout.user_my_share_fragment);
  }
}
