/*
 * Exposes the seven views of the fragment_settings layout as typed final fields. They are two
 * buttons, a seek bar, a text view for its value, two SwitchCompat toggles and an AppCompat
 * toolbar. It also supplies the static factories that create the binding. Each overload without a
 * component obtains DataBindingUtil's default component and forwards to the one that takes it.
 * That overload gives the fixed layout id to ViewDataBinding, which builds the concrete subclass
 * holding the views.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button settingsAlarmMapDefaultBtn;

  @NonNull
  public final Button settingsAlarmMapSatelliteBtn;

  @NonNull
  public final SeekBar settingsSeekBar1;

  @NonNull
  public final TextView settingsSeekBarTvValue;

  @NonNull
  public final SwitchCompat streamSwitch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwitchCompat videoSwitch;

  /**
   * Parameters follow alphabetical field order, from settingsAlarmMapDefaultBtn to videoSwitch.
   * Subclasses must pass the views in this same order.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button settingsAlarmMapDefaultBtn,
      Button settingsAlarmMapSatelliteBtn,
      SeekBar settingsSeekBar1,
      TextView settingsSeekBarTvValue,
      SwitchCompat streamSwitch,
      Toolbar toolbar,
      SwitchCompat videoSwitch) {
    // The local field count goes to the parent unchanged and sizes its tracking of observable
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsAlarmMapDefaultBtn = settingsAlarmMapDefaultBtn;
    this.settingsAlarmMapSatelliteBtn = settingsAlarmMapSatelliteBtn;
    this.settingsSeekBar1 = settingsSeekBar1;
    this.settingsSeekBarTvValue = settingsSeekBarTvValue;
    this.streamSwitch = streamSwitch;
    this.toolbar = toolbar;
    this.videoSwitch = videoSwitch;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root. When false, root only supplies layout
    // parameters and may be null.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    // Fills in DataBindingUtil's default component and delegates, wrapping an existing view
    // instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so the given view is read as a fragment_settings tree.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
