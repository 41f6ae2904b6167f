/*
 * Builds the per-Activity object graph for the sliding main screen on top of BsafeModule's graph.
 * Two models come in through the constructor and are handed out unchanged, and three more are
 * created on first request and reused within the graph. The other providers expose the graph's
 * Activity as a support FragmentManager or as listener interfaces for controllers and fragments.
 * Each of these fails with ClassCastException if the Activity lacks the needed type. The module is
 * marked incomplete because the Activity and PositionServiceController are bound elsewhere.
 */
package com.calritia.app.bsafe.module;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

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
import com.calritia.app.bsafe.controllers.main.UserStatusServiceController;
import com.calritia.app.bsafe.controllers.main.WatchingGuardianController;
import com.calritia.app.bsafe.controllers.main.sos.SoundAlarmController;
import com.calritia.app.bsafe.listeners.ActionBarListener;
import com.calritia.app.bsafe.listeners.ISlidingMainActivity;
import com.calritia.app.bsafe.listeners.SendMessageToService;
import com.calritia.app.bsafe.menu.MenuListFragment;
import com.calritia.app.bsafe.menu.SlidingMainActivity;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.models.GuardianModel;
import com.calritia.app.bsafe.models.LocationModel;
import com.calritia.app.bsafe.models.StatusModel;
import com.calritia.app.bsafe.models.UserStatusModel;
import com.calritia.app.bsafe.tasks.RegisterGcmTask;
import com.calritia.app.bsafe.ui.fragments.BackgroundTaskFragment;
import com.calritia.app.bsafe.ui.fragments.CalritiaSupportMapFragment;
import com.calritia.app.bsafe.ui.fragments.BottomMenuFragment;
import com.calritia.app.bsafe.ui.fragments.SoundVideoMenuFragment;
import com.calritia.app.bsafe.ui.fragments.dialogs.GuardiansSelectFragment;
import com.calritia.app.bsafe.ui.view.WatchingView;
import com.fizzbuzz.android.dagger.InjectingActivityModule;

import dagger.Provides;

import javax.inject.Singleton;

//providers to be included in per-Activity graphs
@dagger.Module(library = false, complete = false, injects = {
                //activities
                SlidingMainActivity.class,

                //controllers
                DispatcherController.class,
                DialogController.class,
                FollowMeController.class,
                ImHereController.class,
                TimerController.class,
                SosAlarmController.class,
                WatchingGuardianController.class,
                LoginStatusController.class,
                NetworkGpsController.class,
                FragmentController.class,
                UserStatusServiceController.class,
                PositionServiceController.class,
                TimerServiceController.class,
                SoundAlarmController.class,

                //fragments
                CalritiaSupportMapFragment.class,
                SoundVideoMenuFragment.class,
                BottomMenuFragment.class,
                BackgroundTaskFragment.class,
                GuardiansSelectFragment.class,
                MenuListFragment.class,

                //models
                AlarmModel.class,
                StatusModel.class,
                LocationModel.class,
                UserStatusModel.class,
                GuardianModel.class,

                //tasks
                RegisterGcmTask.class,

                //view
                View.class,
                WatchingView.class,
        },
        addsTo = BsafeModule.class,
        includes = {
                InjectingActivityModule.class,
        })
public class SlidingMainModule {
    private final String TAG = getClass().getSimpleName();

    // Set once in the constructor and returned as-is by the singleton providers below.
    private AlarmModel alarmModel;
    private GuardianModel guardianModel;

    // Both models have to exist before the graph is built, because this constructor is the only
    // way they enter it.
    public SlidingMainModule(AlarmModel alarmModel, GuardianModel guardianModel) {
        this.alarmModel = alarmModel;
        this.guardianModel = guardianModel;
    }

    // Has no @Singleton, so each WatchingView injection constructs a new view around the Activity.
    @Provides
    WatchingView provideWatchingView(Activity activity) {
        return new WatchingView(activity, null);
    }

    // @Singleton gives one instance per graph built from this module. Here that instance is always
    // the constructor argument.
    @Provides @Singleton AlarmModel provideAlarmModel() {
        return alarmModel;
    }

    @Provides @Singleton GuardianModel provideGuardianModel() {
        return guardianModel;
    }

    // Created on first request and then reused for the life of this graph.
    @Provides @Singleton StatusModel provideStatusModel() {
        return new StatusModel();
    }

    @Provides @Singleton LocationModel provideLocationModel() {
        return new LocationModel();
    }

    @Provides @Singleton UserStatusModel provideUserStatusModel() {
        return new UserStatusModel();
    }

    @Provides FragmentManager provideFragmentManager(Activity activity) {
        // The explicit check gives a ClassCastException whose message names the Activity's class.
        // For example, a plain android.app.Activity fails here with its class shown, not with a
        // bare cast error.
        if (!(activity instanceof FragmentActivity)) {
            throw new ClassCastException("Activity not of right type: " + activity.getClass());
        }
        return ((FragmentActivity) activity).getSupportFragmentManager();
    }

    // Hands back the controller itself. Because this provider is @Singleton, later requests get
    // the first controller resolved, even if PositionServiceController is not scoped.
    @Provides @Singleton SendMessageToService provideSendMessageToService(PositionServiceController positionServiceController) {
        return positionServiceController;
    }

    @Provides BottomMenuFragment.StartStopSosListener provideStartStopSosListener(Activity activity) {
        // Same check as provideFragmentManager. If the Activity does not implement this nested
        // listener, every injection of it fails when resolved.
        if (!(activity instanceof BottomMenuFragment.StartStopSosListener)) {
            throw new ClassCastException("Activity not of right type: " + activity.getClass());
        }
        return (BottomMenuFragment.StartStopSosListener) activity;
    }

    @Provides ActionBarListener provideActionBarListener(Activity activity) {
        // The Activity is checked and handed out as its own ActionBarListener on every request.
        if (!(activity instanceof ActionBarListener)) {
            throw new ClassCastException("Activity not of right type: " + activity.getClass());
        }
        return (ActionBarListener) activity;
    }

    @Provides ISlidingMainActivity provideISlidingMainActivity(Activity activity) {
        // The Activity is checked and handed out as its own ISlidingMainActivity on every request.
        if (!(activity instanceof ISlidingMainActivity)) {
            throw new ClassCastException("Activity not of right type: " + activity.getClass());
        }
        return (ISlidingMainActivity) activity;
    }
}
