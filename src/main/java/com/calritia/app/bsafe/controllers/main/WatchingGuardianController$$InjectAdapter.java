/*
 * Dagger 1 binding that creates WatchingGuardianController and fills its injected fields. attach
 * asks the linker for one binding per injected field, plus a members binding for BaseController.
 * getDependencies reports all of them as members-injection dependencies. get builds the controller
 * with its no-argument constructor and passes it to injectMembers, which copies each binding's
 * value into the matching field and then lets the BaseController binding fill the inherited
 * fields. attach must run before get or injectMembers, because the binding fields stay null until
 * then.
 */
package com.calritia.app.bsafe.controllers.main;

import com.calritia.app.bsafe.listeners.ActionBarListener;
import com.calritia.app.bsafe.listeners.SendMessageToService;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.util.CalritiaMediaPlayer;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.StringsUtils;
import com.calritia.app.bsafe.util.ToastUtils;
import com.calritia.app.bsafe.workers.AlarmWorker;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as both provider and members injector, so one adapter serves a request for a new controller
 * and a request to inject an existing one.
 */
public final class WatchingGuardianController$$InjectAdapter
    extends Binding<WatchingGuardianController> implements Provider<WatchingGuardianController>, MembersInjector<WatchingGuardianController> {
  /**
   * Each Binding field holds the linker's binding for the controller field of the same name;
   * userStatusServiceController has no binding here, because the controller receives it through
   * its setter.
   */
  private Binding<ActionBarListener> actionBarListener;
  private Binding<AlarmModel> alarmModel;
  private Binding<DialogController> dialogController;
  private Binding<FragmentController> fragmentController;
  private Binding<SendMessageToService> positionServiceController;
  private Binding<AlarmWorker> alarmWorker;
  private Binding<CalritiaMediaPlayer> calritiaMediaPlayer;
  private Binding<PreferenceUtils> preferences;
  private Binding<ToastUtils> toastUtils;
  private Binding<StringsUtils> stringsUtils;
  /**
   * Injects the fields declared on BaseController, which this adapter does not set itself.
   */
  private Binding<BaseController> supertype;

  public WatchingGuardianController$$InjectAdapter() {
    // The first key is the provide key and the members/ key is the injection key; true marks the
    // binding as a singleton, matching the controller's @Singleton, and the class is recorded as
    // the requirer.
    super("com.calritia.app.bsafe.controllers.main.WatchingGuardianController", "members/com.calritia.app.bsafe.controllers.main.WatchingGuardianController", true, WatchingGuardianController.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are fully qualified class names; the controller class is passed as the one requiring
    // the binding, and this adapter's class loader is used to load the target types.
    actionBarListener = (Binding<ActionBarListener>) linker.requestBinding("com.calritia.app.bsafe.listeners.ActionBarListener", WatchingGuardianController.class, getClass().getClassLoader());
    alarmModel = (Binding<AlarmModel>) linker.requestBinding("com.calritia.app.bsafe.models.AlarmModel", WatchingGuardianController.class, getClass().getClassLoader());
    dialogController = (Binding<DialogController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.DialogController", WatchingGuardianController.class, getClass().getClassLoader());
    fragmentController = (Binding<FragmentController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.FragmentController", WatchingGuardianController.class, getClass().getClassLoader());
    positionServiceController = (Binding<SendMessageToService>) linker.requestBinding("com.calritia.app.bsafe.listeners.SendMessageToService", WatchingGuardianController.class, getClass().getClassLoader());
    alarmWorker = (Binding<AlarmWorker>) linker.requestBinding("com.calritia.app.bsafe.workers.AlarmWorker", WatchingGuardianController.class, getClass().getClassLoader());
    calritiaMediaPlayer = (Binding<CalritiaMediaPlayer>) linker.requestBinding("com.calritia.app.bsafe.util.CalritiaMediaPlayer", WatchingGuardianController.class, getClass().getClassLoader());
    preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", WatchingGuardianController.class, getClass().getClassLoader());
    toastUtils = (Binding<ToastUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ToastUtils", WatchingGuardianController.class, getClass().getClassLoader());
    stringsUtils = (Binding<StringsUtils>) linker.requestBinding("com.calritia.app.bsafe.util.StringsUtils", WatchingGuardianController.class, getClass().getClassLoader());
    // The members/ prefix requests BaseController's field injector rather than a provider; false
    // means BaseController need not declare injected members of its own.
    supertype = (Binding<BaseController>) linker.requestBinding("members/com.calritia.app.bsafe.controllers.main.BaseController", WatchingGuardianController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members set and none into getBindings, because construction
    // takes no arguments and all eleven bindings are used only while injecting fields.
    injectMembersBindings.add(actionBarListener);
    injectMembersBindings.add(alarmModel);
    injectMembersBindings.add(dialogController);
    injectMembersBindings.add(fragmentController);
    injectMembersBindings.add(positionServiceController);
    injectMembersBindings.add(alarmWorker);
    injectMembersBindings.add(calritiaMediaPlayer);
    injectMembersBindings.add(preferences);
    injectMembersBindings.add(toastUtils);
    injectMembersBindings.add(stringsUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public WatchingGuardianController get() {
    // The instance is built empty and completed by injectMembers before it is returned.
    WatchingGuardianController result = new WatchingGuardianController();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WatchingGuardianController object) {
    // Each value is resolved through its binding at injection time; the target fields are
    // package-private, so the adapter must share the controller's package to assign them.
    object.actionBarListener = actionBarListener.get();
    object.alarmModel = alarmModel.get();
    object.dialogController = dialogController.get();
    object.fragmentController = fragmentController.get();
    object.positionServiceController = positionServiceController.get();
    object.alarmWorker = alarmWorker.get();
    object.calritiaMediaPlayer = calritiaMediaPlayer.get();
    object.preferences = preferences.get();
    object.toastUtils = toastUtils.get();
    object.stringsUtils = stringsUtils.get();
    // Inherited fields are injected last, after the controller's own ten fields.
    supertype.injectMembers(object);
  }

}
