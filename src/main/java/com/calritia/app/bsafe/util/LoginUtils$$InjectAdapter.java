package com.calritia.app.bsafe.util;

import com.calritia.app.bsafe.remote.clients.LoginRemoteClient;
import com.calritia.app.bsafe.remote.clients.UserRemoteClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link LoginUtils}'s fields. This specifies how the
 * injector should create and inject instances of {@code LoginUtils} objects.
 */
public final class LoginUtils$$InjectAdapter extends Binding<LoginUtils> implements MembersInjector<LoginUtils>, Provider<LoginUtils> {
  private Binding<ContextUtils> contextUtils;
  private Binding<UserRemoteClient> userClient;
  private Binding<LoginRemoteClient> loginClient;
  private Binding<MixPanelUtils> mixPanelUtils;
  private Binding<PreferenceUtils> preferences;

  public LoginUtils$$InjectAdapter() {
    // IS_SINGLETON: one LoginUtils is built, with its fields injected once, and shared.
    super("com.calritia.app.bsafe.util.LoginUtils", "members/com.calritia.app.bsafe.util.LoginUtils", IS_SINGLETON, LoginUtils.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // Keys are fully qualified type names and must match the declared types of the injected
    // fields.
    contextUtils = (Binding<ContextUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ContextUtils", LoginUtils.class, getClass().getClassLoader());
    userClient = (Binding<UserRemoteClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.UserRemoteClient", LoginUtils.class, getClass().getClassLoader());
    loginClient = (Binding<LoginRemoteClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.LoginRemoteClient", LoginUtils.class, getClass().getClassLoader());
    mixPanelUtils = (Binding<MixPanelUtils>) linker.requestBinding("com.calritia.app.bsafe.util.MixPanelUtils", LoginUtils.class, getClass().getClassLoader());
    preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", LoginUtils.class, getClass().getClassLoader());
  }

  /**
   * Adds the field bindings of {@code LoginUtils} to the members-injection dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextUtils);
    injectMembersBindings.add(userClient);
    injectMembersBindings.add(loginClient);
    injectMembersBindings.add(mixPanelUtils);
    injectMembersBindings.add(preferences);
  }

  /**
   * Creates the injectable {@code LoginUtils} object and populates its fields.
   */
  @Override public LoginUtils get() {
    // Built with the no-arg constructor, then filled in. The fields stay null until injectMembers
    // runs.
    LoginUtils result = new LoginUtils();
     injectMembers(result);
    return result;
  }

  /**
   * Populates the fields of {@code object} with linked dependencies.
   */
  @Override public void injectMembers(LoginUtils object) {
    object.contextUtils = contextUtils.get();
    object.userClient = userClient.get();
    object.loginClient = loginClient.get();
    object.mixPanelUtils = mixPanelUtils.get();
    object.preferences = preferences.get();
  }
}
