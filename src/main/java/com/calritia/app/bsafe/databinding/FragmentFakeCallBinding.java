/*
 * Gives typed access to a LinearLayout with id fragmentContainer and to the toolbar of the
 * fragment_fake_call layout. inflate creates the view tree from that layout, and bind wraps a view
 * tree that is already inflated. Each overload without a component argument uses DataBindingUtil's
 * default component and forwards to its twin, which passes R.layout.fragment_fake_call to
 * ViewDataBinding. The concrete subclass returned there calls the protected constructor with the
 * two views.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

public abstract class FragmentFakeCallBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass passes views already located in the layout; both fields are final and fixed once
   * built.
   */
  protected FragmentFakeCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fragmentContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentFakeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFakeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFakeCallBinding>inflateInternal(inflater, R.layout.fragment_fake_call, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFakeCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFakeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned detached, so the caller must add getRoot() to a parent.
    return ViewDataBinding.<FragmentFakeCallBinding>inflateInternal(inflater, R.layout.fragment_fake_call, null, false, component);
  }

  public static FragmentFakeCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFakeCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding is not a FragmentFakeCallBinding.
    return (FragmentFakeCallBinding)bind(component, view, R.layout.fragment_fake_call);
  }
}
