/*
 * Lets Dagger construct an InitPremiumViewTask and inject its four fields: PreferenceUtils,
 * SafetyModeSessionContentUtils, GuardianContentUtils and the Otto Bus. attach requests each
 * binding by fully qualified type name. getDependencies lists all four as member-injection needs
 * so the graph links them before use. injectMembers assigns an instance from each binding to the
 * like-named field, and get is construction with the no-argument constructor followed by
 * injectMembers.
 */
package com.calritia.app.bsafe.tasks;

import com.calritia.app.bsafe.providers.helpers.SafetyModeSessionContentUtils;
import com.calritia.app.bsafe.util.GuardianContentUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an injection of members.
 *
 * This binding depends on injection bindings for the given class' members.
 */
public final class InitPremiumViewTask$$InjectAdapter extends Binding<InitPremiumViewTask> implements Provider<InitPremiumViewTask>, MembersInjector<InitPremiumViewTask> {
  /**
   * Each field is null until attach runs and then holds the binding for the like-named field of
   * the task.
   */
  private Binding<PreferenceUtils> mPreferences;
  private Binding<SafetyModeSessionContentUtils> mSafetyModeSessionContentUtils;
  private Binding<GuardianContentUtils> mGuardianContentUtils;
  private Binding<Bus> mBus;

  public InitPremiumViewTask$$InjectAdapter() {
    // The plain key lets the graph provide new tasks through get. The members/ key lets it inject
    // into tasks created elsewhere. With false the binding is not a singleton, and each get
    // returns a new task.
    super("com.calritia.app.bsafe.tasks.InitPremiumViewTask", "members/com.calritia.app.bsafe.tasks.InitPremiumViewTask", false, InitPremiumViewTask.class);
  }

  @Override
  public void attach(Linker linker) {
    // The adapter's own class loader is passed to the linker for finding the bindings for these
    // keys.
    mPreferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", InitPremiumViewTask.class, getClass().getClassLoader());
    mSafetyModeSessionContentUtils = (Binding<SafetyModeSessionContentUtils>) linker.requestBinding("com.calritia.app.bsafe.providers.helpers.SafetyModeSessionContentUtils", InitPremiumViewTask.class, getClass().getClassLoader());
    mGuardianContentUtils = (Binding<GuardianContentUtils>) linker.requestBinding("com.calritia.app.bsafe.util.GuardianContentUtils", InitPremiumViewTask.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", InitPremiumViewTask.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings is not touched because the task's constructor takes no arguments.
    injectMembersBindings.add(mPreferences);
    injectMembersBindings.add(mSafetyModeSessionContentUtils);
    injectMembersBindings.add(mGuardianContentUtils);
    injectMembersBindings.add(mBus);
  }

  @Override
  public InitPremiumViewTask get() {
    InitPremiumViewTask result = new InitPremiumViewTask();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(InitPremiumViewTask object) {
    // get calls this on new tasks, and it can also be called directly on a task made with new.
    object.mPreferences = mPreferences.get();
    object.mSafetyModeSessionContentUtils = mSafetyModeSessionContentUtils.get();
    object.mGuardianContentUtils = mGuardianContentUtils.get();
    object.mBus = mBus.get();
  }
}
