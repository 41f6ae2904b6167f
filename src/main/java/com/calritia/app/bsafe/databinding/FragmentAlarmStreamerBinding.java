/*
 * Abstract data-binding class for the fragment_alarm_streamer layout. It exposes fourteen views as
 * public final fields, including a Twilio VideoView, a CheckBox and several progress indicators.
 * It also declares two bindable variables, twilioCredentials and viewModel, kept in protected
 * fields. The setters are abstract and must be implemented by a concrete subclass such as
 * FragmentAlarmStreamerBindingImpl, while the getters here return whatever that subclass last
 * stored. The static inflate and bind overloads pass the fragment_alarm_streamer layout id to the
 * ViewDataBinding or DataBindingUtil machinery, which builds the concrete object and fills these
 * fields through the protected constructor.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.modules.network.entities.TwilioCredentials;
import com.calritia.app.bsafe.modules.screen.streaming.AlarmStreamViewModel;
import com.twilio.video.VideoView;

public abstract class FragmentAlarmStreamerBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomView;

  @NonNull
  public final FrameLayout callFragmentContainer;

  @NonNull
  public final CheckBox mainCenterMeOnMap;

  @NonNull
  public final FrameLayout mainMapfragment;

  @NonNull
  public final RelativeLayout mainStreamLayout;

  @NonNull
  public final VideoView primaryVideoView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final ProgressBar reconnectingProgressBar;

  @NonNull
  public final ImageButton sosButtonTurnOff;

  @NonNull
  public final FrameLayout switchMapStream;

  @NonNull
  public final TextView timer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Written only by the subclass's setTwilioCredentials; it stays null until a value is set.
   */
  @Bindable
  protected TwilioCredentials mTwilioCredentials;

  /**
   * Written only by the subclass's setViewModel; it stays null until a value is set.
   */
  @Bindable
  protected AlarmStreamViewModel mViewModel;

  /**
   * Receives the views in alphabetical field order. The subclass has to map each bindings slot to
   * the matching parameter, because the layout's slot order differs from this order.
   */
  protected FragmentAlarmStreamerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomView, FrameLayout callFragmentContainer, CheckBox mainCenterMeOnMap,
      FrameLayout mainMapfragment, RelativeLayout mainStreamLayout, VideoView primaryVideoView,
      ProgressBar progress, RelativeLayout progressLayout, ProgressBar reconnectingProgressBar,
      ImageButton sosButtonTurnOff, FrameLayout switchMapStream, TextView timer, Toolbar toolbar,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.callFragmentContainer = callFragmentContainer;
    this.mainCenterMeOnMap = mainCenterMeOnMap;
    this.mainMapfragment = mainMapfragment;
    this.mainStreamLayout = mainStreamLayout;
    this.primaryVideoView = primaryVideoView;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.reconnectingProgressBar = reconnectingProgressBar;
    this.sosButtonTurnOff = sosButtonTurnOff;
    this.switchMapStream = switchMapStream;
    this.timer = timer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Must store the value in mTwilioCredentials so that getTwilioCredentials can return it.
   */
  public abstract void setTwilioCredentials(@Nullable TwilioCredentials twilioCredentials);

  @Nullable
  public TwilioCredentials getTwilioCredentials() {
    // Returns null if no credentials have been set yet.
    return mTwilioCredentials;
  }

  public abstract void setViewModel(@Nullable AlarmStreamViewModel viewModel);

  @Nullable
  public AlarmStreamViewModel getViewModel() {
    // Returns null if no view model has been set yet.
    return mViewModel;
  }

  @NonNull
  public static FragmentAlarmStreamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless it was set
    // application-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlarmStreamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and binds it. When attachToRoot is true, root must be non-null and the
    // view is added to it.
    return ViewDataBinding.<FragmentAlarmStreamerBinding>inflateInternal(inflater, R.layout.fragment_alarm_streamer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlarmStreamerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlarmStreamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAlarmStreamerBinding>inflateInternal(inflater, R.layout.fragment_alarm_streamer, null, false, component);
  }

  public static FragmentAlarmStreamerBinding bind(@NonNull View view) {
    // Binds an already inflated view, which must be the root of a fragment_alarm_streamer layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlarmStreamerBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited ViewDataBinding.bind with this layout id so the library can build
    // the matching concrete binding.
    return (FragmentAlarmStreamerBinding)bind(component, view, R.layout.fragment_alarm_streamer);
  }
}
