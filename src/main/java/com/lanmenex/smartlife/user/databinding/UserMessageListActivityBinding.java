/*
 * Typed view holder for the user_message_list_activity layout, exposing the empty-state container,
 * the pull-to-refresh layout and the message RecyclerView as final fields. Every static inflate
 * and bind method ends in ViewDataBinding, either inflating that layout or wrapping an existing
 * view. When no component is given, they fall back to DataBindingUtil's default component. The
 * concrete subclass supplies the views to the protected constructor.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanmenex.smartlife.user.R;

public abstract class UserMessageListActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMsg;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the implementing subclass passes 0 because
   * this layout observes no fields.
   */
  protected UserMessageListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmptyView, SmartRefreshLayout refreshLayout, RecyclerView rvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmptyView = llEmptyView;
    this.refreshLayout = refreshLayout;
    this.rvMsg = rvMsg;
  }

  @NonNull
  public static UserMessageListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that uses the default component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserMessageListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserMessageListActivityBinding>inflateInternal(inflater, R.layout.user_message_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserMessageListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserMessageListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserMessageListActivityBinding>inflateInternal(inflater, R.layout.user_message_list_activity, null, false, component);
  }

  public static UserMessageListActivityBinding bind(@NonNull View view) {
    // Wraps a view already inflated from user_message_list_activity, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserMessageListActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id ties the view to user_message_list_activity; the result is cast to this type.
    return (UserMessageListActivityBinding)bind(component, view, R.layout.user_message_list_activity);
  }
}
