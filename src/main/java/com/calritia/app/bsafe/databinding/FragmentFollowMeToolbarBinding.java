/*
 * Typed view holder for the fragment_follow_me_toolbar layout: the add-guardians and stop buttons,
 * the guardians LinearLayout, the guardian RecyclerView, and the RelativeLayout that the
 * implementation maps to the layout root. It declares no bindable variables, so callers wire
 * listeners and adapters directly on these fields. The inflate and bind overloads all pass through
 * ViewDataBinding with R.layout.fragment_follow_me_toolbar, falling back to DataBindingUtil's
 * default component.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.app.bsafe.R;

public abstract class FragmentFollowMeToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton followMeAddGuardiansBtn;

  @NonNull
  public final Button followMeStopBtn;

  @NonNull
  public final LinearLayout fragmentFollowMeGuardiansLayout;

  /**
   * In the implementation this is bindings slot 0, the layout's root view.
   */
  @NonNull
  public final RelativeLayout noticedGuardiansRelativeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores each view as given; the implementation passes 0 local fields because it observes
   * nothing.
   */
  protected FragmentFollowMeToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton followMeAddGuardiansBtn, Button followMeStopBtn,
      LinearLayout fragmentFollowMeGuardiansLayout, RelativeLayout noticedGuardiansRelativeLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followMeAddGuardiansBtn = followMeAddGuardiansBtn;
    this.followMeStopBtn = followMeStopBtn;
    this.fragmentFollowMeGuardiansLayout = fragmentFollowMeGuardiansLayout;
    this.noticedGuardiansRelativeLayout = noticedGuardiansRelativeLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout params.
   */
  @NonNull
  public static FragmentFollowMeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowMeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowMeToolbarBinding>inflateInternal(inflater, R.layout.fragment_follow_me_toolbar, root, attachToRoot, component);
  }

  /**
   * No parent, so the root view is returned unattached.
   */
  @NonNull
  public static FragmentFollowMeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowMeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowMeToolbarBinding>inflateInternal(inflater, R.layout.fragment_follow_me_toolbar, null, false, component);
  }

  /**
   * The view should be the root of an inflated fragment_follow_me_toolbar tree; the result is cast
   * to this type.
   */
  @NonNull
  public static FragmentFollowMeToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowMeToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFollowMeToolbarBinding)bind(component, view, R.layout.fragment_follow_me_toolbar);
  }
}
