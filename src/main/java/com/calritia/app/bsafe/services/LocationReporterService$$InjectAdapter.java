package com.calritia.app.bsafe.services;

import com.calritia.app.bsafe.remote.clients.AlarmRestClient;
import com.calritia.app.bsafe.util.NotificationUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from the class's constructor to its dependencies, and from fields to their dependencies.
 */
public final class LocationReporterService$$InjectAdapter extends Binding<LocationReporterService>
    implements Provider<LocationReporterService>, MembersInjector<LocationReporterService> {
  /**
   * Filled in by attach(); injectMembers() reads them, so attach() has to run first.
   */
  private Binding<NotificationUtils> notificationUtils;
  private Binding<AlarmRestClient> alarmRestClient;
  private Binding<BaseRemoteMessengerService> supertype;

  public LocationReporterService$$InjectAdapter() {
    // false marks this binding as not a singleton, so every get() builds a new service.
    super("com.calritia.app.bsafe.services.LocationReporterService", "members/com.calritia.app.bsafe.services.LocationReporterService", false, LocationReporterService.class);
  }

  /**
   * Used internally to link bindings/providers together at runtime
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    notificationUtils = (Binding<NotificationUtils>) linker.requestBinding("com.calritia.app.bsafe.util.NotificationUtils", LocationReporterService.class, getClass().getClassLoader());
    alarmRestClient = (Binding<AlarmRestClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.AlarmRestClient", LocationReporterService.class, getClass().getClassLoader());
    // The base class is requested by its members key, so only its fields are injected.
    supertype = (Binding<BaseRemoteMessengerService>) linker.requestBinding("members/com.calritia.app.bsafe.services.BaseRemoteMessengerService", LocationReporterService.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(notificationUtils);
    injectMembersBindings.add(alarmRestClient);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<LocationReporterService>}.
   */
  @Override public LocationReporterService get() {
    LocationReporterService result = new LocationReporterService();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code Provider<LocationReporterService>}.
   */
  @Override public void injectMembers(LocationReporterService object) {
    object.notificationUtils = notificationUtils.get();
    object.alarmRestClient = alarmRestClient.get();
    // Base-class fields are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
