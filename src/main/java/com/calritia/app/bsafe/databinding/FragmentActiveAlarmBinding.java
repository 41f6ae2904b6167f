/*
 * Abstract data-binding class for the fragment_active_alarm layout that exposes eleven of its
 * views as public final fields and declares no binding variables. Each static inflate and bind
 * overload passes the layout id to the ViewDataBinding or DataBindingUtil machinery. That
 * machinery builds the concrete binding object and hands its views to the protected constructor,
 * which only stores them. The overloads without a component argument forward to the deprecated
 * ones using DataBindingUtil.getDefaultComponent().
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

public abstract class FragmentActiveAlarmBinding extends ViewDataBinding {
  @NonNull
  public final TextView alarmDescription;

  @NonNull
  public final TextView alarmGuardiansNumber;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final TextView bottomView;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final FrameLayout mainMapfragment;

  @NonNull
  public final RelativeLayout mainStreamLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton sosButtonTurnOff;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The subclass supplies _localFieldCount, the number of observable fields the base class tracks.
   * FragmentActiveAlarmBindingImpl passes 0, since this layout observes nothing.
   */
  protected FragmentActiveAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alarmDescription, TextView alarmGuardiansNumber, RelativeLayout avatarLayout,
      TextView bottomView, RelativeLayout dialogLayout, FrameLayout mainMapfragment,
      RelativeLayout mainStreamLayout, ProgressBar progressBar, ImageButton sosButtonTurnOff,
      Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmDescription = alarmDescription;
    this.alarmGuardiansNumber = alarmGuardiansNumber;
    this.avatarLayout = avatarLayout;
    this.bottomView = bottomView;
    this.dialogLayout = dialogLayout;
    this.mainMapfragment = mainMapfragment;
    this.mainStreamLayout = mainStreamLayout;
    this.progressBar = progressBar;
    this.sosButtonTurnOff = sosButtonTurnOff;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static FragmentActiveAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentActiveAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and binds it in one step. attachToRoot follows LayoutInflater rules:
    // when it is true, root must be non-null and the view is added to it.
    return ViewDataBinding.<FragmentActiveAlarmBinding>inflateInternal(inflater, R.layout.fragment_active_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActiveAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, for callers that add the root view
    // themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentActiveAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentActiveAlarmBinding>inflateInternal(inflater, R.layout.fragment_active_alarm, null, false, component);
  }

  public static FragmentActiveAlarmBinding bind(@NonNull View view) {
    // Binds an already inflated view, which must be the root of a fragment_active_alarm layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActiveAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited ViewDataBinding.bind with this layout id so the library can
    // validate the view and build the matching concrete binding.
    return (FragmentActiveAlarmBinding)bind(component, view, R.layout.fragment_active_alarm);
  }
}
