/*
 * Exposes the eleven views of the fragment_profile layout as typed final fields. They are a
 * circular profile image, a plus icon, six text fields, save and delete buttons, and a toolbar. It
 * also provides the factories that create this binding. The CircleImageView type comes from the
 * hdodenhof library, so the layout must use that class at this id or the cast in the subclass
 * fails. Each overload that omits a component supplies DataBindingUtil's default component and
 * delegates. The layout id is fixed in the overloads that take a component.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView createProfileImageview;

  @NonNull
  public final Button deleteProfileButton;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final EditText firstNameEt;

  @NonNull
  public final EditText lastNameEt;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final EditText phoneCodeEt;

  @NonNull
  public final EditText phoneNumberEt;

  @NonNull
  public final ImageView plusBtn;

  @NonNull
  public final Button saveProfileButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters are in alphabetical field order, from createProfileImageview through toolbar. This
   * order differs from the order in which the views appear in the layout. Subclasses must pass the
   * views in this same order.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView createProfileImageview,
      Button deleteProfileButton,
      EditText emailEt,
      EditText firstNameEt,
      EditText lastNameEt,
      EditText passwordEt,
      EditText phoneCodeEt,
      EditText phoneNumberEt,
      ImageView plusBtn,
      Button saveProfileButton,
      Toolbar toolbar) {
    // The local field count is passed on unchanged and sizes the parent's tracking of observable
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.createProfileImageview = createProfileImageview;
    this.deleteProfileButton = deleteProfileButton;
    this.emailEt = emailEt;
    this.firstNameEt = firstNameEt;
    this.lastNameEt = lastNameEt;
    this.passwordEt = passwordEt;
    this.phoneCodeEt = phoneCodeEt;
    this.phoneNumberEt = phoneNumberEt;
    this.plusBtn = plusBtn;
    this.saveProfileButton = saveProfileButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree joins root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
