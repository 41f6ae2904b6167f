/*
 * Supplies TimerUtils to the Dagger runtime graph by constructor injection. attach resolves five
 * dependency bindings, which must happen before get is called. Each get call constructs a fresh
 * instance, because the binding is registered as non-singleton and there are no fields to inject
 * afterwards.
 */
package com.calritia.app.bsafe.util;

import android.content.Context;

import com.calritia.app.bsafe.singletons.UserStatusSingleton;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class responsible for injecting an {@code TimerUtils}.
 */
public final class TimerUtils$$InjectAdapter extends Binding<TimerUtils> implements Provider<TimerUtils> {

  private Binding<Context> context;
  private Binding<NotificationUtils> notificationUtils;
  private Binding<VibratorUtils> vibratorUtils;
  private Binding<PreferenceUtils> preferences;
  private Binding<UserStatusSingleton> userStatusSingleton;

  public TimerUtils$$InjectAdapter() {
    // false marks the binding as non-singleton, so each get call builds a new TimerUtils.
    super("com.calritia.app.bsafe.util.TimerUtils", "members/com.calritia.app.bsafe.util.TimerUtils", false, TimerUtils.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Context is requested by its platform class name, so some module in the graph must provide
    // it.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", TimerUtils.class, getClass().getClassLoader());
    notificationUtils = (Binding<NotificationUtils>) linker.requestBinding("com.calritia.app.bsafe.util.NotificationUtils", TimerUtils.class, getClass().getClassLoader());
    vibratorUtils = (Binding<VibratorUtils>) linker.requestBinding("com.calritia.app.bsafe.util.VibratorUtils", TimerUtils.class, getClass().getClassLoader());
    preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", TimerUtils.class, getClass().getClassLoader());
    userStatusSingleton = (Binding<UserStatusSingleton>) linker.requestBinding("com.calritia.app.bsafe.singletons.UserStatusSingleton", TimerUtils.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five are listed as get bindings because they are constructor arguments;
    // injectMembersBindings is left untouched since no fields are injected.
    getBindings.add(context);
    getBindings.add(notificationUtils);
    getBindings.add(vibratorUtils);
    getBindings.add(preferences);
    getBindings.add(userStatusSingleton);
  }

  @Override
  public TimerUtils get() {
    // Arguments are passed in the constructor's declared parameter order.
    TimerUtils result = new TimerUtils(context.get(), notificationUtils.get(), vibratorUtils.get(), preferences.get(), userStatusSingleton.get());
    return result;
  }

}
