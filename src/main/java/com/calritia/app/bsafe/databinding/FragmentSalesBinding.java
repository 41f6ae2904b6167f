/*
 * Exposes the fragment_sales layout as five typed views: a close icon, a button, and three text
 * views for the price, privacy and terms. It also gives static ways to build the binding from that
 * layout. Overloads without a component fetch DataBindingUtil's default component and delegate.
 * The overloads that take a component pass the fixed layout id to ViewDataBinding, which creates
 * the concrete subclass. The fields are final and set once in the constructor.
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

public abstract class FragmentSalesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeAction;

  @NonNull
  public final Button premiumGetPremiumBtn;

  @NonNull
  public final TextView premiumYearPrice;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfUse;

  /**
   * Parameters are in alphabetical field order: closeAction, premiumGetPremiumBtn,
   * premiumYearPrice, privacyPolicy, termsOfUse. Subclasses must pass the views in this same
   * order.
   */
  protected FragmentSalesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeAction,
      Button premiumGetPremiumBtn,
      TextView premiumYearPrice,
      TextView privacyPolicy,
      TextView termsOfUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeAction = closeAction;
    this.premiumGetPremiumBtn = premiumGetPremiumBtn;
    this.premiumYearPrice = premiumYearPrice;
    this.privacyPolicy = privacyPolicy;
    this.termsOfUse = termsOfUse;
  }

  @NonNull
  public static FragmentSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root. When false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSalesBinding>inflateInternal(inflater, R.layout.fragment_sales, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view.
    return ViewDataBinding.<FragmentSalesBinding>inflateInternal(inflater, R.layout.fragment_sales, null, false, component);
  }

  public static FragmentSalesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSalesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so the view is read as a fragment_sales tree.
    return (FragmentSalesBinding)bind(component, view, R.layout.fragment_sales);
  }
}
