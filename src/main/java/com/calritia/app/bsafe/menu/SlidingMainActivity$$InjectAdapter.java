/*
 * Supplies SlidingMainActivity instances and fills their injected fields from a Dagger object
 * graph. The linker first calls attach, which looks up one binding for each of the 24 injected
 * fields plus a members binding for BaseSlidingActivity. getDependencies then reports all 25
 * bindings to the linker. After that, get or injectMembers can pull a value from each binding into
 * the matching activity field. attach must run before get or injectMembers, because until then
 * every binding field is null and the first get() call would fail.
 */
package com.calritia.app.bsafe.menu;

import android.content.ContentResolver;
import android.support.v4.content.LocalBroadcastManager;

import com.calritia.app.bsafe.controllers.main.DialogController;
import com.calritia.app.bsafe.controllers.main.DispatcherController;
import com.calritia.app.bsafe.controllers.main.FollowMeController;
import com.calritia.app.bsafe.controllers.main.FragmentController;
import com.calritia.app.bsafe.controllers.main.ImHereController;
import com.calritia.app.bsafe.controllers.main.LoginStatusController;
import com.calritia.app.bsafe.controllers.main.NetworkGpsController;
import com.calritia.app.bsafe.controllers.main.PositionServiceController;
import com.calritia.app.bsafe.controllers.main.SosAlarmController;
import com.calritia.app.bsafe.controllers.main.TimerController;
import com.calritia.app.bsafe.controllers.main.TimerServiceController;
import com.calritia.app.bsafe.controllers.main.TrackerController;
import com.calritia.app.bsafe.controllers.main.UserStatusServiceController;
import com.calritia.app.bsafe.controllers.main.WatchingGuardianController;
import com.calritia.app.bsafe.controllers.main.sos.SoundAlarmController;
import com.calritia.app.bsafe.models.LocationModel;
import com.calritia.app.bsafe.models.StatusModel;
import com.calritia.app.bsafe.models.UserStatusModel;
import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.ToastUtils;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * A binding for {@link SlidingMainActivity} handling field injection.
 */
public final class SlidingMainActivity$$InjectAdapter extends Binding<SlidingMainActivity>
    implements Provider<SlidingMainActivity>, MembersInjector<SlidingMainActivity> {
  /**
   * Each field holds the resolved binding for one injected field of SlidingMainActivity and stays
   * null until attach runs. The types here must match the field types declared in the activity, or
   * the assignments in injectMembers will not compile.
   */
  private Binding<StatusModel> statusModel;
  private Binding<UserStatusModel> userStatusModel;
  private Binding<LocationModel> locationModel;
  private Binding<DispatcherController> dispatcherController;
  private Binding<DialogController> dialogController;
  private Binding<FollowMeController> followMeController;
  private Binding<ImHereController> imHereController;
  private Binding<TimerController> timerController;
  private Binding<SosAlarmController> sosAlarmController;
  private Binding<WatchingGuardianController> watchingGuardianController;
  private Binding<LoginStatusController> loginStatusController;
  private Binding<NetworkGpsController> networkGpsController;
  private Binding<FragmentController> fragmentController;
  private Binding<UserStatusServiceController> userStatusServiceController;
  private Binding<PositionServiceController> positionServiceController;
  private Binding<TimerServiceController> timerServiceController;
  private Binding<SoundAlarmController> soundAlarmController;
  private Binding<TrackerController> trackerController;
  private Binding<Bus> bus;
  private Binding<LocalBroadcastManager> localBroadcastManager;
  private Binding<ToastUtils> toastUtils;
  private Binding<ImageUtils> imageUtils;
  private Binding<ContentResolver> contentResolver;
  private Binding<ExecutorService> executorService;
  /**
   * The members-injection binding for the parent class, so fields declared in BaseSlidingActivity
   * are filled as well. This works through the class hierarchy rather than through a separate
   * provider.
   */
  private Binding<BaseSlidingActivity> supertype;

  public SlidingMainActivity$$InjectAdapter() {
    // The first key is used when something asks for a SlidingMainActivity to be provided, and the
    // "members/" key is used when an existing instance only needs its fields filled. The false
    // flag means the binding is not a singleton, so each get() builds a new instance.
    super("com.calritia.app.bsafe.menu.SlidingMainActivity", "members/com.calritia.app.bsafe.menu.SlidingMainActivity", false, SlidingMainActivity.class);
  }

  /**
   * requestBinding returns Binding<?>, so each typed assignment below needs an unchecked cast.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each key is the plain fully qualified type name with no qualifier, so the module that
    // provides the type must bind it under exactly that key. SlidingMainActivity.class is passed
    // as the requester, so an unresolved key points back to this activity.
    statusModel = (Binding<StatusModel>) linker.requestBinding("com.calritia.app.bsafe.models.StatusModel", SlidingMainActivity.class, getClass().getClassLoader());
    userStatusModel = (Binding<UserStatusModel>) linker.requestBinding("com.calritia.app.bsafe.models.UserStatusModel", SlidingMainActivity.class, getClass().getClassLoader());
    locationModel = (Binding<LocationModel>) linker.requestBinding("com.calritia.app.bsafe.models.LocationModel", SlidingMainActivity.class, getClass().getClassLoader());
    dispatcherController = (Binding<DispatcherController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.DispatcherController", SlidingMainActivity.class, getClass().getClassLoader());
    dialogController = (Binding<DialogController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.DialogController", SlidingMainActivity.class, getClass().getClassLoader());
    followMeController = (Binding<FollowMeController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.FollowMeController", SlidingMainActivity.class, getClass().getClassLoader());
    imHereController = (Binding<ImHereController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.ImHereController", SlidingMainActivity.class, getClass().getClassLoader());
    timerController = (Binding<TimerController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.TimerController", SlidingMainActivity.class, getClass().getClassLoader());
    sosAlarmController = (Binding<SosAlarmController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.SosAlarmController", SlidingMainActivity.class, getClass().getClassLoader());
    watchingGuardianController = (Binding<WatchingGuardianController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.WatchingGuardianController", SlidingMainActivity.class, getClass().getClassLoader());
    loginStatusController = (Binding<LoginStatusController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.LoginStatusController", SlidingMainActivity.class, getClass().getClassLoader());
    networkGpsController = (Binding<NetworkGpsController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.NetworkGpsController", SlidingMainActivity.class, getClass().getClassLoader());
    fragmentController = (Binding<FragmentController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.FragmentController", SlidingMainActivity.class, getClass().getClassLoader());
    userStatusServiceController = (Binding<UserStatusServiceController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.UserStatusServiceController", SlidingMainActivity.class, getClass().getClassLoader());
    positionServiceController = (Binding<PositionServiceController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.PositionServiceController", SlidingMainActivity.class, getClass().getClassLoader());
    timerServiceController = (Binding<TimerServiceController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.TimerServiceController", SlidingMainActivity.class, getClass().getClassLoader());
    soundAlarmController = (Binding<SoundAlarmController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.sos.SoundAlarmController", SlidingMainActivity.class, getClass().getClassLoader());
    trackerController = (Binding<TrackerController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.TrackerController", SlidingMainActivity.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SlidingMainActivity.class, getClass().getClassLoader());
    localBroadcastManager = (Binding<LocalBroadcastManager>) linker.requestBinding("android.support.v4.content.LocalBroadcastManager", SlidingMainActivity.class, getClass().getClassLoader());
    toastUtils = (Binding<ToastUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ToastUtils", SlidingMainActivity.class, getClass().getClassLoader());
    imageUtils = (Binding<ImageUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ImageUtils", SlidingMainActivity.class, getClass().getClassLoader());
    contentResolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", SlidingMainActivity.class, getClass().getClassLoader());
    executorService = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", SlidingMainActivity.class, getClass().getClassLoader());
    // This request uses the "members/" key with two extra flags, unlike the requests above. These
    // flags relax the linker's checks for this supertype binding, so a parent class with no
    // injected fields of its own does not cause an error.
    supertype = (Binding<BaseSlidingActivity>) linker.requestBinding("members/com.calritia.app.bsafe.menu.BaseSlidingActivity", SlidingMainActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Every binding goes into injectMembersBindings and none into getBindings, because the activity
   * receives nothing through its constructor. All its dependencies arrive through field
   * assignment.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(statusModel);
    injectMembersBindings.add(userStatusModel);
    injectMembersBindings.add(locationModel);
    injectMembersBindings.add(dispatcherController);
    injectMembersBindings.add(dialogController);
    injectMembersBindings.add(followMeController);
    injectMembersBindings.add(imHereController);
    injectMembersBindings.add(timerController);
    injectMembersBindings.add(sosAlarmController);
    injectMembersBindings.add(watchingGuardianController);
    injectMembersBindings.add(loginStatusController);
    injectMembersBindings.add(networkGpsController);
    injectMembersBindings.add(fragmentController);
    injectMembersBindings.add(userStatusServiceController);
    injectMembersBindings.add(positionServiceController);
    injectMembersBindings.add(timerServiceController);
    injectMembersBindings.add(soundAlarmController);
    injectMembersBindings.add(trackerController);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(localBroadcastManager);
    injectMembersBindings.add(toastUtils);
    injectMembersBindings.add(imageUtils);
    injectMembersBindings.add(contentResolver);
    injectMembersBindings.add(executorService);
    injectMembersBindings.add(supertype);
  }

  @Override public SlidingMainActivity get() {
    // The no-argument constructor is the only way this adapter builds the activity, so that
    // constructor must stay available.
    SlidingMainActivity result = new SlidingMainActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SlidingMainActivity object) {
    // The activity fields are package-private and non-final, which is what lets this adapter in
    // the same package assign them directly. Making a field private would break this line. Each
    // get() call asks the binding for its value at the moment of injection.
    object.statusModel = statusModel.get();
    object.userStatusModel = userStatusModel.get();
    object.locationModel = locationModel.get();
    object.dispatcherController = dispatcherController.get();
    object.dialogController = dialogController.get();
    object.followMeController = followMeController.get();
    object.imHereController = imHereController.get();
    object.timerController = timerController.get();
    object.sosAlarmController = sosAlarmController.get();
    object.watchingGuardianController = watchingGuardianController.get();
    object.loginStatusController = loginStatusController.get();
    object.networkGpsController = networkGpsController.get();
    object.fragmentController = fragmentController.get();
    object.userStatusServiceController = userStatusServiceController.get();
    object.positionServiceController = positionServiceController.get();
    object.timerServiceController = timerServiceController.get();
    object.soundAlarmController = soundAlarmController.get();
    object.trackerController = trackerController.get();
    object.bus = bus.get();
    object.localBroadcastManager = localBroadcastManager.get();
    object.toastUtils = toastUtils.get();
    object.imageUtils = imageUtils.get();
    object.contentResolver = contentResolver.get();
    object.executorService = executorService.get();
    // The parent's fields are filled last, after all of this class's fields, so nothing in
    // BaseSlidingActivity injection can rely on ordering against them.
    supertype.injectMembers(object);
  }
}
