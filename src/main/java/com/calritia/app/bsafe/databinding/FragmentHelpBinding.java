/*
 * Holds typed references to the five buttons and the toolbar of the help layout, with no
 * variables, and offers the static inflate and bind entry points for R.layout.fragment_help.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(), and the deprecated ones
 * that take a component make the actual call.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

public abstract class FragmentHelpBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonFaq;

  @NonNull
  public final Button buttonTooltip;

  @NonNull
  public final Button goToFeedbackBtn;

  @NonNull
  public final Button rateUsBtn;

  @NonNull
  public final Button tellUsYourStoryBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The views arrive already cast by the subclass; the parent gets the component, the root and the
   * local field count first.
   */
  protected FragmentHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonFaq,
      Button buttonTooltip,
      Button goToFeedbackBtn,
      Button rateUsBtn,
      Button tellUsYourStoryBtn,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFaq = buttonFaq;
    this.buttonTooltip = buttonTooltip;
    this.goToFeedbackBtn = goToFeedbackBtn;
    this.rateUsBtn = rateUsBtn;
    this.tellUsYourStoryBtn = tellUsYourStoryBtn;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated view becomes a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed by the generic argument.
    return ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, null, false, component);
  }

  public static FragmentHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the generated mapping for fragment_help to bind a view that was inflated elsewhere.
    return (FragmentHelpBinding)bind(component, view, R.layout.fragment_help);
  }
}
