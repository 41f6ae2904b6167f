/*
 * Gives typed access to the two buttons of the fragment_main_dialog layout and creates that
 * binding by inflating the layout or by wrapping a view that is already inflated. Each factory
 * that takes no component fetches DataBindingUtil's default component and passes it to the
 * overload that takes one. That overload hands the fixed layout id to ViewDataBinding, which
 * builds the concrete subclass that supplies the views. The button fields are final and are set
 * once, in the constructor.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

public abstract class FragmentMainDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button fragmentDialogCustomNegativeButton;

  @NonNull
  public final Button fragmentDialogCustomPositiveButton;

  /**
   * Subclasses pass the views in field order, negative button then positive. The int is the count
   * of observable local fields and goes to the parent unchanged.
   */
  protected FragmentMainDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button fragmentDialogCustomNegativeButton,
      Button fragmentDialogCustomPositiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentDialogCustomNegativeButton = fragmentDialogCustomNegativeButton;
    this.fragmentDialogCustomPositiveButton = fragmentDialogCustomPositiveButton;
  }

  @NonNull
  public static FragmentMainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters and may be null.
    return ViewDataBinding.<FragmentMainDialogBinding>inflateInternal(inflater, R.layout.fragment_main_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<FragmentMainDialogBinding>inflateInternal(inflater, R.layout.fragment_main_dialog, null, false, component);
  }

  public static FragmentMainDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainDialogBinding)bind(component, view, R.layout.fragment_main_dialog);
  }
}
