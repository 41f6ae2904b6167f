/*
 * Exposes the fragment_menu_videosound layout as five typed views: its LinearLayout and four check
 * boxes. It also creates the binding either by inflating the layout or by binding to an existing
 * view. Each overload without a component obtains DataBindingUtil's default component and forwards
 * it. The overloads that take a component send the fixed layout id to ViewDataBinding, which
 * produces the concrete subclass. All five fields are final and assigned once.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

public abstract class FragmentMenuVideosoundBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout leftButtonsLayout;

  @NonNull
  public final CheckBox mainCenterMeOnmap;

  @NonNull
  public final CheckBox mainShareLocation;

  @NonNull
  public final CheckBox mainSoundAlarm;

  @NonNull
  public final CheckBox mainVoiceActivation;

  /**
   * The four check boxes arrive in alphabetical field order: center-me, share-location,
   * sound-alarm, voice-activation. Subclasses must pass the views in the same order.
   */
  protected FragmentMenuVideosoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftButtonsLayout,
      CheckBox mainCenterMeOnmap,
      CheckBox mainShareLocation,
      CheckBox mainSoundAlarm,
      CheckBox mainVoiceActivation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButtonsLayout = leftButtonsLayout;
    this.mainCenterMeOnmap = mainCenterMeOnmap;
    this.mainShareLocation = mainShareLocation;
    this.mainSoundAlarm = mainSoundAlarm;
    this.mainVoiceActivation = mainVoiceActivation;
  }

  @NonNull
  public static FragmentMenuVideosoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuVideosoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters. When it is true, the
    // inflated tree is added under root.
    return ViewDataBinding.<FragmentMenuVideosoundBinding>inflateInternal(inflater, R.layout.fragment_menu_videosound, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuVideosoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuVideosoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned tree has no parent, so the caller must attach the root view.
    return ViewDataBinding.<FragmentMenuVideosoundBinding>inflateInternal(inflater, R.layout.fragment_menu_videosound, null, false, component);
  }

  public static FragmentMenuVideosoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMenuVideosoundBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so this reads the view as a fragment_menu_videosound tree.
    return (FragmentMenuVideosoundBinding)bind(component, view, R.layout.fragment_menu_videosound);
  }
}
