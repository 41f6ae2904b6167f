/*
 * Declares the typed handle for the fake in-call screen, R.layout.fragment_fake_call_incall. It
 * keeps final references to sixteen of that layout's views, plus two bindable inputs: a
 * caller-name String and a FakeCallDialViewModel. The static inflate and bind overloads delegate
 * to ViewDataBinding with that layout id, filling in DataBindingUtil's default component when none
 * is given. Both inputs are written through abstract setters, so FragmentFakeCallIncallBindingImpl
 * can set the matching dirty bit and schedule a rebind. The getters return the stored values
 * unchanged.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.modules.screen.fake_call.FakeCallDialViewModel;

public abstract class FragmentFakeCallIncallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addCallImageView;

  @NonNull
  public final TextView addCallTextView;

  @NonNull
  public final ImageButton answerButton;

  @NonNull
  public final RelativeLayout answerLayout;

  @NonNull
  public final ImageView avatarAnswer;

  @NonNull
  public final ImageView avatarCall;

  @NonNull
  public final RelativeLayout callLayout;

  @NonNull
  public final ImageButton cancelAnswerButton;

  @NonNull
  public final ImageButton cancelCallButton;

  @NonNull
  public final TextView holdTextView;

  @NonNull
  public final TextView mobileAnswer;

  @NonNull
  public final TextView muteTextView;

  @NonNull
  public final TextView nameAnswer;

  @NonNull
  public final TextView nameCall;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final TextView timeTv;

  /**
   * The subclass binds this into nameCall; it stays null until setCallerName is called.
   */
  @Bindable
  protected String mCallerName;

  /**
   * The subclass binds its callTimeText LiveData into timeTv; it stays null until setViewModel is
   * called.
   */
  @Bindable
  protected FakeCallDialViewModel mViewModel;

  /**
   * Views arrive already resolved; the subclass passes 1 as _localFieldCount for the single
   * LiveData it observes.
   */
  protected FragmentFakeCallIncallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addCallImageView, TextView addCallTextView,
      ImageButton answerButton, RelativeLayout answerLayout, ImageView avatarAnswer,
      ImageView avatarCall, RelativeLayout callLayout, ImageButton cancelAnswerButton,
      ImageButton cancelCallButton, TextView holdTextView, TextView mobileAnswer,
      TextView muteTextView, TextView nameAnswer, TextView nameCall, TextView noteTextView,
      TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCallImageView = addCallImageView;
    this.addCallTextView = addCallTextView;
    this.answerButton = answerButton;
    this.answerLayout = answerLayout;
    this.avatarAnswer = avatarAnswer;
    this.avatarCall = avatarCall;
    this.callLayout = callLayout;
    this.cancelAnswerButton = cancelAnswerButton;
    this.cancelCallButton = cancelCallButton;
    this.holdTextView = holdTextView;
    this.mobileAnswer = mobileAnswer;
    this.muteTextView = muteTextView;
    this.nameAnswer = nameAnswer;
    this.nameCall = nameCall;
    this.noteTextView = noteTextView;
    this.timeTv = timeTv;
  }

  /**
   * Implementations store the value and rebind only the caller-name text, independent of the view
   * model.
   */
  public abstract void setCallerName(@Nullable String callerName);

  @Nullable
  public String getCallerName() {
    return mCallerName;
  }

  public abstract void setViewModel(@Nullable FakeCallDialViewModel viewModel);

  @Nullable
  public FakeCallDialViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same as the four-argument form, with the default binding component filled in.
   */
  @NonNull
  public static FragmentFakeCallIncallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFakeCallIncallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when true the new tree is added to root.
    return ViewDataBinding.<FragmentFakeCallIncallBinding>inflateInternal(inflater, R.layout.fragment_fake_call_incall, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFakeCallIncallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFakeCallIncallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the layout root gets no parent-derived
    // layout params.
    return ViewDataBinding.<FragmentFakeCallIncallBinding>inflateInternal(inflater, R.layout.fragment_fake_call_incall, null, false, component);
  }

  public static FragmentFakeCallIncallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFakeCallIncallBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast presumes the view was inflated from this layout id.
    return (FragmentFakeCallIncallBinding)bind(component, view, R.layout.fragment_fake_call_incall);
  }
}
