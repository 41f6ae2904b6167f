/*
 * Dagger adapter that creates AlarmRestClient instances. attach requests bindings for the
 * qualified root URL string, the RestTemplate, the LoginRemoteClient and the BaseRestClient
 * members, and getDependencies lists them for the graph. get calls the constructor with those
 * values in order and then runs member injection, so attach must have run before get.
 */
package com.calritia.app.bsafe.remote.clients;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.springframework.web.client.RestTemplate;

public final class AlarmRestClient$$InjectAdapter extends Binding<AlarmRestClient>
    implements Provider<AlarmRestClient>, MembersInjector<AlarmRestClient> {
  private Binding<String> rootUrl;
  private Binding<RestTemplate> restTemplate;
  private Binding<LoginRemoteClient> loginClient;
  private Binding<BaseRestClient> supertype;

  public AlarmRestClient$$InjectAdapter() {
    super("com.calritia.app.bsafe.remote.clients.AlarmRestClient", "members/com.calritia.app.bsafe.remote.clients.AlarmRestClient", true, AlarmRestClient.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the RootUrl qualifier, so it resolves the String provided under that
    // annotation and not an unqualified String.
    rootUrl = (Binding<String>) linker.requestBinding("@com.calritia.app.bsafe.module.BsafeModule$RootUrl()/java.lang.String", AlarmRestClient.class, getClass().getClassLoader());
    restTemplate = (Binding<RestTemplate>) linker.requestBinding("org.springframework.web.client.RestTemplate", AlarmRestClient.class, getClass().getClassLoader());
    loginClient = (Binding<LoginRemoteClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.LoginRemoteClient", AlarmRestClient.class, getClass().getClassLoader());
    // This is a members-only key with no required injections, used only from injectMembers.
    supertype = (Binding<BaseRestClient>) linker.requestBinding("members/com.calritia.app.bsafe.remote.clients.BaseRestClient", AlarmRestClient.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(rootUrl);
    getBindings.add(restTemplate);
    getBindings.add(loginClient);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AlarmRestClient get() {
    // The argument order must match the constructor's (rootUrl, restTemplate, loginClient), which
    // passes them to the superclass in the reverse order.
    AlarmRestClient result = new AlarmRestClient(rootUrl.get(), restTemplate.get(), loginClient.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AlarmRestClient object) {
    supertype.injectMembers(object);
  }
}
