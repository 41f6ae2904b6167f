package com.calritia.app.bsafe.util;

import android.content.Context;
import android.media.AudioManager;
import android.support.v4.content.LocalBroadcastManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<GcmUtils>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the {@code @Inject} constructor {@code GcmUtils()}
 * </ul>
 *
 * Note that injector factories are <em>not</em> necessary to use
 * dependency injection features on your own types--the easiest way to use
 * Dagger is to let it write the glue for you.
 *
 */
public final class GcmUtils$$InjectAdapter extends Binding<GcmUtils> implements Provider<GcmUtils> {
  private Binding<Context> mContext;
  private Binding<CalritiaMediaPlayer> calritiaMediaPlayer;
  private Binding<NotificationUtils> notificationUtils;
  private Binding<VibratorUtils> vibratorUtils;
  private Binding<AudioManager> audioManager;
  private Binding<PreferenceUtils> preferences;
  private Binding<LocalBroadcastManager> localBroadcastManager;

  public GcmUtils$$InjectAdapter() {
    // The false flag leaves this binding unscoped, so every get() builds a new GcmUtils. The
    // GuardianContentUtils binding passes true to match its @Singleton.
    super("com.calritia.app.bsafe.util.GcmUtils", "members/com.calritia.app.bsafe.util.GcmUtils", false, GcmUtils.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // Each dependency is looked up by its fully qualified type name. Moving or renaming one of
    // these classes needs the matching key changed here.
    mContext = (Binding<Context>) linker.requestBinding("android.content.Context", GcmUtils.class, getClass().getClassLoader());
    calritiaMediaPlayer = (Binding<CalritiaMediaPlayer>) linker.requestBinding("com.calritia.app.bsafe.util.CalritiaMediaPlayer", GcmUtils.class, getClass().getClassLoader());
    notificationUtils = (Binding<NotificationUtils>) linker.requestBinding("com.calritia.app.bsafe.util.NotificationUtils", GcmUtils.class, getClass().getClassLoader());
    vibratorUtils = (Binding<VibratorUtils>) linker.requestBinding("com.calritia.app.bsafe.util.VibratorUtils", GcmUtils.class, getClass().getClassLoader());
    audioManager = (Binding<AudioManager>) linker.requestBinding("android.media.AudioManager", GcmUtils.class, getClass().getClassLoader());
    preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", GcmUtils.class, getClass().getClassLoader());
    localBroadcastManager = (Binding<LocalBroadcastManager>) linker.requestBinding("android.support.v4.content.LocalBroadcastManager", GcmUtils.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven go into the get bindings because they are constructor arguments, not injected
    // fields.
    getBindings.add(mContext);
    getBindings.add(calritiaMediaPlayer);
    getBindings.add(notificationUtils);
    getBindings.add(vibratorUtils);
    getBindings.add(audioManager);
    getBindings.add(preferences);
    getBindings.add(localBroadcastManager);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<GcmUtils>}.
   */
  @Override public GcmUtils get() {
    // Arguments follow the constructor's parameter order. This is only valid after attach() has
    // filled every binding.
    GcmUtils result = new GcmUtils(mContext.get(), calritiaMediaPlayer.get(), notificationUtils.get(), vibratorUtils.get(), audioManager.get(), preferences.get(), localBroadcastManager.get());
    return result;
  }

}
