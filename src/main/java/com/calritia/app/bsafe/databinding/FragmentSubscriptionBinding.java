/*
 * Gives typed, final access to the views of the fragment_subscription layout and provides static
 * ways to obtain a binding for it. inflate creates the view hierarchy from the layout resource,
 * and bind attaches to a hierarchy that was inflated elsewhere. Both funnel into ViewDataBinding
 * helpers along with the layout id and a binding component, defaulting to DataBindingUtil's
 * component. A subclass passes the thirteen views to the protected constructor, which stores them.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

public abstract class FragmentSubscriptionBinding extends ViewDataBinding {
  /**
   * The view fields are set exactly once, in the constructor, and never reassigned, so a reference
   * read early stays valid for as long as the binding lives.
   */
  @NonNull
  public final TextView billingPlanDescription;

  @NonNull
  public final TextView billingPlanTitle;

  @NonNull
  public final Button btnGetPremium;

  @NonNull
  public final Button btnManageOperatorSubs;

  @NonNull
  public final Button btnManageStoreSubs;

  @NonNull
  public final Button btnManageSubs;

  @NonNull
  public final Button btnUseVoucher;

  @NonNull
  public final ImageView ivDoubleSubs;

  @NonNull
  public final TextView nextDateDescription;

  @NonNull
  public final TextView nextDateTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDisclaimer;

  protected FragmentSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView billingPlanDescription, TextView billingPlanTitle, Button btnGetPremium,
      Button btnManageOperatorSubs, Button btnManageStoreSubs, Button btnManageSubs,
      Button btnUseVoucher, ImageView ivDoubleSubs, TextView nextDateDescription,
      TextView nextDateTitle, TextView title, Toolbar toolbar, TextView tvDisclaimer) {
    // The base class must be initialised with component, root and field count before any view
    // reference is stored. FragmentSubscriptionBindingImpl passes zero as the count.
    super(_bindingComponent, _root, _localFieldCount);
    this.billingPlanDescription = billingPlanDescription;
    this.billingPlanTitle = billingPlanTitle;
    this.btnGetPremium = btnGetPremium;
    this.btnManageOperatorSubs = btnManageOperatorSubs;
    this.btnManageStoreSubs = btnManageStoreSubs;
    this.btnManageSubs = btnManageSubs;
    this.btnUseVoucher = btnUseVoucher;
    this.ivDoubleSubs = ivDoubleSubs;
    this.nextDateDescription = nextDateDescription;
    this.nextDateTitle = nextDateTitle;
    this.title = title;
    this.toolbar = toolbar;
    this.tvDisclaimer = tvDisclaimer;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates. With attachToRoot false, root only supplies
    // layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_subscription under the given parent and returns
    // the binding built for that layout, typed by the explicit type argument.
    return ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false for attachToRoot, so the root is created without layout
    // parameters from any container.
    return ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, null, false, component);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View view) {
    // Binds to a view that already exists rather than creating a new tree, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind checks the view against fragment_subscription and returns
    // ViewDataBinding, so the result is cast to this type.
    return (FragmentSubscriptionBinding)bind(component, view, R.layout.fragment_subscription);
  }
}
