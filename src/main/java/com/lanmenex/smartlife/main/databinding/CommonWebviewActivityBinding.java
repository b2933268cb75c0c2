/*
 * Abstract binding for common_webview_activity, exposing its progress bar and WebView, which
 * CommonWebviewActivity uses to show a page and its load progress. No variables are declared;
 * instances come from inflate or bind, and the overloads without a component use DataBindingUtil's
 * default component.
 */
package com.lanmenex.smartlife.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanmenex.smartlife.main.R;

public abstract class CommonWebviewActivityBinding extends ViewDataBinding {
  /**
   * Shows load progress; set once in the constructor, never null.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The page view, found by id and set once in the constructor.
   */
  @NonNull
  public final WebView webView;

  protected CommonWebviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public static CommonWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates common_webview_activity using root's layout params; the view is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<CommonWebviewActivityBinding>inflateInternal(inflater, R.layout.common_webview_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CommonWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and left detached for the caller to attach.
    return ViewDataBinding.<CommonWebviewActivityBinding>inflateInternal(inflater, R.layout.common_webview_activity, null, false, component);
  }

  public static CommonWebviewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonWebviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from common_webview_activity rather than inflating a new one.
    return (CommonWebviewActivityBinding)bind(component, view, R.layout.common_webview_activity);
  }
}
