/*
 * Declares the typed view holder for the fragment_finish_registration layout: one final field per
 * named view of the registration form, plus the FinishRegistrationViewModel bound to it. Every
 * inflate and bind entry point ends in ViewDataBinding, which resolves
 * R.layout.fragment_finish_registration to a binding instance that is then cast to this type. The
 * overloads without a component pass DataBindingUtil's default one. The constructor only stores
 * view references; storing the view model and pushing its values into views is left to the
 * subclass's setViewModel and binding pass.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.modules.screen.auth.finish_registration.FinishRegistrationViewModel;

/**
 * Subclasses supply setViewModel and the work of copying view model values into the views; callers
 * get instances only through the static factories below.
 */
public abstract class FragmentFinishRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final EditText enterNumberEt;

  @NonNull
  public final EditText enterNumberEtError;

  @NonNull
  public final TextView enterPassError;

  @NonNull
  public final EditText enterPassEt;

  @NonNull
  public final TextView firstNameError;

  @NonNull
  public final EditText firstNameEt;

  @NonNull
  public final TextView lastNameError;

  @NonNull
  public final EditText lastNameEt;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayoutPhone;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final ConstraintLayout passwordBlock;

  @NonNull
  public final LinearLayout phoneNumberBlock;

  @NonNull
  public final Spinner phoneNumberSpinner;

  /**
   * A RelativeLayout used as the loading overlay; the implementation shows or hides it from the
   * view model's isLoading value.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final ImageView seePassword;

  @NonNull
  public final TextView sendCodeAgain;

  @NonNull
  public final TextView sendCodeAgainSeconds;

  @NonNull
  public final TextView textViewPhoneTitleError;

  @NonNull
  public final LinearLayout verificationCodeBlock;

  @NonNull
  public final TextView verificationCodeError;

  @NonNull
  public final EditText verificationCodeEt;

  @Bindable
  protected FinishRegistrationViewModel mViewModel;

  /**
   * Called by the implementation after the view tree has been mapped. _localFieldCount is the
   * number of observable slots it tracks, and each view argument is stored unchanged into the
   * matching public field.
   */
  protected FragmentFinishRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText enterNumberEt, EditText enterNumberEtError,
      TextView enterPassError, EditText enterPassEt, TextView firstNameError, EditText firstNameEt,
      TextView lastNameError, EditText lastNameEt, LinearLayout linearLayout,
      LinearLayout linearLayoutPhone, ImageView logoImg, Button nextBtn,
      ConstraintLayout passwordBlock, LinearLayout phoneNumberBlock, Spinner phoneNumberSpinner,
      RelativeLayout progressBar, ImageView seePassword, TextView sendCodeAgain,
      TextView sendCodeAgainSeconds, TextView textViewPhoneTitleError,
      LinearLayout verificationCodeBlock, TextView verificationCodeError,
      EditText verificationCodeEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterNumberEt = enterNumberEt;
    this.enterNumberEtError = enterNumberEtError;
    this.enterPassError = enterPassError;
    this.enterPassEt = enterPassEt;
    this.firstNameError = firstNameError;
    this.firstNameEt = firstNameEt;
    this.lastNameError = lastNameError;
    this.lastNameEt = lastNameEt;
    this.linearLayout = linearLayout;
    this.linearLayoutPhone = linearLayoutPhone;
    this.logoImg = logoImg;
    this.nextBtn = nextBtn;
    this.passwordBlock = passwordBlock;
    this.phoneNumberBlock = phoneNumberBlock;
    this.phoneNumberSpinner = phoneNumberSpinner;
    this.progressBar = progressBar;
    this.seePassword = seePassword;
    this.sendCodeAgain = sendCodeAgain;
    this.sendCodeAgainSeconds = sendCodeAgainSeconds;
    this.textViewPhoneTitleError = textViewPhoneTitleError;
    this.verificationCodeBlock = verificationCodeBlock;
    this.verificationCodeError = verificationCodeError;
    this.verificationCodeEt = verificationCodeEt;
  }

  public abstract void setViewModel(@Nullable FinishRegistrationViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null if nothing has been set yet.
   */
  @Nullable
  public FinishRegistrationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A non-null root with attachToRoot false lets the parent supply layout params without adding
   * the view to it, as with LayoutInflater.
   */
  @NonNull
  public static FragmentFinishRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinishRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFinishRegistrationBinding>inflateInternal(inflater, R.layout.fragment_finish_registration, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is returned unattached and without parent layout
   * params.
   */
  @NonNull
  public static FragmentFinishRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinishRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFinishRegistrationBinding>inflateInternal(inflater, R.layout.fragment_finish_registration, null, false, component);
  }

  /**
   * The view should be the root of an inflated fragment_finish_registration tree; the result is
   * cast to this type.
   */
  @NonNull
  public static FragmentFinishRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinishRegistrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFinishRegistrationBinding)bind(component, view, R.layout.fragment_finish_registration);
  }
}
