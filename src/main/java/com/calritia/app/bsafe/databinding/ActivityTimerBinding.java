/*
 * Base binding for the timer layout, exposing its start button, hour and minute pickers and
 * toolbar as fields. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.activity_timer, which returns the concrete binding for that layout. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), and the ones taking an untyped
 * Object component are deprecated.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

public abstract class ActivityTimerBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonStart;

  @NonNull
  public final NumberPicker pickerHours;

  @NonNull
  public final NumberPicker pickerMinutes;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Subclasses pass the views already cast from the mapped layout, in this parameter order;
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ActivityTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonStart,
      NumberPicker pickerHours,
      NumberPicker pickerMinutes,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonStart = buttonStart;
    this.pickerHours = pickerHours;
    this.pickerMinutes = pickerMinutes;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated tree is added to root, but the binding still refers to
    // the inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTimerBinding>inflateInternal(inflater, R.layout.activity_timer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is not attached anywhere, so the caller must add it to a
    // view hierarchy.
    return ViewDataBinding.<ActivityTimerBinding>inflateInternal(inflater, R.layout.activity_timer, null, false, component);
  }

  public static ActivityTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's tree was inflated from R.layout.activity_timer.
    return (ActivityTimerBinding)bind(component, view, R.layout.activity_timer);
  }
}
