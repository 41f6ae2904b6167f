/*
 * Dagger 1 binding that builds a GCMIntentService and fills its four injected fields. attach asks
 * the Linker for one binding per field, plus a members-only binding for the InjectingIntentService
 * superclass. getDependencies reports all five so the graph can link them. get constructs the
 * service and calls injectMembers, which copies each resolved value into the package-private
 * fields and then lets the superclass binding inject its own members. attach has to run before get
 * or injectMembers, because the binding fields stay null until then.
 */
package com.calritia.app.bsafe;

import com.calritia.app.bsafe.remote.clients.GcmRemoteClient;
import com.calritia.app.bsafe.util.GcmUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.fizzbuzz.android.dagger.InjectingIntentService;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GCMIntentService$$InjectAdapter extends Binding<GCMIntentService>
    implements Provider<GCMIntentService>, MembersInjector<GCMIntentService> {
  private Binding<GcmUtils> gcmUtils;
  private Binding<GcmRemoteClient> gcmClient;
  private Binding<GoogleCloudMessaging> googleCloudMessaging;
  private Binding<PreferenceUtils> preferences;
  private Binding<InjectingIntentService> supertype;

  public GCMIntentService$$InjectAdapter() {
    // The first key is the one that provides an instance, and the "members/" key serves field
    // injection only. false marks the binding as not a singleton, so each call to get builds a new
    // service.
    super("com.calritia.app.bsafe.GCMIntentService", "members/com.calritia.app.bsafe.GCMIntentService", false, GCMIntentService.class);
  }

  @Override
  public void attach(Linker linker) {
    gcmUtils = (Binding<GcmUtils>) linker.requestBinding("com.calritia.app.bsafe.util.GcmUtils", GCMIntentService.class, getClass().getClassLoader());
    gcmClient = (Binding<GcmRemoteClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.GcmRemoteClient", GCMIntentService.class, getClass().getClassLoader());
    googleCloudMessaging = (Binding<GoogleCloudMessaging>) linker.requestBinding("com.google.android.gms.gcm.GoogleCloudMessaging", GCMIntentService.class, getClass().getClassLoader());
    preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", GCMIntentService.class, getClass().getClassLoader());
    // The "members/" key asks only for the superclass's field injection, not for a way to
    // construct it.
    supertype = (Binding<InjectingIntentService>) linker.requestBinding("members/com.fizzbuzz.android.dagger.InjectingIntentService", GCMIntentService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(gcmUtils);
    injectMembersBindings.add(gcmClient);
    injectMembersBindings.add(googleCloudMessaging);
    injectMembersBindings.add(preferences);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GCMIntentService get() {
    GCMIntentService result = new GCMIntentService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GCMIntentService object) {
    object.gcmUtils = gcmUtils.get();
    object.gcmClient = gcmClient.get();
    object.googleCloudMessaging = googleCloudMessaging.get();
    object.preferences = preferences.get();
    supertype.injectMembers(object);
  }

}
