/*
 * Holds the views of the fragment_voice_activation_remove_notify layout for data binding: one
 * button, one RelativeLayout and two TextViews, which the constructor stores in public final
 * fields. Each static factory either inflates the layout by its resource id or binds a view that
 * was already inflated. The overloads without a component fetch DataBindingUtil's default
 * component and pass it to the deprecated overloads that take one.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

public abstract class FragmentVoiceActivationRemoveNotifyBinding extends ViewDataBinding {
  public final Button btnOkay;

  public final RelativeLayout mainStreamLayout;

  public final TextView tvMessage;

  public final TextView tvTitle;

  /**
   * Only subclasses can call this. Each view reference is stored exactly as given, and
   * _localFieldCount is passed on to ViewDataBinding unchanged.
   */
  protected FragmentVoiceActivationRemoveNotifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnOkay, RelativeLayout mainStreamLayout, TextView tvMessage,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOkay = btnOkay;
    this.mainStreamLayout = mainStreamLayout;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  public static FragmentVoiceActivationRemoveNotifyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The component is whatever DataBindingUtil holds as its default when this is called, so an
    // earlier setDefaultComponent call changes what gets passed on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoiceActivationRemoveNotifyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout by its id and returns the matching binding. When
    // attachToRoot is false, root is still given to the inflater.
    return ViewDataBinding.<FragmentVoiceActivationRemoveNotifyBinding>inflateInternal(inflater, R.layout.fragment_voice_activation_remove_notify, root, attachToRoot, component);
  }

  public static FragmentVoiceActivationRemoveNotifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoiceActivationRemoveNotifyBinding inflate(LayoutInflater inflater,
      Object component) {
    // There is no parent here, so the inflated root is not attached to any container.
    return ViewDataBinding.<FragmentVoiceActivationRemoveNotifyBinding>inflateInternal(inflater, R.layout.fragment_voice_activation_remove_notify, null, false, component);
  }

  public static FragmentVoiceActivationRemoveNotifyBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoiceActivationRemoveNotifyBinding bind(View view, Object component) {
    // Binds an existing view by this layout's id. The cast succeeds only if that view was inflated
    // from this same layout.
    return (FragmentVoiceActivationRemoveNotifyBinding)bind(component, view, R.layout.fragment_voice_activation_remove_notify);
  }
}
