/*
 * Exposes five views of the fragment_coupon layout as final typed fields: the apply button, the
 * coupon text field and its TextInputLayout, the toolbar and the toolbar title. Callers create it
 * with inflate, which builds the views from the layout, or with bind, which wraps a view tree that
 * is already inflated. Each overload without a component argument supplies DataBindingUtil's
 * default component and forwards to its component-taking twin. Those twins hand
 * R.layout.fragment_coupon to ViewDataBinding, whose concrete subclass fills the fields through
 * the protected constructor.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentCouponBinding extends ViewDataBinding {
  @NonNull
  public final Button applyBtn;

  @NonNull
  public final EditText inputCoupon;

  @NonNull
  public final TextInputLayout inputLayoutCoupon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Views arrive by position, so the subclass's argument order must match this signature exactly;
   * adding or reordering a field means changing both sides.
   */
  protected FragmentCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button applyBtn, EditText inputCoupon, TextInputLayout inputLayoutCoupon, Toolbar toolbar,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyBtn = applyBtn;
    this.inputCoupon = inputCoupon;
    this.inputLayoutCoupon = inputLayoutCoupon;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCouponBinding>inflateInternal(inflater, R.layout.fragment_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the inflated root is never attached, so the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<FragmentCouponBinding>inflateInternal(inflater, R.layout.fragment_coupon, null, false, component);
  }

  public static FragmentCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view belongs to a layout whose binding is not a
    // FragmentCouponBinding.
    return (FragmentCouponBinding)bind(component, view, R.layout.fragment_coupon);
  }
}
