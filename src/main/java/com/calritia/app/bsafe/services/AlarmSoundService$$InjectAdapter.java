/*
 * Supplies AlarmSoundService to Dagger. attach looks up bindings for the three injected fields and
 * a members-only binding for InjectingService, and getDependencies reports all four. injectMembers
 * fills the fields, then hands the same object to the supertype binding. attach must run before
 * get or injectMembers.
 */
package com.calritia.app.bsafe.services;

import android.media.AudioManager;

import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.util.NotificationUtils;
import com.fizzbuzz.android.dagger.InjectingService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.calritia.app.bsafe.services.AlarmSoundService}.
 */
public final class AlarmSoundService$$InjectAdapter extends Binding<AlarmSoundService> 
implements Provider<AlarmSoundService>, MembersInjector<AlarmSoundService> {
	private Binding<AudioManager> mAudioManager;
	private Binding<NotificationUtils> notificationUtils;
	private Binding<UserStatusSingleton> userStatusSingleton;
	private Binding<InjectingService> supertype;

	public AlarmSoundService$$InjectAdapter() {
		// Not a singleton, so each get call returns a new AlarmSoundService.
		super("com.calritia.app.bsafe.services.AlarmSoundService",
				"members/com.calritia.app.bsafe.services.AlarmSoundService", false,
				AlarmSoundService.class);
	}

	/**
	 * Links this binding to its dependencies.
	 */
	@Override
	public void attach(final Linker linker) {
		mAudioManager = (Binding<AudioManager>) linker.requestBinding(
				"android.media.AudioManager",
				AlarmSoundService.class, getClass().getClassLoader());
		notificationUtils = (Binding<NotificationUtils>) linker.requestBinding(
				"com.calritia.app.bsafe.util.NotificationUtils",
				AlarmSoundService.class, getClass().getClassLoader());
		userStatusSingleton = (Binding<UserStatusSingleton>) linker.requestBinding(
				"com.calritia.app.bsafe.singletons.UserStatusSingleton",
				AlarmSoundService.class, getClass().getClassLoader());
		// The "members/" key asks for the binding that injects InjectingService's own fields
		// rather than one that constructs it; the two flags pass false for mustHaveInjections and
		// true for library.
		supertype = (Binding<InjectingService>) linker.requestBinding(
				"members/com.fizzbuzz.android.dagger.InjectingService",
				AlarmSoundService.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Append the binding's dependencies, which come from both "getDependencies"
	 * and "injectMembers".
	 */
	@Override
	public void getDependencies(final Set<Binding<?>> getBindings,
			final Set<Binding<?>> injectMembersBindings) {
		// The supertype binding is listed with the field bindings, because injectMembers relies on
		// it as well.
		injectMembersBindings.add(mAudioManager);
		injectMembersBindings.add(notificationUtils);
		injectMembersBindings.add(userStatusSingleton);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Instantiates and injects a new instance.
	 */
	@Override
	public AlarmSoundService get() {
		AlarmSoundService result = new AlarmSoundService();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects the members of the given instance, including those of its
	 * supertype.
	 */
	@Override
	public void injectMembers(final AlarmSoundService object) {
		// Subclass fields are set first, then InjectingService's fields through the supertype
		// binding on the same object.
		object.mAudioManager = mAudioManager.get();
		object.notificationUtils = notificationUtils.get();
		object.userStatusSingleton = userStatusSingleton.get();
		supertype.injectMembers(object);
	}
}
