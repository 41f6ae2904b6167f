/*
 * Builds FollowMeController instances for the Dagger object graph and fills in the fields they
 * inherit. attach looks up one binding per constructor argument, plus a members binding for
 * BaseController. getDependencies reports these bindings to the graph. get resolves each argument,
 * calls the constructor, then runs injectMembers, which hands the object to the BaseController
 * members binding. attach must run before get or injectMembers, because every binding field stays
 * null until it does.
 */
package com.calritia.app.bsafe.controllers.main;

import com.calritia.app.bsafe.listeners.ActionBarListener;
import com.calritia.app.bsafe.listeners.SendMessageToService;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.util.CalritiaMediaPlayer;
import com.calritia.app.bsafe.util.GuardianContentUtils;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.SmsGuardiansUtils;
import com.calritia.app.bsafe.util.ToastUtils;
import com.calritia.app.bsafe.workers.AlarmWorker;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves both as the provider that constructs a FollowMeController and as the members injector for
 * an existing one, and both paths end in the same BaseController members injection.
 */
public final class FollowMeController$$InjectAdapter extends Binding<FollowMeController> implements Provider<FollowMeController>, MembersInjector<FollowMeController> {
  /**
   * Each of these fields holds the resolved binding for one constructor argument, in the same
   * order as the constructor's parameters.
   */
  private Binding<android.app.Activity> activity;
  private Binding<android.content.Context> context;
  private Binding<AlarmModel> alarmModel;
  private Binding<ActionBarListener> actionBarListener;
  private Binding<FragmentController> fragmentController;
  private Binding<NetworkGpsController> networkGpsController;
  private Binding<SendMessageToService> sendMessageToService;
  private Binding<CalritiaMediaPlayer> calritiaMediaPlayer;
  private Binding<SmsGuardiansUtils> smsGuardiansUtils;
  private Binding<ToastUtils> toastUtils;
  private Binding<MixPanelUtils> mixpanelUtils;
  private Binding<PreferenceUtils> preferences;
  private Binding<UserStatusSingleton> userStatusSingleton;
  private Binding<AlarmWorker> alarmWorker;
  private Binding<GuardianContentUtils> guardianContentUtils;
  private Binding<BaseController> supertype;

  public FollowMeController$$InjectAdapter() {
    // The first key is the one used to ask for a FollowMeController and the second is its members
    // key; true marks the binding as a singleton, matching the @Singleton on the class, so the
    // graph hands out one shared instance.
    super("com.calritia.app.bsafe.controllers.main.FollowMeController", "members/com.calritia.app.bsafe.controllers.main.FollowMeController", true, FollowMeController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
   @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Every lookup names FollowMeController.class as the requester, so a missing binding is
    // reported against it, and uses this class's own loader to find the named types.
    activity = (Binding<android.app.Activity>)linker.requestBinding("android.app.Activity", FollowMeController.class, getClass().getClassLoader());
    context = (Binding<android.content.Context>)linker.requestBinding("android.content.Context", FollowMeController.class, getClass().getClassLoader());
    alarmModel = (Binding<AlarmModel>)linker.requestBinding("com.calritia.app.bsafe.models.AlarmModel", FollowMeController.class, getClass().getClassLoader());
    actionBarListener = (Binding<ActionBarListener>)linker.requestBinding("com.calritia.app.bsafe.listeners.ActionBarListener", FollowMeController.class, getClass().getClassLoader());
    fragmentController = (Binding<FragmentController>)linker.requestBinding("com.calritia.app.bsafe.controllers.main.FragmentController", FollowMeController.class, getClass().getClassLoader());
    networkGpsController = (Binding<NetworkGpsController>)linker.requestBinding("com.calritia.app.bsafe.controllers.main.NetworkGpsController", FollowMeController.class, getClass().getClassLoader());
    sendMessageToService = (Binding<SendMessageToService>)linker.requestBinding("com.calritia.app.bsafe.listeners.SendMessageToService", FollowMeController.class, getClass().getClassLoader());
    calritiaMediaPlayer = (Binding<CalritiaMediaPlayer>)linker.requestBinding("com.calritia.app.bsafe.util.CalritiaMediaPlayer", FollowMeController.class, getClass().getClassLoader());
    smsGuardiansUtils = (Binding<SmsGuardiansUtils>)linker.requestBinding("com.calritia.app.bsafe.util.SmsGuardiansUtils", FollowMeController.class, getClass().getClassLoader());
    toastUtils = (Binding<ToastUtils>)linker.requestBinding("com.calritia.app.bsafe.util.ToastUtils", FollowMeController.class, getClass().getClassLoader());
    mixpanelUtils = (Binding<MixPanelUtils>)linker.requestBinding("com.calritia.app.bsafe.util.MixPanelUtils", FollowMeController.class, getClass().getClassLoader());
    preferences = (Binding<PreferenceUtils>)linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", FollowMeController.class, getClass().getClassLoader());
    userStatusSingleton = (Binding<UserStatusSingleton>)linker.requestBinding("com.calritia.app.bsafe.singletons.UserStatusSingleton", FollowMeController.class, getClass().getClassLoader());
    alarmWorker = (Binding<AlarmWorker>)linker.requestBinding("com.calritia.app.bsafe.workers.AlarmWorker", FollowMeController.class, getClass().getClassLoader());
    guardianContentUtils = (Binding<GuardianContentUtils>)linker.requestBinding("com.calritia.app.bsafe.util.GuardianContentUtils", FollowMeController.class, getClass().getClassLoader());
    // Requested with false so BaseController is not required to have injectable members, and with
    // true so the linker treats this as a library binding and does not require it to be used.
    supertype = (Binding<BaseController>)linker.requestBinding("members/com.calritia.app.bsafe.controllers.main.BaseController", FollowMeController.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependencies for staticInjections and injectMembers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into getBindings because get resolves them for each new instance;
    // the supertype goes into injectMembersBindings because only injectMembers uses it.
    getBindings.add(activity);
    getBindings.add(context);
    getBindings.add(alarmModel);
    getBindings.add(actionBarListener);
    getBindings.add(fragmentController);
    getBindings.add(networkGpsController);
    getBindings.add(sendMessageToService);
    getBindings.add(calritiaMediaPlayer);
    getBindings.add(smsGuardiansUtils);
    getBindings.add(toastUtils);
    getBindings.add(mixpanelUtils);
    getBindings.add(preferences);
    getBindings.add(userStatusSingleton);
    getBindings.add(alarmWorker);
    getBindings.add(guardianContentUtils);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<FollowMeController>}.
   */
  @Override
  public FollowMeController get() {
    // The arguments must follow the constructor's parameter order, while the order of lookups in
    // attach does not matter.
    FollowMeController result = new FollowMeController(activity.get(), context.get(), alarmModel.get(), actionBarListener.get(), fragmentController.get(), networkGpsController.get(), sendMessageToService.get(), calritiaMediaPlayer.get(), smsGuardiansUtils.get(), toastUtils.get(), mixpanelUtils.get(), preferences.get(), userStatusSingleton.get(), alarmWorker.get(), guardianContentUtils.get());
    // Members injection runs before the instance is returned, so BaseController's fields are
    // already set by the time any caller uses the result.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<FollowMeController>}.
   */
  @Override
  public void injectMembers(FollowMeController object) {
    // FollowMeController declares no injected fields of its own, so all member injection goes
    // through the BaseController binding.
    supertype.injectMembers(object);
  }

}
