/*
 * Dagger 1 binding adapter that builds GuardianService objects and fills their injected fields
 * without reflection. attach looks up one binding for each field by the key string of its type,
 * plus a members-only binding for InjectingIntentService. getDependencies reports all of these so
 * the linker can check the graph. get creates the service with its no-arg constructor and hands it
 * to injectMembers, which copies each binding's value into the field of the same name and then
 * lets the supertype binding fill the inherited fields. attach must run before get or
 * injectMembers, because the binding fields stay null until then.
 */
package com.calritia.app.bsafe.services;

import android.content.ContentResolver;

import com.calritia.app.bsafe.remote.clients.GuardianRemoteClient;
import com.calritia.app.bsafe.util.GuardianContentUtils;
import com.calritia.app.bsafe.util.GuardianUtils;
import com.calritia.app.bsafe.util.ListManager;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.fizzbuzz.android.dagger.InjectingIntentService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GuardianService$$InjectAdapter extends Binding<GuardianService> implements Provider<GuardianService>, MembersInjector<GuardianService> {
  private Binding<GuardianUtils> mGuardianUtils;
  private Binding<ContentResolver> mContentResolver;
  private Binding<ListManager> mListManager;
  private Binding<PreferenceUtils> preferences;
  private Binding<GuardianRemoteClient> mGuardianClient;
  private Binding<GuardianContentUtils> mGuardianContentUtils;
  private Binding<Bus> bus;
  private Binding<InjectingIntentService> supertype;

  public GuardianService$$InjectAdapter() {
    // The first key lets the graph provide new instances and the second lets it inject existing
    // ones; false marks the binding as not a singleton, so each get call builds a new service.
    super("com.calritia.app.bsafe.services.GuardianService", "members/com.calritia.app.bsafe.services.GuardianService", false, GuardianService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key string must be the fully qualified name of the field's type, or the linker resolves
    // a different binding; the cast is unchecked because requestBinding does not return a typed
    // binding.
    mGuardianUtils = (Binding<GuardianUtils>) linker.requestBinding("com.calritia.app.bsafe.util.GuardianUtils", GuardianService.class, getClass().getClassLoader());
    mContentResolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", GuardianService.class, getClass().getClassLoader());
    mListManager = (Binding<ListManager>) linker.requestBinding("com.calritia.app.bsafe.util.ListManager", GuardianService.class, getClass().getClassLoader());
    preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", GuardianService.class, getClass().getClassLoader());
    mGuardianClient = (Binding<GuardianRemoteClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.GuardianRemoteClient", GuardianService.class, getClass().getClassLoader());
    mGuardianContentUtils = (Binding<GuardianContentUtils>) linker.requestBinding("com.calritia.app.bsafe.util.GuardianContentUtils", GuardianService.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", GuardianService.class, getClass().getClassLoader());
    // The members/ prefix asks for a binding that injects the superclass's fields into an existing
    // object, not one that constructs an InjectingIntentService.
    supertype = (Binding<InjectingIntentService>) linker.requestBinding("members/com.fizzbuzz.android.dagger.InjectingIntentService", GuardianService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members-injection set and none into getBindings, since each is
    // only used to fill fields in injectMembers.
    injectMembersBindings.add(mGuardianUtils);
    injectMembersBindings.add(mContentResolver);
    injectMembersBindings.add(mListManager);
    injectMembersBindings.add(preferences);
    injectMembersBindings.add(mGuardianClient);
    injectMembersBindings.add(mGuardianContentUtils);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GuardianService get() {
    // Construction and injection are split so that get and a direct injectMembers call share the
    // same field-filling code.
    GuardianService result = new GuardianService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GuardianService object) {
    // A binding that was never attached is still null here, so calling injectMembers before attach
    // throws a NullPointerException.
    object.mGuardianUtils = mGuardianUtils.get();
    object.mContentResolver = mContentResolver.get();
    object.mListManager = mListManager.get();
    object.preferences = preferences.get();
    object.mGuardianClient = mGuardianClient.get();
    object.mGuardianContentUtils = mGuardianContentUtils.get();
    object.bus = bus.get();
    // Inherited fields are injected last, after this class's seven fields have been set.
    supertype.injectMembers(object);
  }

}
