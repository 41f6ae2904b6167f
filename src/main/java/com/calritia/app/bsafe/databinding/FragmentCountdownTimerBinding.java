/*
 * Holds typed references to the description text, icon and stop button of the
 * fragment_countdown_timer layout. It also offers static factories that either inflate that layout
 * or wrap a view tree that is already inflated. Each inflate and bind overload without a component
 * argument fills in DataBindingUtil's default component and forwards to the overload that takes
 * one. That overload hands R.layout.fragment_countdown_timer to ViewDataBinding, and the subclass
 * chosen there supplies the views through the protected constructor.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

public abstract class FragmentCountdownTimerBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button stopTimerBtn;

  /**
   * Subclasses pass in views they have already located in the layout, and _localFieldCount goes
   * straight to ViewDataBinding; the fields are final, so they cannot be reassigned after
   * construction.
   */
  protected FragmentCountdownTimerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, ImageView icon, Button stopTimerBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.icon = icon;
    this.stopTimerBtn = stopTimerBtn;
  }

  @NonNull
  public static FragmentCountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be a real parent; with a null root the new view is
    // returned detached.
    return ViewDataBinding.<FragmentCountdownTimerBinding>inflateInternal(inflater, R.layout.fragment_countdown_timer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCountdownTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCountdownTimerBinding>inflateInternal(inflater, R.layout.fragment_countdown_timer, null, false, component);
  }

  /**
   * The view must come from fragment_countdown_timer; if the binding found for it is of another
   * type, the cast in the two-argument overload throws ClassCastException.
   */
  public static FragmentCountdownTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCountdownTimerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCountdownTimerBinding)bind(component, view, R.layout.fragment_countdown_timer);
  }
}
