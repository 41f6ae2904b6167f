/*
 * Declares the typed view fields for the guardian-invitation layout and the static ways to get an
 * instance: inflating the layout or binding a view that is already inflated. Every overload ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.fragment_guardian_invitation. The
 * overloads without a component argument fill it in from DataBindingUtil.getDefaultComponent().
 * The fields are final and set once by the subclass constructor.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentGuardianInvitationBinding extends ViewDataBinding {
  @NonNull
  public final Button accept;

  @NonNull
  public final Button dismiss;

  @NonNull
  public final TextView guardianDescription;

  @NonNull
  public final CircleImageView guardianPhoto;

  @NonNull
  public final ImageView guardianStatus;

  /**
   * _localFieldCount is the number of observable fields the subclass will track, and it goes
   * straight to ViewDataBinding; the views follow it in field-name order.
   */
  protected FragmentGuardianInvitationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button accept,
      Button dismiss,
      TextView guardianDescription,
      CircleImageView guardianPhoto,
      ImageView guardianStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.dismiss = dismiss;
    this.guardianDescription = guardianDescription;
    this.guardianPhoto = guardianPhoto;
    this.guardianStatus = guardianStatus;
  }

  @NonNull
  public static FragmentGuardianInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuardianInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGuardianInvitationBinding>inflateInternal(inflater, R.layout.fragment_guardian_invitation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuardianInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuardianInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed and attachToRoot is false, so the returned binding's root stays detached
    // until the caller adds it.
    return ViewDataBinding.<FragmentGuardianInvitationBinding>inflateInternal(inflater, R.layout.fragment_guardian_invitation, null, false, component);
  }

  public static FragmentGuardianInvitationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuardianInvitationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is bound as fragment_guardian_invitation, and the result is cast to this class.
    return (FragmentGuardianInvitationBinding)bind(component, view, R.layout.fragment_guardian_invitation);
  }
}
