/*
 * Supplies Dagger with fully built UserStatusServiceController objects. attach asks the Linker for
 * a binding for each of the three constructor arguments, each of the nine injected fields and the
 * BaseMessengerServiceController members. getDependencies reports those bindings to the graph. get
 * calls the constructor and then runs injectMembers, which sets the fields and hands the
 * base-class members to the supertype binding. attach must run before get or injectMembers,
 * because both read the binding fields that attach sets.
 */
package com.calritia.app.bsafe.controllers.main;

import android.app.Activity;

import com.calritia.app.bsafe.listeners.ISlidingMainActivity;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.models.StatusModel;
import com.calritia.app.bsafe.models.UserStatusModel;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.util.PreferenceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves as both a Provider, which creates and injects a new instance, and a MembersInjector,
 * which only fills the fields of an instance that already exists.
 */
public final class UserStatusServiceController$$InjectAdapter extends Binding<UserStatusServiceController> implements Provider<UserStatusServiceController>, MembersInjector<UserStatusServiceController> {
  private Binding<Activity> activityBinding;
  private Binding<UserStatusModel> userStatusModelBinding;
  private Binding<StatusModel> statusModelBinding;
  private Binding<WatchingGuardianController> watchingGuardianControllerBinding;
  private Binding<TimerController> timerControllerBinding;
  private Binding<FollowMeController> followMeControllerBinding;
  private Binding<SosAlarmController> sosAlarmControllerBinding;
  private Binding<FragmentController> fragmentControllerBinding;
  private Binding<ISlidingMainActivity> iSlidingMainActivityBinding;
  private Binding<AlarmModel> alarmModelBinding;
  private Binding<PreferenceUtils> preferencesBinding;
  private Binding<UserStatusSingleton> userStatusBinding;
  /**
   * Uses a members-only key, so it is used only to inject fields declared in
   * BaseMessengerServiceController and never to construct anything.
   */
  private Binding<BaseMessengerServiceController> supertype;

  public UserStatusServiceController$$InjectAdapter() {
    // The first key identifies the constructor binding and the "members/" key identifies field
    // injection; true marks the binding as a singleton, which matches the @Singleton annotation on
    // the controller.
    super("com.calritia.app.bsafe.controllers.main.UserStatusServiceController", "members/com.calritia.app.bsafe.controllers.main.UserStatusServiceController", true, UserStatusServiceController.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each request is keyed by a fully qualified type name, names the controller as the type that
    // needs it, and loads through this adapter's class loader.
    activityBinding = (Binding<Activity>) linker.requestBinding("android.app.Activity", UserStatusServiceController.class, getClass().getClassLoader());
    userStatusModelBinding = (Binding<UserStatusModel>) linker.requestBinding("com.calritia.app.bsafe.models.UserStatusModel", UserStatusServiceController.class, getClass().getClassLoader());
    statusModelBinding = (Binding<StatusModel>) linker.requestBinding("com.calritia.app.bsafe.models.StatusModel", UserStatusServiceController.class, getClass().getClassLoader());
    watchingGuardianControllerBinding = (Binding<WatchingGuardianController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.WatchingGuardianController", UserStatusServiceController.class, getClass().getClassLoader());
    timerControllerBinding = (Binding<TimerController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.TimerController", UserStatusServiceController.class, getClass().getClassLoader());
    followMeControllerBinding = (Binding<FollowMeController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.FollowMeController", UserStatusServiceController.class, getClass().getClassLoader());
    sosAlarmControllerBinding = (Binding<SosAlarmController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.SosAlarmController", UserStatusServiceController.class, getClass().getClassLoader());
    fragmentControllerBinding = (Binding<FragmentController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.FragmentController", UserStatusServiceController.class, getClass().getClassLoader());
    iSlidingMainActivityBinding = (Binding<ISlidingMainActivity>) linker.requestBinding("com.calritia.app.bsafe.listeners.ISlidingMainActivity", UserStatusServiceController.class, getClass().getClassLoader());
    alarmModelBinding = (Binding<AlarmModel>) linker.requestBinding("com.calritia.app.bsafe.models.AlarmModel", UserStatusServiceController.class, getClass().getClassLoader());
    preferencesBinding = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", UserStatusServiceController.class, getClass().getClassLoader());
    userStatusBinding = (Binding<UserStatusSingleton>) linker.requestBinding("com.calritia.app.bsafe.singletons.UserStatusSingleton", UserStatusServiceController.class, getClass().getClassLoader());
    // The two extra flags relax the lookup, so the base class is not required to have injectable
    // members of its own.
    supertype = (Binding<BaseMessengerServiceController>) linker.requestBinding("members/com.calritia.app.bsafe.controllers.main.BaseMessengerServiceController", UserStatusServiceController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor arguments are listed as get dependencies because get needs them to call the
    // constructor, and the field and supertype bindings are listed as members-injection
    // dependencies.
    getBindings.add(activityBinding);
    getBindings.add(userStatusModelBinding);
    getBindings.add(statusModelBinding);
    injectMembersBindings.add(watchingGuardianControllerBinding);
    injectMembersBindings.add(timerControllerBinding);
    injectMembersBindings.add(followMeControllerBinding);
    injectMembersBindings.add(sosAlarmControllerBinding);
    injectMembersBindings.add(fragmentControllerBinding);
    injectMembersBindings.add(iSlidingMainActivityBinding);
    injectMembersBindings.add(alarmModelBinding);
    injectMembersBindings.add(preferencesBinding);
    injectMembersBindings.add(userStatusBinding);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UserStatusServiceController get() {
    // The fields are set only after the constructor returns, so the constructor cannot read any of
    // the nine injected fields and only has its three arguments.
    UserStatusServiceController result = new UserStatusServiceController(activityBinding.get(), userStatusModelBinding.get(), statusModelBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UserStatusServiceController object) {
    // The fields are read straight from bindings with no null check, so attach must already have
    // been called.
    object.watchingGuardianController = watchingGuardianControllerBinding.get();
    object.timerController = timerControllerBinding.get();
    object.followMeController = followMeControllerBinding.get();
    object.sosAlarmController = sosAlarmControllerBinding.get();
    object.fragmentController = fragmentControllerBinding.get();
    object.iSlidingMainActivity = iSlidingMainActivityBinding.get();
    object.alarmModel = alarmModelBinding.get();
    object.preferences = preferencesBinding.get();
    object.userStatus = userStatusBinding.get();
    // The base-class members are injected last, after every field declared in the subclass is set.
    supertype.injectMembers(object);
  }
}
