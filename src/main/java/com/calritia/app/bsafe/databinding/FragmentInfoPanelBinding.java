/*
 * Base binding for the fragment_info_panel layout, which exposes no views and no variables, only
 * inflate and bind entry points. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The two-argument inflate passes a null parent with
 * attachToRoot false, so the caller must place the returned root view itself.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

public abstract class FragmentInfoPanelBinding extends ViewDataBinding {
  /**
   * Only the local field count is taken, as there are no view fields to store.
   */
  protected FragmentInfoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInfoPanelBinding>inflateInternal(inflater, R.layout.fragment_info_panel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInfoPanelBinding>inflateInternal(inflater, R.layout.fragment_info_panel, null, false, component);
  }

  public static FragmentInfoPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInfoPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_info_panel and casts the result to this type, so
    // it depends on the view coming from that layout.
    return (FragmentInfoPanelBinding)bind(component, view, R.layout.fragment_info_panel);
  }
}
