/*
 * Typed view holder for the fragment_follow_me_add_guardians layout, exposing its caption TextView
 * and its RecyclerView; it declares no bindable variables. Each inflate and bind overload resolves
 * that layout through ViewDataBinding and casts the result, using DataBindingUtil's default
 * component when none is given.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.app.bsafe.R;

/**
 * Holds only view references and has no variable setter, so the caller supplies any list content
 * through recyclerView.
 */
public abstract class FragmentFollowMeAddGuardiansBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogSelectGuardiansCaption;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the two views as given; _localFieldCount is the number of observable slots the
   * implementation tracks.
   */
  protected FragmentFollowMeAddGuardiansBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dialogSelectGuardiansCaption, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogSelectGuardiansCaption = dialogSelectGuardiansCaption;
    this.recyclerView = recyclerView;
  }

  /**
   * A non-null root with attachToRoot false supplies layout params without attaching the view.
   */
  @NonNull
  public static FragmentFollowMeAddGuardiansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowMeAddGuardiansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowMeAddGuardiansBinding>inflateInternal(inflater, R.layout.fragment_follow_me_add_guardians, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFollowMeAddGuardiansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowMeAddGuardiansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowMeAddGuardiansBinding>inflateInternal(inflater, R.layout.fragment_follow_me_add_guardians, null, false, component);
  }

  /**
   * The view should be the root of an inflated fragment_follow_me_add_guardians tree.
   */
  @NonNull
  public static FragmentFollowMeAddGuardiansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowMeAddGuardiansBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFollowMeAddGuardiansBinding)bind(component, view, R.layout.fragment_follow_me_add_guardians);
  }
}
