/*
 * Holds typed references to the views of the fragment_voice_activation layout together with a
 * bindable VoiceActivationViewModel slot, and offers static factories for the binding. inflate
 * builds a fresh hierarchy from the layout, while bind attaches to one that already exists, and
 * each route passes the layout id and a binding component to a ViewDataBinding helper. The
 * protected constructor stores the twenty-three views in fixed order. Setting the view model is
 * left to the subclass, and reading it goes through getViewModel.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.modules.screen.voice_activation.VoiceActivationViewModel;

public abstract class FragmentVoiceActivationBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned only in the constructor, giving direct typed access to
   * the step images, their title, hint and number texts, the buttons, the checkbox and the seek
   * bar.
   */
  @NonNull
  public final Button buttonSelect;

  @NonNull
  public final Button buttonTest;

  @NonNull
  public final CheckBox mainVoiceActivation;

  @NonNull
  public final View seekbarShadow;

  @NonNull
  public final View selectDivider;

  @NonNull
  public final TextView selectPhrase;

  @NonNull
  public final ImageView stepOne;

  @NonNull
  public final ImageView stepOneAndHalf;

  @NonNull
  public final TextView stepOneAndHalfHint;

  @NonNull
  public final TextView stepOneAndHalfNumber;

  @NonNull
  public final TextView stepOneAndHalfTitle;

  @NonNull
  public final TextView stepOneHint;

  @NonNull
  public final TextView stepOneTitle;

  @NonNull
  public final ImageView stepThree;

  @NonNull
  public final TextView stepThreeHint;

  @NonNull
  public final TextView stepThreeNumber;

  @NonNull
  public final TextView stepThreeTitle;

  @NonNull
  public final ImageView stepTwo;

  @NonNull
  public final TextView stepTwoHint;

  @NonNull
  public final TextView stepTwoNumber;

  @NonNull
  public final TextView stepTwoTitle;

  @NonNull
  public final SeekBar thresholderSeekBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Backing field for the bound view model; it stays null until a subclass's setViewModel stores a
   * value.
   */
  @Bindable
  protected VoiceActivationViewModel mViewModel;

  protected FragmentVoiceActivationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonSelect, Button buttonTest, CheckBox mainVoiceActivation,
      View seekbarShadow, View selectDivider, TextView selectPhrase, ImageView stepOne,
      ImageView stepOneAndHalf, TextView stepOneAndHalfHint, TextView stepOneAndHalfNumber,
      TextView stepOneAndHalfTitle, TextView stepOneHint, TextView stepOneTitle,
      ImageView stepThree, TextView stepThreeHint, TextView stepThreeNumber,
      TextView stepThreeTitle, ImageView stepTwo, TextView stepTwoHint, TextView stepTwoNumber,
      TextView stepTwoTitle, SeekBar thresholderSeekBar, Toolbar toolbar) {
    // The superclass must be set up with component, root and local-field count first;
    // FragmentVoiceActivationBindingImpl supplies zero as the count.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSelect = buttonSelect;
    this.buttonTest = buttonTest;
    this.mainVoiceActivation = mainVoiceActivation;
    this.seekbarShadow = seekbarShadow;
    this.selectDivider = selectDivider;
    this.selectPhrase = selectPhrase;
    this.stepOne = stepOne;
    this.stepOneAndHalf = stepOneAndHalf;
    this.stepOneAndHalfHint = stepOneAndHalfHint;
    this.stepOneAndHalfNumber = stepOneAndHalfNumber;
    this.stepOneAndHalfTitle = stepOneAndHalfTitle;
    this.stepOneHint = stepOneHint;
    this.stepOneTitle = stepOneTitle;
    this.stepThree = stepThree;
    this.stepThreeHint = stepThreeHint;
    this.stepThreeNumber = stepThreeNumber;
    this.stepThreeTitle = stepThreeTitle;
    this.stepTwo = stepTwo;
    this.stepTwoHint = stepTwoHint;
    this.stepTwoNumber = stepTwoNumber;
    this.stepTwoTitle = stepTwoTitle;
    this.thresholderSeekBar = thresholderSeekBar;
    this.toolbar = toolbar;
  }

  /**
   * Subclasses decide how storing the view model affects dirty state; the concrete implementation
   * here only assigns mViewModel.
   */
  public abstract void setViewModel(@Nullable VoiceActivationViewModel viewModel);

  @Nullable
  public VoiceActivationViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null if nothing was set.
    return mViewModel;
  }

  @NonNull
  public static FragmentVoiceActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component from DataBindingUtil and defers to the four-argument form.
    // Whether the tree joins root depends on attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentVoiceActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate routes converge here: inflateInternal inflates
    // R.layout.fragment_voice_activation and returns the matching binding, typed by the type
    // argument.
    return ViewDataBinding.<FragmentVoiceActivationBinding>inflateInternal(inflater, R.layout.fragment_voice_activation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVoiceActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Form without a parent; the caller attaches the resulting root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentVoiceActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the root without container layout parameters.
    return ViewDataBinding.<FragmentVoiceActivationBinding>inflateInternal(inflater, R.layout.fragment_voice_activation, null, false, component);
  }

  @NonNull
  public static FragmentVoiceActivationBinding bind(@NonNull View view) {
    // Binds an already inflated hierarchy instead of creating one, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static FragmentVoiceActivationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind in ViewDataBinding validates the view against this layout id and returns the
    // base type, so the cast narrows it.
    return (FragmentVoiceActivationBinding)bind(component, view, R.layout.fragment_voice_activation);
  }
}
