/*
 * Exposes the views of the fragment_share_location layout as typed final fields and offers static
 * factories that return a binding for that layout. The inflate overloads build a new view tree
 * from the layout resource, while bind wraps a tree that already exists. Every path ends in a
 * ViewDataBinding helper that receives the layout id and a binding component. A concrete subclass
 * fills the fields by passing each view to the protected constructor in parameter order.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.app.bsafe.R;

public abstract class FragmentShareLocationBinding extends ViewDataBinding {
  /**
   * Each public view field is assigned once, in the constructor, and stays final for the life of
   * the binding. Callers reach the widgets through these fields instead of looking them up by id.
   */
  @NonNull
  public final Button buttonStart;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View screenShadow;

  @NonNull
  public final TextView selectGuardians;

  @NonNull
  public final ImageView sendSmsIcon;

  @NonNull
  public final SwitchCompat sendSmsSwitch;

  @NonNull
  public final TextView sendSmsText;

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

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  protected FragmentShareLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonStart, TextView description, ImageView icon, View line, RecyclerView recyclerView,
      View screenShadow, TextView selectGuardians, ImageView sendSmsIcon,
      SwitchCompat sendSmsSwitch, TextView sendSmsText, TextView smsDescriptionText,
      RelativeLayout smsDialogBottomPart, RelativeLayout smsDialogTopPart, Button smsGotIt,
      TextView smsTitleText, TextView title, Toolbar toolbar) {
    // The base class must receive the component, root view and observable-field count before the
    // view references are stored. FragmentShareLocationBindingImpl passes zero for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonStart = buttonStart;
    this.description = description;
    this.icon = icon;
    this.line = line;
    this.recyclerView = recyclerView;
    this.screenShadow = screenShadow;
    this.selectGuardians = selectGuardians;
    this.sendSmsIcon = sendSmsIcon;
    this.sendSmsSwitch = sendSmsSwitch;
    this.sendSmsText = sendSmsText;
    this.smsDescriptionText = smsDescriptionText;
    this.smsDialogBottomPart = smsDialogBottomPart;
    this.smsDialogTopPart = smsDialogTopPart;
    this.smsGotIt = smsGotIt;
    this.smsTitleText = smsTitleText;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil so callers need not pass one. When
    // attachToRoot is true the new tree is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here: inflateInternal inflates R.layout.fragment_share_location and
    // returns the binding created for it, typed through the explicit type argument.
    return ViewDataBinding.<FragmentShareLocationBinding>inflateInternal(inflater, R.layout.fragment_share_location, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root gets no parent-derived layout
    // parameters.
    return ViewDataBinding.<FragmentShareLocationBinding>inflateInternal(inflater, R.layout.fragment_share_location, null, false, component);
  }

  @NonNull
  public static FragmentShareLocationBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one, again using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static FragmentShareLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind matches the view against fragment_share_location and returns the
    // general ViewDataBinding type, hence the cast.
    return (FragmentShareLocationBinding)bind(component, view, R.layout.fragment_share_location);
  }
}
