/*
 * Lets the Dagger object graph build VideoRemoteClient. attach resolves HttpManager for the
 * constructor and the members binding of the BaseRemoteClient superclass. getDependencies reports
 * both, and get constructs the client and then injects the superclass members. attach must run
 * before get, since the binding fields stay null until then.
 */
package com.calritia.app.bsafe.remote.clients;

import com.calritia.app.bsafe.util.HttpManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * injectable class for VideoRemoteClient
 */
public final class VideoRemoteClient$$InjectAdapter extends
		Binding<VideoRemoteClient> implements Provider<VideoRemoteClient>,
		MembersInjector<VideoRemoteClient> {
	private Binding<HttpManager> httpManager;
	private Binding<BaseRemoteClient> supertype;

	public VideoRemoteClient$$InjectAdapter() {
		// The true flag marks this binding as a singleton, which matches @Singleton on
		// VideoRemoteClient.
		super("com.calritia.app.bsafe.remote.clients.VideoRemoteClient",
				"members/com.calritia.app.bsafe.remote.clients.VideoRemoteClient",
				true, VideoRemoteClient.class);
	}

	/**
	 * attach binding
	 */
	@Override
	public void attach(Linker linker) {
		httpManager = (Binding<HttpManager>) linker.requestBinding(
				"com.calritia.app.bsafe.util.HttpManager",
				VideoRemoteClient.class, getClass().getClassLoader());
		// The "members/" key requests superclass field injection rather than an instance.
		supertype = (Binding<BaseRemoteClient>) linker.requestBinding(
				"members/com.calritia.app.bsafe.remote.clients.BaseRemoteClient",
				VideoRemoteClient.class, getClass().getClassLoader(), false,
				true);
	}

	/**
	 * register dependencies
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		getBindings.add(httpManager);
		injectMembersBindings.add(supertype);
	}

	/**
	 * create injected instance
	 */
	@Override
	public VideoRemoteClient get() {
		VideoRemoteClient result = new VideoRemoteClient(httpManager.get());
		// Superclass members are injected before the new client is returned.
		injectMembers(result);
		return result;
	}

	/**
	 * injection of dependencies
	 */
	@Override
	public void injectMembers(VideoRemoteClient object) {
		supertype.injectMembers(object);
	}

}
