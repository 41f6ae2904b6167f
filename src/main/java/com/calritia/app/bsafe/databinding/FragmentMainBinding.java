/*
 * Exposes the main screen's six views as final fields, holds a bindable MainFragmentViewModel, and
 * supplies static inflate and bind entry points for fragment_main. mViewModel is protected so the
 * subclass setter can store it and request a rebind, and getViewModel returns the last stored
 * value or null. Overloads without a component use DataBindingUtil.getDefaultComponent(). The
 * two-argument inflate uses no parent and attachToRoot false.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.modules.screen.main.MainFragmentViewModel;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView fakeCallBtn;

  @NonNull
  public final TextView followMeBtn;

  @NonNull
  public final TextView imHereBtn;

  @NonNull
  public final LinearLayout mainBottomBar;

  @NonNull
  public final ImageButton mainSosBtn;

  @NonNull
  public final TextView timerBtn;

  @Bindable
  protected MainFragmentViewModel mViewModel;

  /**
   * Views are passed in the order of the fields, not of the layout. The subclass takes each from
   * its slot; for example, fakeCallBtn comes from slot 6 and mainSosBtn from slot 7.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fakeCallBtn,
      TextView followMeBtn,
      TextView imHereBtn,
      LinearLayout mainBottomBar,
      ImageButton mainSosBtn,
      TextView timerBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fakeCallBtn = fakeCallBtn;
    this.followMeBtn = followMeBtn;
    this.imHereBtn = imHereBtn;
    this.mainBottomBar = mainBottomBar;
    this.mainSosBtn = mainSosBtn;
    this.timerBtn = timerBtn;
  }

  /**
   * This is abstract because the setter must also set the subclass's dirty flag and schedule a
   * rebind.
   */
  public abstract void setViewModel(@Nullable MainFragmentViewModel viewModel);

  @Nullable
  public MainFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, then returns the result typed as this class.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from fragment_main, and that layout id is passed in for the
    // lookup.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
