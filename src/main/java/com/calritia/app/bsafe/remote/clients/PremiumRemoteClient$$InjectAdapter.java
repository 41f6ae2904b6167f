/*
 * Lets Dagger build and inject PremiumRemoteClient. attach resolves bindings for the two
 * constructor arguments and for the members of BaseRestClient, and getDependencies reports them to
 * the graph. get then constructs the client and injects its inherited members. attach has to run
 * before get or injectMembers, because the binding fields stay null until then.
 */
package com.calritia.app.bsafe.remote.clients;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.springframework.web.client.RestTemplate;

/**
 * A Dagger adapter.
 */
public final class PremiumRemoteClient$$InjectAdapter extends Binding<PremiumRemoteClient> implements Provider<PremiumRemoteClient>, MembersInjector<PremiumRemoteClient> {
  private Binding<RestTemplate> restTemplate;
  private Binding<String> rootUrl;
  private Binding<BaseRestClient> supertype;

  public PremiumRemoteClient$$InjectAdapter() {
    // The true argument marks the binding as a singleton, matching @Singleton on the class.
    super("com.calritia.app.bsafe.remote.clients.PremiumRemoteClient", "members/com.calritia.app.bsafe.remote.clients.PremiumRemoteClient", true, PremiumRemoteClient.class);
  }

  @Override public void attach(Linker linker) {
    restTemplate = (Binding<RestTemplate>) linker.requestBinding("org.springframework.web.client.RestTemplate", PremiumRemoteClient.class, getClass().getClassLoader());
    // The key carries the RootUrl qualifier, so only the String bound under that annotation is
    // supplied.
    rootUrl = (Binding<String>) linker.requestBinding("@com.calritia.app.bsafe.module.BsafeModule$RootUrl()/java.lang.String", PremiumRemoteClient.class, getClass().getClassLoader());
    supertype = (Binding<BaseRestClient>) linker.requestBinding("members/com.calritia.app.bsafe.remote.clients.BaseRestClient", PremiumRemoteClient.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(restTemplate);
    getBindings.add(rootUrl);
    injectMembersBindings.add(supertype);
  }

  @Override public PremiumRemoteClient get() {
    // Constructor arguments are resolved first; superclass members are injected into the finished
    // object afterwards.
    PremiumRemoteClient result = new PremiumRemoteClient(restTemplate.get(), rootUrl.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(PremiumRemoteClient object) {
    supertype.injectMembers(object);
  }

}
