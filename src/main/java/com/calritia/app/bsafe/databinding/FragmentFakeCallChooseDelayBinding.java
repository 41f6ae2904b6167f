/*
 * Declares the typed handle for the fake-call delay screen: it keeps final references to eleven
 * views of R.layout.fragment_fake_call_choose_delay and a bindable FakeCallChooseDelayViewModel.
 * Every static inflate and bind overload funnels into ViewDataBinding's inflateInternal or bind
 * with that same layout id, so callers get an instance without naming the concrete subclass. The
 * overloads without a component pass DataBindingUtil's default one. The view model is assigned
 * through the abstract setViewModel, which FragmentFakeCallChooseDelayBindingImpl implements to
 * schedule a rebind.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.modules.screen.fake_call.FakeCallChooseDelayViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentFakeCallChooseDelayBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSchedule;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText fakeCallEtName;

  @NonNull
  public final TextInputLayout fakeCallInputLayoutName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View line;

  /**
   * The three pickers hold the hours, minutes and seconds of the delay; the subclass wires their
   * value changes to the view model.
   */
  @NonNull
  public final NumberPicker pickerHours;

  @NonNull
  public final NumberPicker pickerMinutes;

  @NonNull
  public final NumberPicker pickerSeconds;

  @NonNull
  public final TextView setData;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stays null until setViewModel is called; the subclass's setViewModel writes it, and
   * getViewModel only reads it.
   */
  @Bindable
  protected FakeCallChooseDelayViewModel mViewModel;

  /**
   * Receives views already resolved from the inflated tree; _localFieldCount tells the base class
   * how many observable fields it must track.
   */
  protected FragmentFakeCallChooseDelayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonSchedule, TextView description, EditText fakeCallEtName,
      TextInputLayout fakeCallInputLayoutName, ImageView icon, View line, NumberPicker pickerHours,
      NumberPicker pickerMinutes, NumberPicker pickerSeconds, TextView setData, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSchedule = buttonSchedule;
    this.description = description;
    this.fakeCallEtName = fakeCallEtName;
    this.fakeCallInputLayoutName = fakeCallInputLayoutName;
    this.icon = icon;
    this.line = line;
    this.pickerHours = pickerHours;
    this.pickerMinutes = pickerMinutes;
    this.pickerSeconds = pickerSeconds;
    this.setData = setData;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model and request a rebind; null is accepted and leaves the
   * model-driven bindings without a source.
   */
  public abstract void setViewModel(@Nullable FakeCallChooseDelayViewModel viewModel);

  @Nullable
  public FakeCallChooseDelayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFakeCallChooseDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFakeCallChooseDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when true the new tree is added to root, and
    // root's layout params apply in either case.
    return ViewDataBinding.<FragmentFakeCallChooseDelayBinding>inflateInternal(inflater, R.layout.fragment_fake_call_choose_delay, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFakeCallChooseDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFakeCallChooseDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the layout root gets no parent-derived
    // layout params.
    return ViewDataBinding.<FragmentFakeCallChooseDelayBinding>inflateInternal(inflater, R.layout.fragment_fake_call_choose_delay, null, false, component);
  }

  public static FragmentFakeCallChooseDelayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFakeCallChooseDelayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view; the cast presumes the view was inflated from this layout id.
    return (FragmentFakeCallChooseDelayBinding)bind(component, view, R.layout.fragment_fake_call_choose_delay);
  }
}
