/*
 * Lets the Dagger object graph build UserRemoteClient. attach looks up bindings for the two
 * constructor arguments and for the members of the BaseRemoteClient superclass, and
 * getDependencies reports them to the graph. get constructs the client and then injects the
 * superclass members. attach must run before get or injectMembers, because the binding fields stay
 * null until it does.
 */
package com.calritia.app.bsafe.remote.clients;

import com.calritia.app.bsafe.util.HttpManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * injectable class for UserRemoteClient
 */
public final class UserRemoteClient$$InjectAdapter extends
		Binding<UserRemoteClient> implements Provider<UserRemoteClient>,
		MembersInjector<UserRemoteClient> {
	private Binding<HttpManager> httpManager;
	private Binding<LoginRemoteClient> loginClient;
	private Binding<BaseRemoteClient> supertype;

	public UserRemoteClient$$InjectAdapter() {
		// The first key names the provided type and the second its members; the true flag marks
		// this binding as a singleton, which matches @Singleton on UserRemoteClient.
		super("com.calritia.app.bsafe.remote.clients.UserRemoteClient",
				"members/com.calritia.app.bsafe.remote.clients.UserRemoteClient",
				true, UserRemoteClient.class);
	}

	/**
	 * attach binding
	 */
	@Override
	public void attach(Linker linker) {
		httpManager = (Binding<HttpManager>) linker.requestBinding(
				"com.calritia.app.bsafe.util.HttpManager",
				UserRemoteClient.class, getClass().getClassLoader());
		loginClient = (Binding<LoginRemoteClient>) linker.requestBinding(
				"com.calritia.app.bsafe.remote.clients.LoginRemoteClient",
				UserRemoteClient.class, getClass().getClassLoader());
		// The "members/" key asks for field injection of the superclass, not for an instance of
		// it.
		supertype = (Binding<BaseRemoteClient>) linker.requestBinding(
				"members/com.calritia.app.bsafe.remote.clients.BaseRemoteClient",
				UserRemoteClient.class, getClass().getClassLoader(), false,
				true);
	}

	/**
	 * register dependencies
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		// Constructor arguments go into getBindings, while the superclass members binding goes
		// into injectMembersBindings, so the graph checks both kinds.
		getBindings.add(httpManager);
		getBindings.add(loginClient);
		injectMembersBindings.add(supertype);
	}

	/**
	 * create injected instance
	 */
	@Override
	public UserRemoteClient get() {
		// The arguments follow the constructor's order: HttpManager, then LoginRemoteClient.
		UserRemoteClient result = new UserRemoteClient(httpManager.get(),
				loginClient.get());
		// Field injection runs after construction, so BaseRemoteClient's injected members are set
		// before the client is handed out.
		injectMembers(result);
		return result;
	}

	/**
	 * injection of dependencies
	 */
	@Override
	public void injectMembers(UserRemoteClient object) {
		supertype.injectMembers(object);
	}

}
