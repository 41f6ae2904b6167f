/*
 * Wraps the fragment_fake_call_blackscreen layout and exposes its single cancel text view as a
 * final field. inflate creates the layout's views, and bind wraps a view tree that is already
 * inflated. Each overload without a component argument fills in DataBindingUtil's default
 * component and calls its twin, which hands R.layout.fragment_fake_call_blackscreen to
 * ViewDataBinding. The concrete subclass selected there supplies the text view through the
 * protected constructor.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

public abstract class FragmentFakeCallBlackscreenBinding extends ViewDataBinding {
  @NonNull
  public final TextView fakeCallTvCancel;

  /**
   * The subclass locates the text view in the layout and passes it here along with the root and
   * the local field count.
   */
  protected FragmentFakeCallBlackscreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView fakeCallTvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fakeCallTvCancel = fakeCallTvCancel;
  }

  @NonNull
  public static FragmentFakeCallBlackscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFakeCallBlackscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root must be a real parent; a null root returns the view detached.
    return ViewDataBinding.<FragmentFakeCallBlackscreenBinding>inflateInternal(inflater, R.layout.fragment_fake_call_blackscreen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFakeCallBlackscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFakeCallBlackscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFakeCallBlackscreenBinding>inflateInternal(inflater, R.layout.fragment_fake_call_blackscreen, null, false, component);
  }

  /**
   * The view must come from fragment_fake_call_blackscreen, or the cast in the component overload
   * throws ClassCastException.
   */
  public static FragmentFakeCallBlackscreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFakeCallBlackscreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFakeCallBlackscreenBinding)bind(component, view, R.layout.fragment_fake_call_blackscreen);
  }
}
