/*
 * Abstract data-binding class for the fragment_alarm_watcher layout. It exposes ten views as
 * public final fields, among them a Twilio VideoView, a LinearLayout toolbar view and an address
 * TextView. It also declares two bindable variables, watch of type WatchWrapper and viewModel of
 * type WatchStreamViewModel, held in protected fields. Their setters are abstract and are left to
 * a concrete subclass, while the getters return what that subclass last stored. The static inflate
 * and bind overloads pass the fragment_alarm_watcher layout id to the ViewDataBinding or
 * DataBindingUtil machinery, which builds the concrete binding and fills the fields through the
 * protected constructor.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.modules.network.entities.response.WatchWrapper;
import com.calritia.app.bsafe.modules.screen.streaming.WatchStreamViewModel;
import com.twilio.video.VideoView;

public abstract class FragmentAlarmWatcherBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomView;

  @NonNull
  public final FrameLayout mainMapfragment;

  @NonNull
  public final RelativeLayout mainStreamLayout;

  @NonNull
  public final VideoView primaryVideoView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton sosButtonTurnOff;

  @NonNull
  public final FrameLayout switchMapStream;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout toolbarView;

  @NonNull
  public final TextView watchingViewAddress;

  /**
   * Written only by a subclass's setWatch; it stays null until a value is set.
   */
  @Bindable
  protected WatchWrapper mWatch;

  /**
   * Written only by a subclass's setViewModel; it stays null until a value is set.
   */
  @Bindable
  protected WatchStreamViewModel mViewModel;

  /**
   * Takes the views in alphabetical field order. A subclass must pass each view to the matching
   * parameter, because the types alone (three TextViews, two FrameLayouts) do not stop two views
   * from being swapped.
   */
  protected FragmentAlarmWatcherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomView, FrameLayout mainMapfragment, RelativeLayout mainStreamLayout,
      VideoView primaryVideoView, ProgressBar progressBar, ImageButton sosButtonTurnOff,
      FrameLayout switchMapStream, TextView toolbarTitle, LinearLayout toolbarView,
      TextView watchingViewAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.mainMapfragment = mainMapfragment;
    this.mainStreamLayout = mainStreamLayout;
    this.primaryVideoView = primaryVideoView;
    this.progressBar = progressBar;
    this.sosButtonTurnOff = sosButtonTurnOff;
    this.switchMapStream = switchMapStream;
    this.toolbarTitle = toolbarTitle;
    this.toolbarView = toolbarView;
    this.watchingViewAddress = watchingViewAddress;
  }

  /**
   * An implementation must store the value in mWatch so that getWatch can return it.
   */
  public abstract void setWatch(@Nullable WatchWrapper watch);

  @Nullable
  public WatchWrapper getWatch() {
    // Returns null until setWatch has stored a value.
    return mWatch;
  }

  /**
   * An implementation must store the value in mViewModel so that getViewModel can return it.
   */
  public abstract void setViewModel(@Nullable WatchStreamViewModel viewModel);

  @Nullable
  public WatchStreamViewModel getViewModel() {
    // Returns null until setViewModel has stored a value.
    return mViewModel;
  }

  @NonNull
  public static FragmentAlarmWatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless it was set
    // application-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlarmWatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step. When attachToRoot is true, root must be non-null and the
    // inflated view is added to it.
    return ViewDataBinding.<FragmentAlarmWatcherBinding>inflateInternal(inflater, R.layout.fragment_alarm_watcher, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlarmWatcherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, for callers that add the root view
    // themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlarmWatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentAlarmWatcherBinding>inflateInternal(inflater, R.layout.fragment_alarm_watcher, null, false, component);
  }

  public static FragmentAlarmWatcherBinding bind(@NonNull View view) {
    // Binds an already inflated view, which must be the root of a fragment_alarm_watcher layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlarmWatcherBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited ViewDataBinding.bind with this layout id so the library can build
    // the matching concrete binding.
    return (FragmentAlarmWatcherBinding)bind(component, view, R.layout.fragment_alarm_watcher);
  }
}
