/*
 * Dagger 1 binding that builds and injects LogoutService. attach resolves a binding for each of
 * the six injected fields plus the members binding of InjectingIntentService, and getDependencies
 * reports all of them as member-injection dependencies. injectMembers fills the fields from those
 * bindings and then delegates inherited members to the supertype binding; get constructs the
 * service with its no-argument constructor and injects it. attach must run before get or
 * injectMembers, because the binding fields stay null until it does.
 */
package com.calritia.app.bsafe.services;

import com.calritia.app.bsafe.dao.BaseDao;
import com.calritia.app.bsafe.remote.clients.GcmRemoteClient;
import com.calritia.app.bsafe.remote.clients.LoginRemoteClient;
import com.calritia.app.bsafe.util.ContextUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ToastUtils;
import com.fizzbuzz.android.dagger.InjectingIntentService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from the class's constructor to its dependencies, and from fields to their dependencies.
 */
public final class LogoutService$$InjectAdapter extends Binding<LogoutService>
    implements Provider<LogoutService>, MembersInjector<LogoutService> {
  /**
   * Each field holds the resolved binding whose get() supplies the LogoutService field of the same
   * name.
   */
  private Binding<LoginRemoteClient> loginClient;
  private Binding<BaseDao> mDbManager;
  private Binding<PreferenceUtils> preferences;
  private Binding<ContextUtils> contextUtils;
  private Binding<GcmRemoteClient> gcmClient;
  private Binding<ToastUtils> toastUtils;
  /**
   * Injects the members that LogoutService inherits from InjectingIntentService.
   */
  private Binding<InjectingIntentService> supertype;

  public LogoutService$$InjectAdapter() {
    // The arguments are the provider key, the members-injection key, false so the binding is not a
    // singleton and each get() creates a new instance, and the class that requires the binding.
    super("com.calritia.app.bsafe.services.LogoutService", "members/com.calritia.app.bsafe.services.LogoutService", false, LogoutService.class);
  }

  /**
   * Used internally to link bindings/providers together at runtime
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    loginClient = (Binding<LoginRemoteClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.LoginRemoteClient", LogoutService.class, getClass().getClassLoader());
    mDbManager = (Binding<BaseDao>) linker.requestBinding("com.calritia.app.bsafe.dao.BaseDao", LogoutService.class, getClass().getClassLoader());
    preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", LogoutService.class, getClass().getClassLoader());
    contextUtils = (Binding<ContextUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ContextUtils", LogoutService.class, getClass().getClassLoader());
    gcmClient = (Binding<GcmRemoteClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.GcmRemoteClient", LogoutService.class, getClass().getClassLoader());
    toastUtils = (Binding<ToastUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ToastUtils", LogoutService.class, getClass().getClassLoader());
    // The trailing false and true tell the linker that the supertype need not have injectable
    // members and that the binding comes from a library.
    supertype = (Binding<InjectingIntentService>) linker.requestBinding("members/com.fizzbuzz.android.dagger.InjectingIntentService", LogoutService.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because construction takes no arguments; every dependency is a
    // member injection.
    injectMembersBindings.add(loginClient);
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(preferences);
    injectMembersBindings.add(contextUtils);
    injectMembersBindings.add(gcmClient);
    injectMembersBindings.add(toastUtils);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<LogoutService>}.
   */
  @Override public LogoutService get() {
    LogoutService result = new LogoutService();
    // Fields are set after construction, so the constructor cannot use them.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code Provider<LogoutService>}.
   */
  @Override public void injectMembers(LogoutService object) {
    object.loginClient = loginClient.get();
    object.mDbManager = mDbManager.get();
    object.preferences = preferences.get();
    object.contextUtils = contextUtils.get();
    object.gcmClient = gcmClient.get();
    object.toastUtils = toastUtils.get();
    // Subclass fields are set first, then inherited members.
    supertype.injectMembers(object);
  }

}
