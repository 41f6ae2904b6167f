/*
 * Supplies SuggestedContactsUtils objects to the Dagger runtime graph by field injection: the
 * class is built with its no-argument constructor, and four fields are then filled. The linker
 * calls attach first to resolve the four dependency bindings. Only after that can get or
 * injectMembers be used, because both read those bindings. The true flag passed to the superclass
 * registers the binding as a singleton.
 */
package com.calritia.app.bsafe.util;

import com.calritia.app.bsafe.dao.GuardianDao;
import com.calritia.app.bsafe.providers.CallLogRepo;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class responsible for injecting an {@code SuggestedContactsUtils}.
 */
public final class SuggestedContactsUtils$$InjectAdapter extends Binding<SuggestedContactsUtils>
    implements Provider<SuggestedContactsUtils>, MembersInjector<SuggestedContactsUtils> {

  /**
   * Each binding stays null until attach runs, so calling get or injectMembers earlier would fail
   * with a NullPointerException.
   */
  private Binding<CallLogRepo> callLogRepo;
  private Binding<GuardianDao> guardianDao;
  private Binding<GuardianUtils> guardianUtils;
  private Binding<PreferenceUtils> preferences;

  public SuggestedContactsUtils$$InjectAdapter() {
    // The first key serves provision requests and the second serves members-injection requests;
    // true marks the binding as singleton.
    super("com.calritia.app.bsafe.util.SuggestedContactsUtils", "members/com.calritia.app.bsafe.util.SuggestedContactsUtils", true, SuggestedContactsUtils.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request uses the dependency's fully qualified class name as its key and passes
    // SuggestedContactsUtils.class as the class that needs it; the adapter's own class loader
    // resolves the key.
    callLogRepo = (Binding<CallLogRepo>) linker.requestBinding("com.calritia.app.bsafe.providers.CallLogRepo", SuggestedContactsUtils.class, getClass().getClassLoader());
    preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", SuggestedContactsUtils.class, getClass().getClassLoader());
    guardianDao = (Binding<GuardianDao>) linker.requestBinding("com.calritia.app.bsafe.dao.GuardianDao", SuggestedContactsUtils.class, getClass().getClassLoader());
    guardianUtils = (Binding<GuardianUtils>) linker.requestBinding("com.calritia.app.bsafe.util.GuardianUtils", SuggestedContactsUtils.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into injectMembersBindings rather than getBindings because they are set on
    // fields after construction, not passed to a constructor.
    injectMembersBindings.add(callLogRepo);
    injectMembersBindings.add(preferences);
    injectMembersBindings.add(guardianDao);
    injectMembersBindings.add(guardianUtils);
  }

  @Override
  public SuggestedContactsUtils get() {
    // The fields are filled straight after construction, so the returned object is ready to use.
    SuggestedContactsUtils result = new SuggestedContactsUtils();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SuggestedContactsUtils object) {
    // Fields are assigned in the order below, and each get returns whatever that dependency's
    // binding provides.
    object.callLogRepo = callLogRepo.get();
    object.preferences = preferences.get();
    object.guardianDao = guardianDao.get();
    object.guardianUtils = guardianUtils.get();
  }

}
