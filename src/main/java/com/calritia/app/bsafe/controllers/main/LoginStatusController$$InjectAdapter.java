/*
 * Supplies LoginStatusController instances to the Dagger graph and injects their inherited
 * BaseController members. attach resolves one binding for each of the six constructor parameters,
 * among them Activity and Context, plus a members binding for BaseController. The fields start
 * null, so get must only run after attach.
 */
package com.calritia.app.bsafe.controllers.main;

import android.app.Activity;
import android.content.Context;

import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.StringsUtils;
import com.calritia.app.bsafe.util.ToastUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginStatusController$$InjectAdapter extends Binding<LoginStatusController> implements Provider<LoginStatusController>, MembersInjector<LoginStatusController> {
  private Binding<Activity> activity;
  private Binding<Context> context;
  private Binding<AlarmModel> alarmModel;
  private Binding<StringsUtils> stringsUtils;
  private Binding<PreferenceUtils> preferences;
  private Binding<ToastUtils> toastUtils;
  private Binding<BaseController> supertype;

  public LoginStatusController$$InjectAdapter() {
    // The true argument marks the binding as a singleton, matching @Singleton on the controller.
    super("com.calritia.app.bsafe.controllers.main.LoginStatusController", "members/com.calritia.app.bsafe.controllers.main.LoginStatusController", true, LoginStatusController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", LoginStatusController.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", LoginStatusController.class, getClass().getClassLoader());
    alarmModel = (Binding<AlarmModel>) linker.requestBinding("com.calritia.app.bsafe.models.AlarmModel", LoginStatusController.class, getClass().getClassLoader());
    stringsUtils = (Binding<StringsUtils>) linker.requestBinding("com.calritia.app.bsafe.util.StringsUtils", LoginStatusController.class, getClass().getClassLoader());
    preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", LoginStatusController.class, getClass().getClassLoader());
    toastUtils = (Binding<ToastUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ToastUtils", LoginStatusController.class, getClass().getClassLoader());
    // Requested with the first extra flag false, so BaseController needs no injectable members of
    // its own for linking to succeed.
    supertype = (Binding<BaseController>) linker.requestBinding("members/com.calritia.app.bsafe.controllers.main.BaseController", LoginStatusController.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies of this type to {@code getBindings} and
   * {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activity);
    getBindings.add(context);
    getBindings.add(alarmModel);
    getBindings.add(stringsUtils);
    getBindings.add(preferences);
    getBindings.add(toastUtils);
    // The supertype goes into the members set because it is used only by injectMembers, never to
    // build an object.
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoginStatusController get() {
    // Arguments follow the constructor order: activity, context, alarm model, strings utility,
    // preferences, toasts. Activity and Context are separate keys, so the graph may supply
    // different objects for them.
    LoginStatusController result = new LoginStatusController(activity.get(), context.get(), alarmModel.get(), stringsUtils.get(), preferences.get(), toastUtils.get());
    // Needed because the constructor does not fill BaseController's injected members.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginStatusController object) {
    supertype.injectMembers(object);
  }

}
