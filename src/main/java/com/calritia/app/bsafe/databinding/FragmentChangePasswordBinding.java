/*
 * Base binding for the change-password layout, exposing the two password fields, the submit
 * button, the toolbar and the binding of an included progress layout. Each inflate and bind
 * overload ends in ViewDataBinding with R.layout.fragment_change_password. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent(), and the ones that take the
 * component as an untyped Object are deprecated.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button changePasswordBtn;

  @NonNull
  public final EditText changePasswordConfirmEt;

  @NonNull
  public final EditText changePasswordPasswordEt;

  /**
   * This is a nested binding rather than a View: its own fields reach the views inside the
   * included progress layout.
   */
  @NonNull
  public final ProgressLayoutBinding progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Subclasses pass the views in this order; the two EditText parameters share a type, so swapping
   * them would still compile, and the confirm field comes before the password field.
   */
  protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button changePasswordBtn,
      EditText changePasswordConfirmEt,
      EditText changePasswordPasswordEt,
      ProgressLayoutBinding progressBar,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePasswordBtn = changePasswordBtn;
    this.changePasswordConfirmEt = changePasswordConfirmEt;
    this.changePasswordPasswordEt = changePasswordPasswordEt;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root, but the binding still refers to
    // the inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is not attached anywhere, so the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, null, false, component);
  }

  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's tree was inflated from R.layout.fragment_change_password.
    return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
  }
}
