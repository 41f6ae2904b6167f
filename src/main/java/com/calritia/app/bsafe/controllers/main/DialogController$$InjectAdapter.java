/*
 * Dagger binding for DialogController. attach asks the Linker for bindings of the five injected
 * field types and for BaseController's members binding. getDependencies reports all six as
 * member-injection dependencies. get builds a DialogController with its no-argument constructor
 * and fills its fields. attach must run before get or injectMembers, because both read the Binding
 * fields it sets.
 */
package com.calritia.app.bsafe.controllers.main;

import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.models.GuardianModel;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.util.StatusUtils;
import com.calritia.app.bsafe.util.StringsUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Provides Dagger a means to obtain its constructor dependencies. This
 * provides instances of this class to other {@code Injectables} when they
 * have a dependency on an instance of this one.
 */
public final class DialogController$$InjectAdapter extends Binding<DialogController> implements Provider<DialogController>, MembersInjector<DialogController> 
{
	private Binding<StatusUtils> statusUtils;
	private Binding<StringsUtils> stringsUtils;
	private Binding<AlarmModel> alarmModel;
	private Binding<GuardianModel> guardianModel;
	private Binding<UserStatusSingleton> userStatusSingleton;
	private Binding<BaseController> supertype;

	public DialogController$$InjectAdapter()
	{
		// Gives the provision key (the class name) and the members key (the same name with a
		// members/ prefix); the true flag marks the binding as a singleton, matching the
		// @Singleton on DialogController.
		super("com.calritia.app.bsafe.controllers.main.DialogController", "members/com.calritia.app.bsafe.controllers.main.DialogController", true, DialogController.class);
	}

	@Override
	public void attach(Linker linker)
	{
		statusUtils = (Binding<StatusUtils>) linker.requestBinding("com.calritia.app.bsafe.util.StatusUtils", DialogController.class, getClass().getClassLoader());
		stringsUtils = (Binding<StringsUtils>) linker.requestBinding("com.calritia.app.bsafe.util.StringsUtils", DialogController.class, getClass().getClassLoader());
		alarmModel = (Binding<AlarmModel>) linker.requestBinding("com.calritia.app.bsafe.models.AlarmModel", DialogController.class, getClass().getClassLoader());
		guardianModel = (Binding<GuardianModel>) linker.requestBinding("com.calritia.app.bsafe.models.GuardianModel", DialogController.class, getClass().getClassLoader());
		userStatusSingleton = (Binding<UserStatusSingleton>) linker.requestBinding("com.calritia.app.bsafe.singletons.UserStatusSingleton", DialogController.class, getClass().getClassLoader());
		// The trailing false and true are Dagger's mustHaveInjections and library flags;
		// BaseController declares no @Inject members of its own.
		supertype = (Binding<BaseController>) linker.requestBinding("members/com.calritia.app.bsafe.controllers.main.BaseController", DialogController.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
	{
		injectMembersBindings.add(statusUtils);
		injectMembersBindings.add(stringsUtils);
		injectMembersBindings.add(alarmModel);
		injectMembersBindings.add(guardianModel);
		injectMembersBindings.add(userStatusSingleton);
		injectMembersBindings.add(supertype);
	}

	@Override
	public DialogController get()
	{
		DialogController result = new DialogController();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(DialogController object)
	{
		// The target fields are package-private, so only code in this package, like this adapter,
		// can assign them.
		object.statusUtils = statusUtils.get();
		object.stringsUtils = stringsUtils.get();
		object.alarmModel = alarmModel.get();
		object.guardianModel = guardianModel.get();
		object.userStatusSingleton = userStatusSingleton.get();
		// Runs after this class's own fields are set, so the BaseController binding handles the
		// superclass part last.
		supertype.injectMembers(object);
	}

}
