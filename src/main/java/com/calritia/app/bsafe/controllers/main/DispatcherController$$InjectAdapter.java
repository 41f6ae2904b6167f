/*
 * Supplies Dagger 1 with a hand-written binding for DispatcherController, so the object graph can
 * build one without reflection. The linker first calls attach, which looks up one binding per
 * constructor argument by its fully qualified type name, plus a members binding for the
 * BaseController superclass. getDependencies then reports those bindings so the graph can be
 * checked and ordered. get builds the controller from the resolved arguments and then runs
 * superclass member injection on it.
 */
package com.calritia.app.bsafe.controllers.main;

import android.app.Activity;
import android.content.Context;

import com.calritia.app.bsafe.models.AlarmModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * The class acts as both the Provider that creates instances and the MembersInjector that fills an
 * existing instance, and Dagger can use either role.
 */
public final class DispatcherController$$InjectAdapter extends Binding<DispatcherController> implements Provider<DispatcherController>, MembersInjector<DispatcherController> {
  private Binding<Activity> activity;
  private Binding<Context> context;
  private Binding<AlarmModel> alarmModel;
  private Binding<SosAlarmController> sosAlarmController;
  private Binding<FollowMeController> followMeController;
  private Binding<ImHereController> imHereController;
  private Binding<TimerController> timerController;
  private Binding<WatchingGuardianController> watchingGuardianController;
  private Binding<LoginStatusController> loginStatusController;
  private Binding<FragmentController> fragmentController;
  /**
   * Unlike the other fields, this one injects BaseController's members into an existing object and
   * never constructs anything.
   */
  private Binding<BaseController> supertype;

  public DispatcherController$$InjectAdapter() {
    // The first key is the provide key (plain class name) and the second is the members key with
    // the "members/" prefix; true marks the binding as a singleton, matching the @Singleton
    // annotation on DispatcherController.
    super("com.calritia.app.bsafe.controllers.main.DispatcherController", "members/com.calritia.app.bsafe.controllers.main.DispatcherController", true, DispatcherController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each lookup is requested on behalf of DispatcherController and uses this adapter's class
    // loader; every field stays null until attach runs.
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", DispatcherController.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", DispatcherController.class, getClass().getClassLoader());
    alarmModel = (Binding<AlarmModel>) linker.requestBinding("com.calritia.app.bsafe.models.AlarmModel", DispatcherController.class, getClass().getClassLoader());
    sosAlarmController = (Binding<SosAlarmController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.SosAlarmController", DispatcherController.class, getClass().getClassLoader());
    followMeController = (Binding<FollowMeController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.FollowMeController", DispatcherController.class, getClass().getClassLoader());
    imHereController = (Binding<ImHereController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.ImHereController", DispatcherController.class, getClass().getClassLoader());
    timerController = (Binding<TimerController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.TimerController", DispatcherController.class, getClass().getClassLoader());
    watchingGuardianController = (Binding<WatchingGuardianController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.WatchingGuardianController", DispatcherController.class, getClass().getClassLoader());
    loginStatusController = (Binding<LoginStatusController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.LoginStatusController", DispatcherController.class, getClass().getClassLoader());
    fragmentController = (Binding<FragmentController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.FragmentController", DispatcherController.class, getClass().getClassLoader());
    // The "members/" key asks for BaseController's field-injection binding instead of a provider
    // for BaseController itself.
    supertype = (Binding<BaseController>) linker.requestBinding("members/com.calritia.app.bsafe.controllers.main.BaseController", DispatcherController.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather all dependencies of the given binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into getBindings, while the superclass members binding goes into
    // injectMembersBindings, because only its injectMembers is ever called.
    getBindings.add(activity);
    getBindings.add(context);
    getBindings.add(alarmModel);
    getBindings.add(sosAlarmController);
    getBindings.add(followMeController);
    getBindings.add(imHereController);
    getBindings.add(timerController);
    getBindings.add(watchingGuardianController);
    getBindings.add(loginStatusController);
    getBindings.add(fragmentController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DispatcherController get() {
    // The argument order must match the DispatcherController constructor parameters one for one;
    // calling get before attach would throw a NullPointerException on the first null binding.
    DispatcherController result = new DispatcherController(activity.get(), context.get(), alarmModel.get(), sosAlarmController.get(), followMeController.get(), imHereController.get(), timerController.get(), watchingGuardianController.get(), loginStatusController.get(), fragmentController.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DispatcherController object) {
    // Only the superclass members binding is applied here, so any fields injected into
    // DispatcherController come from BaseController.
    supertype.injectMembers(object);
  }

}
