/*
 * Exposes seven views of the fragment_enter_password layout as final typed fields: the password
 * field, the continue button, the forgot-password and error text views, a RelativeLayout with id
 * progressBar, an ImageView with id see_password, and the toolbar. inflate creates the views from
 * the layout, and bind wraps a view tree that is already inflated. Each overload without a
 * component argument passes DataBindingUtil's default component to its twin, which gives
 * R.layout.fragment_enter_password to ViewDataBinding. The concrete subclass then fills the fields
 * through the protected constructor.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

public abstract class FragmentEnterPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText enterPassEt;

  @NonNull
  public final Button enterPasswordContinueBtn;

  @NonNull
  public final TextView enterPasswordForgotPassTv;

  @NonNull
  public final TextView passwordErrorTv;

  /**
   * Typed as RelativeLayout, so only ViewGroup and View methods are available on it, not
   * ProgressBar ones.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final ImageView seePassword;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order is positional and must match the subclass's call; there, for example, the
   * toolbar comes from slot 1 but is passed last.
   */
  protected FragmentEnterPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText enterPassEt, Button enterPasswordContinueBtn,
      TextView enterPasswordForgotPassTv, TextView passwordErrorTv, RelativeLayout progressBar,
      ImageView seePassword, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterPassEt = enterPassEt;
    this.enterPasswordContinueBtn = enterPasswordContinueBtn;
    this.enterPasswordForgotPassTv = enterPasswordForgotPassTv;
    this.passwordErrorTv = passwordErrorTv;
    this.progressBar = progressBar;
    this.seePassword = seePassword;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; a null root leaves it
    // detached.
    return ViewDataBinding.<FragmentEnterPasswordBinding>inflateInternal(inflater, R.layout.fragment_enter_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEnterPasswordBinding>inflateInternal(inflater, R.layout.fragment_enter_password, null, false, component);
  }

  /**
   * The view must belong to fragment_enter_password; otherwise the cast in the component overload
   * throws ClassCastException.
   */
  public static FragmentEnterPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEnterPasswordBinding)bind(component, view, R.layout.fragment_enter_password);
  }
}
