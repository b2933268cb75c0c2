/*
 * Abstract binding for login_choose_server_activity, exposing its single RecyclerView as
 * serverList. It declares no variables, so it only gives typed access to that view; instances come
 * from inflate or bind, and the overloads without a component use DataBindingUtil's default
 * component.
 */
package com.lanmenex.smartlife.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lanmenex.smartlife.login.R;

public abstract class LoginChooseServerActivityBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view found in the layout, and annotated as never null.
   */
  @NonNull
  public final RecyclerView serverList;

  protected LoginChooseServerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView serverList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serverList = serverList;
  }

  @NonNull
  public static LoginChooseServerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginChooseServerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout using root's layout params; the view joins root only when attachToRoot
    // is true.
    return ViewDataBinding.<LoginChooseServerActivityBinding>inflateInternal(inflater, R.layout.login_choose_server_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoginChooseServerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginChooseServerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached anywhere.
    return ViewDataBinding.<LoginChooseServerActivityBinding>inflateInternal(inflater, R.layout.login_choose_server_activity, null, false, component);
  }

  public static LoginChooseServerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginChooseServerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from this layout rather than inflating one.
    return (LoginChooseServerActivityBinding)bind(component, view, R.layout.login_choose_server_activity);
  }
}
