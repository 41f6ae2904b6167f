/*
 * Supplies SendPosition objects to Dagger's object graph. attach looks up one binding per injected
 * field through the Linker, and getDependencies reports those bindings as members-injection
 * dependencies. get and injectMembers then read each binding and write its value into the matching
 * package-visible field. attach must run before get or injectMembers, because the binding fields
 * stay null until then.
 */
package com.calritia.app.bsafe.runnables;

import android.content.ContentResolver;

import com.calritia.app.bsafe.remote.clients.AlarmRestClient;
import com.calritia.app.bsafe.util.LocationUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.calritia.app.bsafe.runnables.SendPosition}.
 */
public final class SendPosition$$InjectAdapter extends Binding<SendPosition> implements
		Provider<SendPosition>, MembersInjector<SendPosition> {
	private Binding<PreferenceUtils> preferences;
	private Binding<AlarmRestClient> alarmRestClient;
	private Binding<LocationUtils> locationUtils;
	private Binding<ContentResolver> resolver;

	public SendPosition$$InjectAdapter() {
		// The first key is used to provide the type and the second to inject its members; false
		// marks the binding as not a singleton, so every get call builds a new SendPosition.
		super("com.calritia.app.bsafe.runnables.SendPosition",
				"members/com.calritia.app.bsafe.runnables.SendPosition", false,
				SendPosition.class);
	}

	/**
	 * Links this binding to its dependencies.
	 */
	@Override
	public void attach(final Linker linker) {
		// Each lookup names the dependency by its fully qualified key and passes SendPosition as
		// the class that requires it.
		preferences = (Binding<PreferenceUtils>) linker.requestBinding(
				"com.calritia.app.bsafe.util.PreferenceUtils",
				SendPosition.class, getClass().getClassLoader());
		alarmRestClient = (Binding<AlarmRestClient>) linker.requestBinding(
				"com.calritia.app.bsafe.remote.clients.AlarmRestClient",
				SendPosition.class, getClass().getClassLoader());
		locationUtils = (Binding<LocationUtils>) linker.requestBinding(
				"com.calritia.app.bsafe.util.LocationUtils",
				SendPosition.class, getClass().getClassLoader());
		resolver = (Binding<ContentResolver>) linker.requestBinding(
				"android.content.ContentResolver",
				SendPosition.class, getClass().getClassLoader());
	}

	/**
	 * Append the binding's dependencies, which come from both "getDependencies"
	 * and "injectMembers".
	 */
	@Override
	public void getDependencies(final Set<Binding<?>> getBindings,
			final Set<Binding<?>> injectMembersBindings) {
		// All four bindings go into the members-injection set and none into getBindings, because
		// SendPosition has only its implicit no-argument constructor and receives every dependency
		// as a field.
		injectMembersBindings.add(preferences);
		injectMembersBindings.add(alarmRestClient);
		injectMembersBindings.add(locationUtils);
		injectMembersBindings.add(resolver);
	}

	/**
	 * Instantiates and injects a new instance.
	 */
	@Override
	public SendPosition get() {
		// No field is set by construction, so the object is unusable until injectMembers has
		// filled all four.
		SendPosition result = new SendPosition();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects the members of the given instance.
	 */
	@Override
	public void injectMembers(final SendPosition object) {
		object.preferences = preferences.get();
		object.alarmRestClient = alarmRestClient.get();
		object.locationUtils = locationUtils.get();
		object.resolver = resolver.get();
	}
}
