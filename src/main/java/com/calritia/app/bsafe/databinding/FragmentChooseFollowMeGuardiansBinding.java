/*
 * Base binding for the follow-me guardian picker layout. It exposes a RecyclerView list, an SMS
 * switch with its icon, a location button, and an SMS dialog made of a title, a description, a
 * got-it button and top and bottom parts. Every inflate and bind overload ends in ViewDataBinding
 * with R.layout.fragment_choose_follow_me_guardians. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the ones that take an Object component are
 * deprecated.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.app.bsafe.R;

public abstract class FragmentChooseFollowMeGuardiansBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonLocation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView sendSmsIcon;

  @NonNull
  public final SwitchCompat sendSmsSwitch;

  @NonNull
  public final TextView smsDescriptionText;

  @NonNull
  public final RelativeLayout smsDialogBottomPart;

  @NonNull
  public final RelativeLayout smsDialogTopPart;

  @NonNull
  public final Button smsGotIt;

  @NonNull
  public final TextView smsTitleText;

  /**
   * Subclasses must pass the views in exactly this order. Several parameters share a type (two
   * Buttons, two TextViews, two RelativeLayouts), so a swapped pair would still compile and would
   * only show up as the wrong view behind a field.
   */
  protected FragmentChooseFollowMeGuardiansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonLocation,
      RecyclerView recyclerView,
      ImageView sendSmsIcon,
      SwitchCompat sendSmsSwitch,
      TextView smsDescriptionText,
      RelativeLayout smsDialogBottomPart,
      RelativeLayout smsDialogTopPart,
      Button smsGotIt,
      TextView smsTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLocation = buttonLocation;
    this.recyclerView = recyclerView;
    this.sendSmsIcon = sendSmsIcon;
    this.sendSmsSwitch = sendSmsSwitch;
    this.smsDescriptionText = smsDescriptionText;
    this.smsDialogBottomPart = smsDialogBottomPart;
    this.smsDialogTopPart = smsDialogTopPart;
    this.smsGotIt = smsGotIt;
    this.smsTitleText = smsTitleText;
  }

  @NonNull
  public static FragmentChooseFollowMeGuardiansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root, but the binding still refers to
    // the inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseFollowMeGuardiansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseFollowMeGuardiansBinding>inflateInternal(inflater, R.layout.fragment_choose_follow_me_guardians, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseFollowMeGuardiansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseFollowMeGuardiansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is not attached anywhere, so the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<FragmentChooseFollowMeGuardiansBinding>inflateInternal(inflater, R.layout.fragment_choose_follow_me_guardians, null, false, component);
  }

  public static FragmentChooseFollowMeGuardiansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseFollowMeGuardiansBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's tree was inflated from
    // R.layout.fragment_choose_follow_me_guardians.
    return (FragmentChooseFollowMeGuardiansBinding)bind(component, view, R.layout.fragment_choose_follow_me_guardians);
  }
}
