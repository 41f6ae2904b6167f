/*
 * Dagger 1 binding adapter that creates GuardianSyncService objects and fills their four injected
 * fields. attach requests one binding for each field by the key of its type, plus a members-only
 * binding for InjectingIntentService. getDependencies reports all five so the linker can check
 * them. get builds the service with its no-arg constructor and passes it to injectMembers, which
 * copies each binding's value into the package-private field and then injects the inherited
 * fields. attach has to run before get or injectMembers, since the bindings are null until it
 * does.
 */
package com.calritia.app.bsafe.services;

import android.support.v4.content.LocalBroadcastManager;

import com.calritia.app.bsafe.remote.clients.GuardianRemoteClient;
import com.calritia.app.bsafe.util.GuardianUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.fizzbuzz.android.dagger.InjectingIntentService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GuardianSyncService$$InjectAdapter extends Binding<GuardianSyncService> implements Provider<GuardianSyncService>, MembersInjector<GuardianSyncService> {
  private Binding<GuardianUtils> guardianUtils;
  private Binding<PreferenceUtils> preferences;
  private Binding<GuardianRemoteClient> guardianClient;
  private Binding<LocalBroadcastManager> localBroadcastManager;
  private Binding<InjectingIntentService> supertype;

  public GuardianSyncService$$InjectAdapter() {
    // false marks the binding as not a singleton, so every get call returns a newly built and
    // injected service.
    super("com.calritia.app.bsafe.services.GuardianSyncService", "members/com.calritia.app.bsafe.services.GuardianSyncService", false, GuardianSyncService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    guardianUtils = (Binding<GuardianUtils>) linker.requestBinding("com.calritia.app.bsafe.util.GuardianUtils", GuardianSyncService.class, getClass().getClassLoader());
    preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", GuardianSyncService.class, getClass().getClassLoader());
    guardianClient = (Binding<GuardianRemoteClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.GuardianRemoteClient", GuardianSyncService.class, getClass().getClassLoader());
    // The key names the support-library LocalBroadcastManager class, so the graph must bind that
    // exact type.
    localBroadcastManager = (Binding<LocalBroadcastManager>) linker.requestBinding("android.support.v4.content.LocalBroadcastManager", GuardianSyncService.class, getClass().getClassLoader());
    // The members/ prefix requests injection of the superclass's fields into an existing object,
    // not construction of an InjectingIntentService.
    supertype = (Binding<InjectingIntentService>) linker.requestBinding("members/com.fizzbuzz.android.dagger.InjectingIntentService", GuardianSyncService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(guardianUtils);
    injectMembersBindings.add(preferences);
    injectMembersBindings.add(guardianClient);
    injectMembersBindings.add(localBroadcastManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GuardianSyncService get() {
    GuardianSyncService result = new GuardianSyncService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GuardianSyncService object) {
    object.guardianUtils = guardianUtils.get();
    object.preferences = preferences.get();
    object.guardianClient = guardianClient.get();
    object.localBroadcastManager = localBroadcastManager.get();
    // Inherited fields are injected after this class's own four fields.
    supertype.injectMembers(object);
  }

}
