/*
 * Builds and fills SosUtils instances for Dagger's object graph. The linker first calls attach,
 * which looks up one binding per injected field by its key string; getDependencies then reports
 * those bindings as members-injection dependencies, and get or injectMembers pulls a value from
 * each and writes it into the matching SosUtils field. Because injectMembers assigns the fields
 * directly from this same package, those SosUtils fields cannot be made private without breaking
 * this class. A field added to SosUtils needs a binding field here, a lookup in attach, an entry
 * in getDependencies and an assignment in injectMembers.
 */
package com.calritia.app.bsafe.util;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.calritia.app.bsafe.providers.helpers.SafetyModeSessionContentUtils;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SosUtils$$InjectAdapter extends Binding<SosUtils> implements Provider<SosUtils>, MembersInjector<SosUtils> {
  /**
   * Each Binding field stays null until attach runs, and get and injectMembers dereference them,
   * so calling either before linking throws a NullPointerException.
   */
  private Binding<Context> mContext;
  private Binding<SafetyModeSessionContentUtils> mSafetyModeSessionContentUtils;
  private Binding<GuardianContentUtils> mGuardianContentUtils;
  private Binding<ResourceChecker> mResourceChecker;
  private Binding<PreferenceUtils> mPreferences;
  private Binding<AlarmUtils> mAlarmUtils;
  private Binding<HttpErrorUtils> mhttpErrorUtils;
  private Binding<UserStatusSingleton> mUserStatusSingleton;
  private Binding<MixPanelUtils> mMixPanelUtils;
  private Binding<LocalBroadcastManager> mLocalBroadcastManager;
  private Binding<SmsFormatter> mSmsFormatter;
  private Binding<SmsGuardiansUtils> mSmsGuardiansUtils;
  private Binding<Bus> mBus;

  public SosUtils$$InjectAdapter() {
    // The first key is what dependents request to obtain an instance and the second names members
    // injection; the true flag marks the binding as a singleton, matching the @Singleton on
    // SosUtils.
    super("com.calritia.app.bsafe.util.SosUtils", "members/com.calritia.app.bsafe.util.SosUtils", true, SosUtils.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are fully qualified type names and must match a binding the graph can supply;
    // SosUtils.class is passed as the requesting class and this class's loader is used to resolve
    // the requested type.
    mContext = (Binding<Context>) linker.requestBinding("android.content.Context", SosUtils.class, getClass().getClassLoader());
    mSafetyModeSessionContentUtils = (Binding<SafetyModeSessionContentUtils>) linker.requestBinding("com.calritia.app.bsafe.providers.helpers.SafetyModeSessionContentUtils", SosUtils.class, getClass().getClassLoader());
    mGuardianContentUtils = (Binding<GuardianContentUtils>) linker.requestBinding("com.calritia.app.bsafe.util.GuardianContentUtils", SosUtils.class, getClass().getClassLoader());
    mResourceChecker = (Binding<ResourceChecker>) linker.requestBinding("com.calritia.app.bsafe.util.ResourceChecker", SosUtils.class, getClass().getClassLoader());
    mPreferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", SosUtils.class, getClass().getClassLoader());
    mAlarmUtils = (Binding<AlarmUtils>) linker.requestBinding("com.calritia.app.bsafe.util.AlarmUtils", SosUtils.class, getClass().getClassLoader());
    mhttpErrorUtils = (Binding<HttpErrorUtils>) linker.requestBinding("com.calritia.app.bsafe.util.HttpErrorUtils", SosUtils.class, getClass().getClassLoader());
    mUserStatusSingleton = (Binding<UserStatusSingleton>) linker.requestBinding("com.calritia.app.bsafe.singletons.UserStatusSingleton", SosUtils.class, getClass().getClassLoader());
    mMixPanelUtils = (Binding<MixPanelUtils>) linker.requestBinding("com.calritia.app.bsafe.util.MixPanelUtils", SosUtils.class, getClass().getClassLoader());
    mLocalBroadcastManager = (Binding<LocalBroadcastManager>) linker.requestBinding("android.support.v4.content.LocalBroadcastManager", SosUtils.class, getClass().getClassLoader());
    mSmsFormatter = (Binding<SmsFormatter>) linker.requestBinding("com.calritia.app.bsafe.util.SmsFormatter", SosUtils.class, getClass().getClassLoader());
    mSmsGuardiansUtils = (Binding<SmsGuardiansUtils>) linker.requestBinding("com.calritia.app.bsafe.util.SmsGuardiansUtils", SosUtils.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SosUtils.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All thirteen bindings go into injectMembersBindings and none into getBindings, because
    // SosUtils uses its no-argument constructor and receives everything through its fields.
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mSafetyModeSessionContentUtils);
    injectMembersBindings.add(mGuardianContentUtils);
    injectMembersBindings.add(mResourceChecker);
    injectMembersBindings.add(mPreferences);
    injectMembersBindings.add(mAlarmUtils);
    injectMembersBindings.add(mhttpErrorUtils);
    injectMembersBindings.add(mUserStatusSingleton);
    injectMembersBindings.add(mMixPanelUtils);
    injectMembersBindings.add(mLocalBroadcastManager);
    injectMembersBindings.add(mSmsFormatter);
    injectMembersBindings.add(mSmsGuardiansUtils);
    injectMembersBindings.add(mBus);
  }

  @Override
  public SosUtils get() {
    // The new instance has only null dependency fields until injectMembers fills them, and it is
    // returned only after that.
    SosUtils result = new SosUtils();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SosUtils object) {
    // Each value is written straight into a non-private SosUtils field; leaving an assignment out
    // here leaves that field null, and the SosUtils method that uses it fails only when called.
    object.mContext = mContext.get();
    object.mSafetyModeSessionContentUtils = mSafetyModeSessionContentUtils.get();
    object.mGuardianContentUtils = mGuardianContentUtils.get();
    object.mResourceChecker = mResourceChecker.get();
    object.mPreferences = mPreferences.get();
    object.mAlarmUtils = mAlarmUtils.get();
    object.mhttpErrorUtils = mhttpErrorUtils.get();
    object.mUserStatusSingleton = mUserStatusSingleton.get();
    object.mMixPanelUtils = mMixPanelUtils.get();
    object.mLocalBroadcastManager = mLocalBroadcastManager.get();
    object.mSmsFormatter = mSmsFormatter.get();
    object.mSmsGuardiansUtils = mSmsGuardiansUtils.get();
    object.mBus = mBus.get();
  }
}
