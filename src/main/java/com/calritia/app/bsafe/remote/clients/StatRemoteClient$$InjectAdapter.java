/*
 * Lets Dagger build and inject StatRemoteClient. attach resolves bindings for its HttpManager and
 * LoginRemoteClient arguments and for BaseRemoteClient's members, and getDependencies reports
 * them. get constructs the client from those bindings and then injects inherited members. attach
 * must run first, since every binding field is null until it does.
 */
package com.calritia.app.bsafe.remote.clients;

import com.calritia.app.bsafe.util.HttpManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger adapter.
 */
public final class StatRemoteClient$$InjectAdapter extends Binding<StatRemoteClient> implements Provider<StatRemoteClient>, MembersInjector<StatRemoteClient> {
  private Binding<HttpManager> httpManager;
  private Binding<LoginRemoteClient> loginClient;
  private Binding<BaseRemoteClient> supertype;

  public StatRemoteClient$$InjectAdapter() {
    // The true argument marks the binding as a singleton, matching @Singleton on the class.
    super("com.calritia.app.bsafe.remote.clients.StatRemoteClient", "members/com.calritia.app.bsafe.remote.clients.StatRemoteClient", true, StatRemoteClient.class);
  }

  @Override public void attach(Linker linker) {
    httpManager = (Binding<HttpManager>) linker.requestBinding("com.calritia.app.bsafe.util.HttpManager", StatRemoteClient.class, getClass().getClassLoader());
    // The client receives whatever LoginRemoteClient instance Dagger resolves for this key.
    loginClient = (Binding<LoginRemoteClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.LoginRemoteClient", StatRemoteClient.class, getClass().getClassLoader());
    supertype = (Binding<BaseRemoteClient>) linker.requestBinding("members/com.calritia.app.bsafe.remote.clients.BaseRemoteClient", StatRemoteClient.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(httpManager);
    getBindings.add(loginClient);
    injectMembersBindings.add(supertype);
  }

  @Override public StatRemoteClient get() {
    // Constructor injection first, then superclass members on the built object.
    StatRemoteClient result = new StatRemoteClient(httpManager.get(), loginClient.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(StatRemoteClient object) {
    supertype.injectMembers(object);
  }

}
