/*
 * Registers SlidingMainModule's provider methods with Dagger's runtime object graph. The
 * constructor gives Dagger the members-injection keys and the included module. getBindings then
 * adds one binding object per provider method, keyed by the provided type's class name. Bindings
 * that need an argument ask the Linker for an Activity or PositionServiceController binding in
 * attach, report it in getDependencies so the graph can be checked, and resolve it in get before
 * passing it to the matching module method. attach has to run before get, because the dependency
 * fields stay null until then.
 */
package com.calritia.app.bsafe.module;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.calritia.app.bsafe.controllers.main.PositionServiceController;
import com.calritia.app.bsafe.listeners.ActionBarListener;
import com.calritia.app.bsafe.listeners.ISlidingMainActivity;
import com.calritia.app.bsafe.listeners.SendMessageToService;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.models.GuardianModel;
import com.calritia.app.bsafe.models.LocationModel;
import com.calritia.app.bsafe.models.StatusModel;
import com.calritia.app.bsafe.models.UserStatusModel;
import com.calritia.app.bsafe.ui.fragments.BottomMenuFragment;
import com.calritia.app.bsafe.ui.view.WatchingView;
import com.fizzbuzz.android.dagger.InjectingActivityModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger finds this adapter by appending $$ModuleAdapter to the module's class name, so the two
 * class names have to stay in step.
 */
public final class SlidingMainModule$$ModuleAdapter extends ModuleAdapter<SlidingMainModule> {
  private static final String[] INJECTS = { "members/com.calritia.app.bsafe.menu.SlidingMainActivity", "members/com.calritia.app.bsafe.controllers.main.DispatcherController", "members/com.calritia.app.bsafe.controllers.main.DialogController", "members/com.calritia.app.bsafe.controllers.main.FollowMeController", "members/com.calritia.app.bsafe.controllers.main.ImHereController", "members/com.calritia.app.bsafe.controllers.main.TimerController", "members/com.calritia.app.bsafe.controllers.main.SosAlarmController", "members/com.calritia.app.bsafe.controllers.main.WatchingGuardianController", "members/com.calritia.app.bsafe.controllers.main.LoginStatusController", "members/com.calritia.app.bsafe.controllers.main.NetworkGpsController", "members/com.calritia.app.bsafe.controllers.main.FragmentController", "members/com.calritia.app.bsafe.controllers.main.UserStatusServiceController", "members/com.calritia.app.bsafe.controllers.main.PositionServiceController", "members/com.calritia.app.bsafe.controllers.main.TimerServiceController", "members/com.calritia.app.bsafe.controllers.main.sos.SoundAlarmController", "members/com.calritia.app.bsafe.ui.fragments.CalritiaSupportMapFragment", "members/com.calritia.app.bsafe.ui.fragments.SoundVideoMenuFragment", "members/com.calritia.app.bsafe.ui.fragments.BottomMenuFragment", "members/com.calritia.app.bsafe.ui.fragments.BackgroundTaskFragment", "members/com.calritia.app.bsafe.ui.fragments.dialogs.GuardiansSelectFragment", "members/com.calritia.app.bsafe.menu.MenuListFragment", "members/com.calritia.app.bsafe.models.AlarmModel", "members/com.calritia.app.bsafe.models.StatusModel", "members/com.calritia.app.bsafe.models.LocationModel", "members/com.calritia.app.bsafe.models.UserStatusModel", "members/com.calritia.app.bsafe.models.GuardianModel", "members/com.calritia.app.bsafe.tasks.RegisterGcmTask", "members/android.view.View", "members/com.calritia.app.bsafe.ui.view.WatchingView" };
  /**
   * Empty, so this module gives no class static field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {  };
  /**
   * InjectingActivityModule is brought into the graph together with this module.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] { InjectingActivityModule.class };

  public SlidingMainModule$$ModuleAdapter() {
    // Arguments run module class, injects, static injections, overrides, includes, complete,
    // library. This module does not override other bindings and is not a library. It is marked
    // incomplete, so it may depend on keys it does not provide itself, such as
    // android.app.Activity.
    super(SlidingMainModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override
  public void getBindings(BindingsGroup map, SlidingMainModule module) {
    map.contributeProvidesBinding("com.calritia.app.bsafe.ui.view.WatchingView", new ProvideWatchingViewProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.models.AlarmModel", new ProvideAlarmModelProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.models.GuardianModel", new ProvideGuardianModelProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.models.StatusModel", new ProvideStatusModelProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.models.LocationModel", new ProvideLocationModelProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.models.UserStatusModel", new ProvideUserStatusModelProvidesAdapter(module));
    map.contributeProvidesBinding("android.support.v4.app.FragmentManager", new ProvideFragmentManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.listeners.SendMessageToService", new ProvideSendMessageToServiceProvidesAdapter(module));
    // A nested interface is keyed by its binary name with a $ separator, not by the dotted source
    // name.
    map.contributeProvidesBinding("com.calritia.app.bsafe.ui.fragments.BottomMenuFragment$StartStopSosListener", new ProvideStartStopSosListenerProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.listeners.ActionBarListener", new ProvideActionBarListenerProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.listeners.ISlidingMainActivity", new ProvideISlidingMainActivityProvidesAdapter(module));
  }

  /**
   * A {@link dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}.
   * Do not corrupt the module state within this method as it might be executed during the graph validation phase.
   */
  public static final class ProvideWatchingViewProvidesAdapter extends ProvidesBinding<WatchingView> implements Provider<WatchingView> {
    /**
     * Module instance whose provider method this binding calls. The same instance is passed to
     * every binding created in getBindings.
     */
    private final SlidingMainModule module;
    /**
     * Assigned in attach and null before it.
     */
    private Binding<Activity> activity;

    public ProvideWatchingViewProvidesAdapter(SlidingMainModule module) {
      // The second argument is false, so this is not a singleton and every get() builds a fresh
      // WatchingView through the module.
      super("com.calritia.app.bsafe.ui.view.WatchingView", false, "com.calritia.app.bsafe.module.SlidingMainModule", "provideWatchingView");
      this.module = module;
      // Carries the module's library = false setting onto this binding.
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Names SlidingMainModule as the requester, so a missing Activity binding is reported
      // against this module. The cast is unchecked because requestBinding returns a binding of
      // unknown type.
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", SlidingMainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the Activity binding lets Dagger validate the graph and detect cycles. Only
      // getBindings is filled, because the value is obtained through get and not through member
      // injection.
      getBindings.add(activity);
    }

    @Override
    public WatchingView get() {
      // Resolves the Activity on each call and hands it to the module, so each view is built with
      // the graph's Activity.
      return module.provideWatchingView(activity.get());
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}.
   * Do not corrupt the module state within this method as it might be executed during the graph validation phase.
   */
  public static final class ProvideAlarmModelProvidesAdapter extends ProvidesBinding<AlarmModel> implements Provider<AlarmModel> {
    private final SlidingMainModule module;

    public ProvideAlarmModelProvidesAdapter(SlidingMainModule module) {
      // The second argument is true, so Dagger caches the result. provideAlarmModel runs at most
      // once per graph, and it returns the AlarmModel passed to the module's constructor.
      super("com.calritia.app.bsafe.models.AlarmModel", true, "com.calritia.app.bsafe.module.SlidingMainModule", "provideAlarmModel");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public AlarmModel get() {
      // Has no dependencies, so attach and getDependencies keep their base-class behaviour.
      return module.provideAlarmModel();
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}.
   * Do not corrupt the module state within this method as it might be executed during the graph validation phase.
   */
  public static final class ProvideGuardianModelProvidesAdapter extends ProvidesBinding<GuardianModel> implements Provider<GuardianModel> {
    private final SlidingMainModule module;

    public ProvideGuardianModelProvidesAdapter(SlidingMainModule module) {
      // Singleton like AlarmModel, and it hands out the GuardianModel passed to the module's
      // constructor.
      super("com.calritia.app.bsafe.models.GuardianModel", true, "com.calritia.app.bsafe.module.SlidingMainModule", "provideGuardianModel");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public GuardianModel get() {
      return module.provideGuardianModel();
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}.
   * Do not corrupt the module state within this method as it might be executed during the graph validation phase.
   */
  public static final class ProvideStatusModelProvidesAdapter extends ProvidesBinding<StatusModel> implements Provider<StatusModel> {
    private final SlidingMainModule module;

    public ProvideStatusModelProvidesAdapter(SlidingMainModule module) {
      // Singleton, so the StatusModel the module creates is built once and then shared by every
      // injection in this graph.
      super("com.calritia.app.bsafe.models.StatusModel", true, "com.calritia.app.bsafe.module.SlidingMainModule", "provideStatusModel");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public StatusModel get() {
      return module.provideStatusModel();
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}.
   * Do not corrupt the module state within this method as it might be executed during the graph validation phase.
   */
  public static final class ProvideLocationModelProvidesAdapter extends ProvidesBinding<LocationModel> implements Provider<LocationModel> {
    private final SlidingMainModule module;

    public ProvideLocationModelProvidesAdapter(SlidingMainModule module) {
      // Singleton, so the module's new LocationModel is created only on the first request.
      super("com.calritia.app.bsafe.models.LocationModel", true, "com.calritia.app.bsafe.module.SlidingMainModule", "provideLocationModel");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public LocationModel get() {
      return module.provideLocationModel();
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}.
   * Do not corrupt the module state within this method as it might be executed during the graph validation phase.
   */
  public static final class ProvideUserStatusModelProvidesAdapter extends ProvidesBinding<UserStatusModel> implements Provider<UserStatusModel> {
    private final SlidingMainModule module;

    public ProvideUserStatusModelProvidesAdapter(SlidingMainModule module) {
      // Singleton, so the module's new UserStatusModel is created only on the first request.
      super("com.calritia.app.bsafe.models.UserStatusModel", true, "com.calritia.app.bsafe.module.SlidingMainModule", "provideUserStatusModel");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public UserStatusModel get() {
      return module.provideUserStatusModel();
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}.
   * Do not corrupt the module state within this method as it might be executed during the graph validation phase.
   */
  public static final class ProvideFragmentManagerProvidesAdapter extends ProvidesBinding<FragmentManager> implements Provider<FragmentManager> {
    private final SlidingMainModule module;
    private Binding<Activity> activity;

    public ProvideFragmentManagerProvidesAdapter(SlidingMainModule module) {
      // Not a singleton, so each request fetches the support FragmentManager from the Activity
      // again.
      super("android.support.v4.app.FragmentManager", false, "com.calritia.app.bsafe.module.SlidingMainModule", "provideFragmentManager");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", SlidingMainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
    }

    @Override
    public FragmentManager get() {
      // The module throws ClassCastException here if the Activity is not a FragmentActivity.
      return module.provideFragmentManager(activity.get());
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}.
   * Do not corrupt the module state within this method as it might be executed during the graph validation phase.
   */
  public static final class ProvideSendMessageToServiceProvidesAdapter extends ProvidesBinding<SendMessageToService> implements Provider<SendMessageToService> {
    private final SlidingMainModule module;
    /**
     * Assigned in attach. This is the only binding in this adapter whose dependency is not the
     * Activity.
     */
    private Binding<PositionServiceController> positionServiceController;

    public ProvideSendMessageToServiceProvidesAdapter(SlidingMainModule module) {
      // Singleton, so every SendMessageToService injection receives the same object, the
      // PositionServiceController resolved on the first call.
      super("com.calritia.app.bsafe.listeners.SendMessageToService", true, "com.calritia.app.bsafe.module.SlidingMainModule", "provideSendMessageToService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // This module has no provider method for PositionServiceController, so the Linker has to
      // resolve that key elsewhere in the graph.
      positionServiceController = (Binding<PositionServiceController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.PositionServiceController", SlidingMainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(positionServiceController);
    }

    @Override
    public SendMessageToService get() {
      // The controller itself is what gets returned as the SendMessageToService.
      return module.provideSendMessageToService(positionServiceController.get());
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}.
   * Do not corrupt the module state within this method as it might be executed during the graph validation phase.
   */
  public static final class ProvideStartStopSosListenerProvidesAdapter extends ProvidesBinding<BottomMenuFragment.StartStopSosListener> implements Provider<BottomMenuFragment.StartStopSosListener> {
    private final SlidingMainModule module;
    private Binding<Activity> activity;

    public ProvideStartStopSosListenerProvidesAdapter(SlidingMainModule module) {
      // Not a singleton, so the Activity is cast again on every request.
      super("com.calritia.app.bsafe.ui.fragments.BottomMenuFragment$StartStopSosListener", false, "com.calritia.app.bsafe.module.SlidingMainModule", "provideStartStopSosListener");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", SlidingMainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
    }

    @Override
    public BottomMenuFragment.StartStopSosListener get() {
      // Succeeds only if the Activity implements StartStopSosListener. Otherwise the module throws
      // ClassCastException.
      return module.provideStartStopSosListener(activity.get());
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}.
   * Do not corrupt the module state within this method as it might be executed during the graph validation phase.
   */
  public static final class ProvideActionBarListenerProvidesAdapter extends ProvidesBinding<ActionBarListener> implements Provider<ActionBarListener> {
    private final SlidingMainModule module;
    private Binding<Activity> activity;

    public ProvideActionBarListenerProvidesAdapter(SlidingMainModule module) {
      // Not a singleton, so the instanceof check in the module runs on every request.
      super("com.calritia.app.bsafe.listeners.ActionBarListener", false, "com.calritia.app.bsafe.module.SlidingMainModule", "provideActionBarListener");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", SlidingMainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
    }

    @Override
    public ActionBarListener get() {
      // Returns the Activity itself as the ActionBarListener.
      return module.provideActionBarListener(activity.get());
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}.
   * Do not corrupt the module state within this method as it might be executed during the graph validation phase.
   */
  public static final class ProvideISlidingMainActivityProvidesAdapter extends ProvidesBinding<ISlidingMainActivity> implements Provider<ISlidingMainActivity> {
    private final SlidingMainModule module;
    private Binding<Activity> activity;

    public ProvideISlidingMainActivityProvidesAdapter(SlidingMainModule module) {
      // Not a singleton, so the instanceof check in the module runs on every request.
      super("com.calritia.app.bsafe.listeners.ISlidingMainActivity", false, "com.calritia.app.bsafe.module.SlidingMainModule", "provideISlidingMainActivity");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", SlidingMainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
    }

    @Override
    public ISlidingMainActivity get() {
      // Returns the Activity itself, or the module throws ClassCastException if it does not
      // implement ISlidingMainActivity.
      return module.provideISlidingMainActivity(activity.get());
    }
  }
}
