/*
 * Supplies and fills SafetyModeSessionService instances for the Dagger object graph. attach must
 * run first: it asks the Linker for bindings of SosUtils, NotificationUtils and the inherited
 * members of InjectingIntentService. getDependencies reports those three bindings so the graph can
 * link them. get builds a new instance with the no-argument constructor and passes it to
 * injectMembers, which writes both fields and then lets the supertype binding fill the inherited
 * members. With NOT_SINGLETON, each get call yields a separate service object.
 */
package com.calritia.app.bsafe.services;

import com.calritia.app.bsafe.util.NotificationUtils;
import com.calritia.app.bsafe.util.SosUtils;
import com.fizzbuzz.android.dagger.InjectingIntentService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding to {@link SafetyModeSessionService} for dependency injection.
 */
public final class SafetyModeSessionService$$InjectAdapter extends Binding<SafetyModeSessionService> implements Provider<SafetyModeSessionService>, MembersInjector<SafetyModeSessionService> {
  /**
   * These stay null until attach runs, so get and injectMembers must not be called before linking.
   */
  private Binding<SosUtils> mSosUtils;
  private Binding<NotificationUtils> mNotificationUtils;
  private Binding<InjectingIntentService> supertype;

  public SafetyModeSessionService$$InjectAdapter() {
    super("com.calritia.app.bsafe.services.SafetyModeSessionService", "members/com.calritia.app.bsafe.services.SafetyModeSessionService", NOT_SINGLETON, SafetyModeSessionService.class);
  }

  /**
   * {@inheritDoc}
   *
   * @throws RuntimeException if injection fails.
   */
  @Override
  public void attach(Linker linker) {
    mSosUtils = (Binding<SosUtils>) linker.requestBinding("com.calritia.app.bsafe.util.SosUtils", SafetyModeSessionService.class, getClass().getClassLoader());
    mNotificationUtils = (Binding<NotificationUtils>) linker.requestBinding("com.calritia.app.bsafe.util.NotificationUtils", SafetyModeSessionService.class, getClass().getClassLoader());
    supertype = (Binding<InjectingIntentService>) linker.requestBinding("members/com.fizzbuzz.android.dagger.InjectingIntentService", SafetyModeSessionService.class, getClass().getClassLoader(), false, true);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mSosUtils);
    injectMembersBindings.add(mNotificationUtils);
    injectMembersBindings.add(supertype);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public SafetyModeSessionService get() {
    SafetyModeSessionService result = new SafetyModeSessionService();
    injectMembers(result);
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void injectMembers(SafetyModeSessionService object) {
    // Each value comes from its binding's get at injection time, and this class's own fields are
    // set before the inherited members.
    object.mSosUtils = mSosUtils.get();
    object.mNotificationUtils = mNotificationUtils.get();
    supertype.injectMembers(object);
  }

}
