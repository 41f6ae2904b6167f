/*
 * Supplies and fills SosCountdownService instances for the Dagger graph. attach asks the Linker
 * for bindings of PreferenceUtils, the Otto Bus and the inherited members of InjectingService.
 * getDependencies reports those three so they are linked first. get constructs a new service and
 * passes it to injectMembers, which sets mPreferences and mBus and then fills the supertype's
 * members.
 */
package com.calritia.app.bsafe.services;

import com.calritia.app.bsafe.util.PreferenceUtils;
import com.fizzbuzz.android.dagger.InjectingService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding to {@link SosCountdownService} for dependency injection.
 */
public final class SosCountdownService$$InjectAdapter extends Binding<SosCountdownService> implements Provider<SosCountdownService>, MembersInjector<SosCountdownService> {
  /**
   * These stay null until attach runs, so injection must follow linking.
   */
  private Binding<PreferenceUtils> mPreferences;
  private Binding<Bus> mBus;
  private Binding<InjectingService> supertype;

  public SosCountdownService$$InjectAdapter() {
    super("com.calritia.app.bsafe.services.SosCountdownService", "members/com.calritia.app.bsafe.services.SosCountdownService", NOT_SINGLETON, SosCountdownService.class);
  }

  /**
   * {@inheritDoc}
   *
   * @throws RuntimeException if injection fails.
   */
  @Override
  public void attach(Linker linker) {
    mPreferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", SosCountdownService.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SosCountdownService.class, getClass().getClassLoader());
    supertype = (Binding<InjectingService>) linker.requestBinding("members/com.fizzbuzz.android.dagger.InjectingService", SosCountdownService.class, getClass().getClassLoader(), false, true);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPreferences);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public SosCountdownService get() {
    // Because of NOT_SINGLETON, each get call builds and injects a separate instance.
    SosCountdownService result = new SosCountdownService();
    injectMembers(result);
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void injectMembers(SosCountdownService object) {
    // This class's own fields are written before the supertype's members are injected.
    object.mPreferences = mPreferences.get();
    object.mBus = mBus.get();
    supertype.injectMembers(object);
  }

}
