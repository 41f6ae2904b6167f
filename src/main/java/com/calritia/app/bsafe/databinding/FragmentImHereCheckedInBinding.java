/*
 * Gives typed access to the address TextView and send Button of the fragment_im_here_checked_in
 * layout, and creates bindings for it. Each inflate or bind overload without a component forwards
 * to its counterpart with DataBindingUtil.getDefaultComponent(). The two-argument inflate uses no
 * parent and attachToRoot false, so the caller adds the returned root itself.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

public abstract class FragmentImHereCheckedInBinding extends ViewDataBinding {
  @NonNull
  public final TextView fragmentImHereAddressTv;

  @NonNull
  public final Button send;

  /**
   * The subclass passes in views it has already found. The fields are final and set only here, so
   * they keep these instances for the life of the binding.
   */
  protected FragmentImHereCheckedInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fragmentImHereAddressTv,
      Button send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentImHereAddressTv = fragmentImHereAddressTv;
    this.send = send;
  }

  @NonNull
  public static FragmentImHereCheckedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImHereCheckedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_im_here_checked_in through the library and returns it typed as this class,
    // attached to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentImHereCheckedInBinding>inflateInternal(inflater, R.layout.fragment_im_here_checked_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImHereCheckedInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImHereCheckedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImHereCheckedInBinding>inflateInternal(inflater, R.layout.fragment_im_here_checked_in, null, false, component);
  }

  public static FragmentImHereCheckedInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImHereCheckedInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from fragment_im_here_checked_in. That layout id is passed
    // along so the binding is created for that layout.
    return (FragmentImHereCheckedInBinding)bind(component, view, R.layout.fragment_im_here_checked_in);
  }
}
