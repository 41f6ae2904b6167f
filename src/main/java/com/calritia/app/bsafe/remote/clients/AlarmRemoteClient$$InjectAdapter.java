/*
 * Dagger adapter that creates AlarmRemoteClient instances. attach resolves bindings for the
 * HttpManager and LoginRemoteClient constructor arguments and for the BaseRemoteClient members.
 * getDependencies reports those bindings to the object graph, and get builds the client and then
 * runs member injection. attach has to run first, because the binding fields stay null until it
 * does.
 */
package com.calritia.app.bsafe.remote.clients;

import com.calritia.app.bsafe.util.HttpManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AlarmRemoteClient$$InjectAdapter extends Binding<AlarmRemoteClient>
    implements Provider<AlarmRemoteClient>, MembersInjector<AlarmRemoteClient> {
  private Binding<HttpManager> httpManager;
  private Binding<LoginRemoteClient> loginClient;
  private Binding<BaseRemoteClient> supertype;

  public AlarmRemoteClient$$InjectAdapter() {
    // The third argument is the singleton flag, which matches the @Singleton annotation on
    // AlarmRemoteClient.
    super("com.calritia.app.bsafe.remote.clients.AlarmRemoteClient", "members/com.calritia.app.bsafe.remote.clients.AlarmRemoteClient", true, AlarmRemoteClient.class);
  }

  @Override
  public void attach(Linker linker) {
    httpManager = (Binding<HttpManager>) linker.requestBinding("com.calritia.app.bsafe.util.HttpManager", AlarmRemoteClient.class, getClass().getClassLoader());
    loginClient = (Binding<LoginRemoteClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.LoginRemoteClient", AlarmRemoteClient.class, getClass().getClassLoader());
    // The "members/" key links only the superclass's field injection. The trailing false lets
    // BaseRemoteClient have no injectable members of its own.
    supertype = (Binding<BaseRemoteClient>) linker.requestBinding("members/com.calritia.app.bsafe.remote.clients.BaseRemoteClient", AlarmRemoteClient.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(httpManager);
    getBindings.add(loginClient);
    // The supertype binding goes in the members-injection set because it is reached only through
    // injectMembers, never through get.
    injectMembersBindings.add(supertype);
  }

  @Override
  public AlarmRemoteClient get() {
    // The constructor runs first and member injection second, so the inherited fields are filled
    // on the finished object.
    AlarmRemoteClient result = new AlarmRemoteClient(httpManager.get(), loginClient.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AlarmRemoteClient object) {
    supertype.injectMembers(object);
  }
}
