/*
 * Declares the guardians-screen binding: two views from the layout and a bindable
 * GuardiansViewModel slot that the generated subclass fills through setViewModel. The static
 * inflate and bind overloads all resolve to R.layout.fragment_guardians, using
 * DataBindingUtil.getDefaultComponent() when no component is given. Callers set the view model
 * after getting an instance; until then getViewModel returns null.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.modules.screen.guardians.GuardiansViewModel;

public abstract class FragmentGuardiansBinding extends ViewDataBinding {
  @NonNull
  public final TextView addConnectionsHint;

  @NonNull
  public final RecyclerView connectionRecyclerView;

  @Bindable
  protected GuardiansViewModel mViewModel;

  protected FragmentGuardiansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addConnectionsHint,
      RecyclerView connectionRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addConnectionsHint = addConnectionsHint;
    this.connectionRecyclerView = connectionRecyclerView;
  }

  /**
   * Abstract so the subclass can mark its dirty flags and schedule a rebind as well as store the
   * value.
   */
  public abstract void setViewModel(@Nullable GuardiansViewModel viewModel);

  @Nullable
  public GuardiansViewModel getViewModel() {
    // Returns the last value passed to setViewModel, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static FragmentGuardiansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuardiansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGuardiansBinding>inflateInternal(inflater, R.layout.fragment_guardians, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuardiansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuardiansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<FragmentGuardiansBinding>inflateInternal(inflater, R.layout.fragment_guardians, null, false, component);
  }

  public static FragmentGuardiansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuardiansBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view as fragment_guardians and casts the result to this class.
    return (FragmentGuardiansBinding)bind(component, view, R.layout.fragment_guardians);
  }
}
