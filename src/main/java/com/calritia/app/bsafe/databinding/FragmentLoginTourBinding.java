/*
 * Exposes the login tour layout's ten views as final fields, holds a bindable LoginTourViewModel,
 * and supplies static inflate and bind entry points. mViewModel is protected so the subclass's
 * setViewModel can store it and schedule a rebind. getViewModel returns whatever was last stored,
 * which may be null. Overloads without a component use DataBindingUtil.getDefaultComponent(), and
 * the two-argument inflate uses no parent and attachToRoot false.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.modules.screen.auth.login_tour.LoginTourViewModel;

public abstract class FragmentLoginTourBinding extends ViewDataBinding {
  @NonNull
  public final EditText enterNumberEt;

  @NonNull
  public final Button facebookLoginBtn;

  @NonNull
  public final Button googleLoginBtn;

  @NonNull
  public final TextView inviteDescriptionTxt;

  @NonNull
  public final LinearLayout inviteLayout;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final Spinner phoneNumberSpinner;

  @NonNull
  public final ImageView photoBorderImg;

  @NonNull
  public final ImageView photoPicImg;

  @NonNull
  public final TextView textViewPhoneTitleError;

  @Bindable
  protected LoginTourViewModel mViewModel;

  /**
   * The views arrive in the order of the field list, not the layout. The subclass takes each from
   * its own slot in the bindings array; for example, enterNumberEt comes from slot 7 and
   * facebookLoginBtn from slot 11.
   */
  protected FragmentLoginTourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText enterNumberEt,
      Button facebookLoginBtn,
      Button googleLoginBtn,
      TextView inviteDescriptionTxt,
      LinearLayout inviteLayout,
      Button nextBtn,
      Spinner phoneNumberSpinner,
      ImageView photoBorderImg,
      ImageView photoPicImg,
      TextView textViewPhoneTitleError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterNumberEt = enterNumberEt;
    this.facebookLoginBtn = facebookLoginBtn;
    this.googleLoginBtn = googleLoginBtn;
    this.inviteDescriptionTxt = inviteDescriptionTxt;
    this.inviteLayout = inviteLayout;
    this.nextBtn = nextBtn;
    this.phoneNumberSpinner = phoneNumberSpinner;
    this.photoBorderImg = photoBorderImg;
    this.photoPicImg = photoPicImg;
    this.textViewPhoneTitleError = textViewPhoneTitleError;
  }

  /**
   * This is abstract because storing the view model must also set a dirty bit and request a
   * rebind, and the subclass defines those bits.
   */
  public abstract void setViewModel(@Nullable LoginTourViewModel viewModel);

  @Nullable
  public LoginTourViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_login_tour through the library and returns it typed as this class.
    return ViewDataBinding.<FragmentLoginTourBinding>inflateInternal(inflater, R.layout.fragment_login_tour, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginTourBinding>inflateInternal(inflater, R.layout.fragment_login_tour, null, false, component);
  }

  public static FragmentLoginTourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginTourBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from fragment_login_tour, and that layout id is passed in
    // for the lookup.
    return (FragmentLoginTourBinding)bind(component, view, R.layout.fragment_login_tour);
  }
}
