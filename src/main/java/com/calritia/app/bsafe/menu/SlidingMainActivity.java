/*
 * Drives the main screen: the activity mostly hands button clicks, dialog callbacks, bus events
 * and local broadcasts to a set of injected controllers. Its lifecycle methods pass each stage on
 * to those controllers. onResume registers on the Otto bus and binds the services, and onPause
 * undoes both, so @Subscribe handlers only run while the activity is resumed. onDestroy disposes
 * the controllers and saves preferences. Two models are shared state: alarmModel and guardianModel
 * are restored from, or created for, the saved-instance Bundle before super.onCreate, handed to
 * SlidingMainModule by getModules, and written back in onSaveInstanceState.
 */
package com.calritia.app.bsafe.menu;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.calritia.app.bsafe.AppConstants;
import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.FakeCallActivity;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.activities.AddFriendsActivity_;
import com.calritia.app.bsafe.activities.RequestFriendActivity_;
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
import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.GuardianWrapper;
import com.calritia.app.bsafe.domain.Location;
import com.calritia.app.bsafe.enums.MixPanelEvent;
import com.calritia.app.bsafe.events.SosAlarmEvent;
import com.calritia.app.bsafe.fragments.AlarmDialogFragment;
import com.calritia.app.bsafe.listeners.ActionBarListener;
import com.calritia.app.bsafe.listeners.DialogClickListener;
import com.calritia.app.bsafe.listeners.GuardianAdapterListener;
import com.calritia.app.bsafe.listeners.GuardianPickerListener;
import com.calritia.app.bsafe.listeners.ISlidingMainActivity;
import com.calritia.app.bsafe.listeners.OnButtonClickListener;
import com.calritia.app.bsafe.listeners.TimerPickerListener;
import com.calritia.app.bsafe.menu.helpers.AppMode;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.models.GuardianModel;
import com.calritia.app.bsafe.models.LocationModel;
import com.calritia.app.bsafe.models.StatusModel;
import com.calritia.app.bsafe.models.UserStatusModel;
import com.calritia.app.bsafe.module.SlidingMainModule;
import com.calritia.app.bsafe.services.CallPhoneStateService;
import com.calritia.app.bsafe.services.StopWatchingService;
import com.calritia.app.bsafe.services.TimerTickService;
import com.calritia.app.bsafe.tasks.InitPremiumViewTask;
import com.calritia.app.bsafe.tasks.RegisterGcmTask;
import com.calritia.app.bsafe.tasks.StartTimerTask;
import com.calritia.app.bsafe.ui.WebViewActivity;
import com.calritia.app.bsafe.ui.fragments.BackgroundTaskFragment;
import com.calritia.app.bsafe.ui.fragments.CalritiaSupportMapFragment;
import com.calritia.app.bsafe.ui.fragments.BottomMenuFragment;
import com.calritia.app.bsafe.ui.fragments.GuardiansFragment;
import com.calritia.app.bsafe.ui.fragments.SoundVideoMenuFragment;
import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.ToastUtils;
import com.fizzbuzz.android.dagger.InjectingActivityModule;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

public class SlidingMainActivity extends BaseSlidingActivity implements
        AppConstants,
        ActionBarListener,
        DialogClickListener,
        GuardianPickerListener,
        TimerPickerListener,
        GuardianAdapterListener,
        SoundVideoMenuFragment.MapCenterListener,
        BottomMenuFragment.StartStopSosListener,
        ISlidingMainActivity, AlarmDialogFragment.AlarmDialogListener,
        OnButtonClickListener,
        GuardiansFragment.GuardianActivityListener {

    /**
     * Log tag used by every Log.d call in this class.
     */
    private final String TAG = SlidingMainActivity.class.getSimpleName();

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate; the writer and the reader must use
     * the same strings.
     */
    private final String GUARDIAN_MODEL_KEY = "guardianModelKey";
    private final String ALARM_MODEL_KEY = "alarmModelKey";
    private final String ACTION_MENU_VIEW_STATE_KEY = "actionMenuViewStateKey";

    /**
     * The injected fields are package-private so the inject adapter in the same package can assign
     * them. They are null until injection has run, so no code may touch them before that point.
     */
    @Inject
    StatusModel statusModel;
    @Inject
    UserStatusModel userStatusModel;
    @Inject
    LocationModel locationModel;
    @Inject
    DispatcherController dispatcherController;
    @Inject
    DialogController dialogController;
    @Inject
    FollowMeController followMeController;
    @Inject
    ImHereController imHereController;
    @Inject
    TimerController timerController;
    @Inject
    SosAlarmController sosAlarmController;
    @Inject
    WatchingGuardianController watchingGuardianController;
    @Inject
    LoginStatusController loginStatusController;

    @Inject
    NetworkGpsController networkGpsController;


    @Inject
    FragmentController fragmentController;
    @Inject
    UserStatusServiceController userStatusServiceController;

    @Inject
    PositionServiceController positionServiceController;
    @Inject
    TimerServiceController timerServiceController;
    @Inject
    SoundAlarmController soundAlarmController;
    @Inject
    TrackerController trackerController;
    @Inject
    Bus bus;
    @Inject
    LocalBroadcastManager localBroadcastManager;
    @Inject
    ToastUtils toastUtils;
    @Inject
    ImageUtils imageUtils;
    @Inject
    ContentResolver contentResolver;
    @Inject
    ExecutorService executorService;


    /**
     * Created and registered in onCreate and unregistered only in onDestroy, so it keeps receiving
     * local broadcasts while the activity is paused.
     */
    private MyBroadcastReceiver mBroadcastReceiver;
    /**
     * A fragment with no UI that is found again by the tag "background" after a configuration
     * change; onPostResume uses it to start the premium-view task.
     */
    private BackgroundTaskFragment mTaskFragment;

    /**
     * Both models are created on first launch or restored from the Bundle. getModules passes these
     * same instances to SlidingMainModule.
     */
    private GuardianModel guardianModel;
    private AlarmModel alarmModel;
    /**
     * Non-null only while the welcome overlay is attached to the WindowManager; the touch handler
     * and onDestroy both clear it after removal.
     */
    private View welcomeOverlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Start time for the elapsed-milliseconds log at the end of onCreate.
        Date start = new Date();
        Log.d(TAG, "savedInstanceState=" + savedInstanceState);
        if (savedInstanceState != null) {
            //restore
            Parcelable parcelable = savedInstanceState.getParcelable(ALARM_MODEL_KEY);
            alarmModel = (AlarmModel) parcelable;
            String actionMenuState = savedInstanceState.getString(ACTION_MENU_VIEW_STATE_KEY);
            // Boolean.parseBoolean returns true only for "true" (ignoring case). So the value
            // "true" shows the action bar, while a missing key or any other text hides it.
            boolean isActionMenuViewVisible = Boolean.parseBoolean(actionMenuState);
            showActionBar(isActionMenuViewVisible);

            Parcelable guardiansParcelable = savedInstanceState.getParcelable(GUARDIAN_MODEL_KEY);
            // Restored before super.onCreate so getModules never hands a null model to
            // SlidingMainModule.
            guardianModel = (GuardianModel) guardiansParcelable;
        } else {
            // first launch
            alarmModel = new AlarmModel();
            guardianModel = new GuardianModel();
            // On a fresh launch the action bar starts visible; after recreation its visibility
            // follows the saved flag instead.
            showActionBar(true);
        }

        // The models above are assigned before this call; the injected fields are used from the
        // next lines on.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_main);

        mTaskFragment = (BackgroundTaskFragment) getSupportFragmentManager()
                .findFragmentByTag("background");

        // If the Fragment is non-null, then it is currently being
        // retained across a configuration change.
        if (mTaskFragment == null) {
            // Only created when no retained instance was found, so one background fragment
            // survives rotations instead of piling up.
            mTaskFragment = new BackgroundTaskFragment();
            // commitAllowingStateLoss lets the add go through even if the state has already been
            // saved, at the cost of possibly losing the add in that case.
            getSupportFragmentManager().beginTransaction()
                    .add(mTaskFragment, "background").commitAllowingStateLoss();
        }

        // The fragment controller is given the activity first, before the other controllers are
        // set up.
        fragmentController.setActivity(this);


        positionServiceController.init(this);

        //////////////watch controller setup////////////////////
        watchingGuardianController.setUserStatusServiceController(userStatusServiceController);

        // Gives the timer service controller direct references to the fragment and SOS controllers
        // so it can call them itself.
        timerServiceController.setFragmentController(fragmentController);
        timerServiceController.setSosAlarmController(sosAlarmController);

        // actionBarView comes from the parent class and is handed over so the network/GPS
        // controller can show its state in the action bar.
        networkGpsController.setActionBarView(actionBarView);


        networkGpsController.checkNetworkState();
        trackerController.sendAppOpenStat();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Registered for the whole activity lifetime; the matching removal is in onDestroy.
        mBroadcastReceiver = new MyBroadcastReceiver();
        addBroadcastReceiver(mBroadcastReceiver);
        networkGpsController.addNetworkStateReceiver();
        // On recreation the following list comes from the restored alarmModel, so the watching
        // view is rebuilt with the same entries.
        watchingGuardianController.setUpWatchingView(alarmModel.getFollowingList());

        // GCM registration only runs when Play services report SUCCESS. Otherwise
        // isGooglePlayServicesAvailable may already have shown an error dialog, and registration
        // is skipped for this launch.
        if (isGooglePlayServicesAvailable()) {
            // The task comes from the object graph so its own dependencies are injected.
            RegisterGcmTask task = getObjectGraph().get(RegisterGcmTask.class);
            // executeOnExecutor exists only from Honeycomb on, and it runs the task on the
            // injected ExecutorService. Older versions fall back to the default execute.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                task.executeOnExecutor(executorService);
            } else {
                task.execute();
            }
        }
        Log.d(TAG, "onCreate took: " + (new Date().getTime() - start.getTime()));
    }

    /**
     * Handles the result of an SOS start or stop request.
     *
     * @param sosEvent - the SOS start or stop result
     */
    @Subscribe
    public void sosAlarmEvent(SosAlarmEvent sosEvent) {
        // Any START event goes to onSosStartedSuccess; isSuccess and the HTTP status are only read
        // for stop events. For example, a stop event with success true and status 409 first calls
        // onSosStopped and then shows dialog 85, while a stop event with success false calls
        // onSosStoppedFailed.
        if (sosEvent.getSos() == SosAlarmEvent.Sos.START) {
            AlarmHash alarmHash = sosEvent.getAlarmHash();
            // converting the alarm hash guardian to guardian domain class
            List<Guardian> guardians = Guardian.fromAlarmHashGuardians(alarmHash.getGuardians());
            sosAlarmController.onSosStartedSuccess(alarmHash, guardians);
        } else if (sosEvent.isSuccess()) {
            sosAlarmController.onSosStopped();
            // HTTP 409 (Conflict) on a successful stop adds an extra dialog after the normal
            // stopped handling.
            if (sosEvent.getHttpStatus() == 409) {
                fragmentController.showDialogWithId(85);
            }
        } else {
            sosAlarmController.onSosStoppedFailed();
        }
    }


    @Subscribe
    public void subscribePostOnCreate(InitPremiumViewTask.Result result) {
        // The asked map is rebuilt from the task result before any UI decision is made.
        alarmModel.deserializeAskedMap(result.getAskedHashList());

        setPremiumLayout(result.isPremiumUser());

        if (result.isShouldShowWelcomeDialog()) {
            showWelcomeOverlay(result.isPremiumUser());
        }

        // If the task reports an active SOS, the SOS UI is brought back in line with the server. A
        // hash that is not stopped restores the started state, while a stopped one runs the
        // stopped path.
        if (result.hasActiveSos()) {
            AlarmHash alarmHash = result.getAlarmHash();
            List<Guardian> guardians = Guardian.fromAlarmHashGuardians(alarmHash.getGuardians());
            if (!alarmHash.isStopped()) {
                sosAlarmController.onSosStartedSuccess(alarmHash, guardians);
            } else {
                sosAlarmController.onSosStopped();
            }
        }
    }

    public void showWelcomeOverlay(final boolean isPremium) {
        // The overlay is a full-screen translucent system-alert window attached straight to the
        // WindowManager rather than to this activity's layout. Because of that, it must be removed
        // by hand, either by the touch handler or in onDestroy.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);

        // Both the handler and onDestroy remove the view through this same window service.
        final WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        final View myView = inflater.inflate(R.layout.dialog_overlay, null, false);
        myView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // remove overlay; non-premium users with at most two guardians are asked to add more
                Log.d(TAG, "touch and close overlay");
                // removeViewImmediate detaches at once, and clearing welcomeOverlay afterwards
                // keeps onDestroy from removing the same view a second time.
                wm.removeViewImmediate(myView);
                welcomeOverlay = null;

                // A null saved-guardian list skips the redirect. For example, a non-premium user
                // with 2 saved guardians is sent to AddFriendsActivity_, one with 3 is not, and a
                // premium user never is.
                if (!isPremium && guardianModel.getSavedGuardians() != null &&
                        guardianModel.getSavedGuardians().size() <= 2) {
                    showAddFriendsActvity();
                }
                // Returning true consumes the event, so the first touch of any kind closes the
                // overlay.
                return true;
            }
        });
        // Stored before addView so onDestroy can find and remove it even if it was never touched.
        welcomeOverlay = myView;
        wm.addView(myView, params);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Log.d(TAG, "lifecycle onSaveInstanceState");
        // Both models are stored as Parcelables under the keys that onCreate reads back.
        savedInstanceState.putParcelable(ALARM_MODEL_KEY, alarmModel);
        savedInstanceState.putParcelable(GUARDIAN_MODEL_KEY, guardianModel);
        // Visibility is saved as "true" or "false" text, which onCreate turns back into a boolean
        // with Boolean.parseBoolean.
        savedInstanceState.putString(ACTION_MENU_VIEW_STATE_KEY,
                Boolean.toString(getSupportActionBar().isShowing()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The visit counter is updated on a new thread each time the activity starts, keeping the
        // update off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mixpanelUtils.increment(MixPanelEvent.TOTAL_VISITS);
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registering here, paired with unregister in onPause, limits every @Subscribe handler in
        // this class to the resumed period.
        bus.register(this);
        Date start = new Date();
        Log.d(TAG, "lifecycle onResume");
        // FLAG_KEEP_SCREEN_ON is set while resumed and cleared again by allowSleep in onPause.
        preventSleep();
        networkGpsController.checkGpsAndData();

        // Each controller gets its resume hook in this fixed order; controllers that depend on
        // another controller's resumed state rely on this order.
        fragmentController.onResume();
        followMeController.onResume();
        imHereController.onResume();
        timerController.onResume();
        sosAlarmController.onResume();
        watchingGuardianController.onResume();
        networkGpsController.onResume();
        userStatusServiceController.onResume();
        positionServiceController.onResume();
        timerServiceController.onResume();
        loginStatusController.onResume();
        updateMenu();
        // The services are bound on every resume and unbound in onPause, so the bindings never
        // outlive the resumed period.
        userStatusServiceController.doBindService();
        positionServiceController.doBindService();

        // The timer service is bound only when TimerTickService is already running; this call does
        // not start it.
        if (isMyServiceRunning(TimerTickService.class)) {
            timerServiceController.doBindService();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs after every resume, so the premium-view task is started again each time the
        // activity comes back. The bus is already registered in onResume by then, so
        // subscribePostOnCreate can receive its InitPremiumViewTask.Result.
        mTaskFragment.startInitPremiumViewTask();
    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "lifecycle onPause");
        // After this, bus events posted while the activity is paused are not delivered here.
        bus.unregister(this);

        fragmentController.onPause();
        followMeController.onPause();
        imHereController.onPause();
        timerController.onPause();
        sosAlarmController.onPause();
        watchingGuardianController.onPause();
        networkGpsController.onPause();
        userStatusServiceController.onPause();
        positionServiceController.onPause();
        loginStatusController.onPause();

        // The unbind calls mirror the binds made in onResume.
        networkGpsController.dismiss();
        positionServiceController.doUnbindService();
        userStatusServiceController.doUnbindService();
        timerServiceController.doUnbindService();
        allowSleep();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "lifecycle onDestroy");

        // Paired with addBroadcastReceiver in onCreate.
        removeBroadcastReceiver(mBroadcastReceiver);

        // Removes the overlay window if the user never touched it; otherwise the window would stay
        // attached after the activity is gone.
        if (welcomeOverlay != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeViewImmediate(welcomeOverlay);
            welcomeOverlay = null;
        }

        // save suggested contact
        preferences.saveCurrentSuggestedContact(guardianModel.getSuggestedGuardian());

        // Disposes 14 controllers, one call each, after the preferences above have been saved from
        // the models.
        dispatcherController.dispose();
        dialogController.dispose();
        followMeController.dispose();
        imHereController.dispose();
        timerController.dispose();
        sosAlarmController.dispose();
        watchingGuardianController.dispose();
        loginStatusController.dispose();
        networkGpsController.dispose();
        fragmentController.dispose();
        userStatusServiceController.dispose();
        positionServiceController.dispose();
        timerServiceController.dispose();
        soundAlarmController.dispose();

        // Stops CallPhoneStateService only if it is found running.
        if (isMyServiceRunning(CallPhoneStateService.class))
            stopService(new Intent(SlidingMainActivity.this, CallPhoneStateService.class));


        // The asked map is saved as the serialized form produced by alarmModel.
        preferences.saveAskedMap(alarmModel.serializeAskedMap());

        mixpanelUtils.flush();

        // Writes the first-launch flag only when shouldFirstLaunchApp currently returns false.
        if (!preferences.shouldFirstLaunchApp()) {
            preferences.setFirstLaunchApp(true);
        }

        // Only when the user is following someone: StopWatchingService receives the list under
        // STOP_WATCHING_LIST_KEY, and both bound services are sent message 308.
        if (!alarmModel.isFollowingListEmpty()) {
            Intent msgIntent = new Intent(this, StopWatchingService.class);
            msgIntent.putParcelableArrayListExtra("STOP_WATCHING_LIST_KEY", alarmModel.convertFollowingToArrayList());
            startService(msgIntent);
            positionServiceController.sendMessageToService(308);
            userStatusServiceController.sendMessageToService(308);
        }
    }

    @Override
    public void onBackPressed() {
        // the dispatcher decides whether the default back handling should run
        if (dispatcherController.onBackPressed()) {
            super.onBackPressed();
        }
    }


    @Subscribe
    public void subscribeTimerStarted(StartTimerTask.TimerEvent result) {
        // Timer-start events from the bus go straight to the timer controller.
        timerController.subscribeTimerStarted(result);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            // The home icon toggles the sliding menu instead of navigating up; display-home-as-up
            // is turned off in onCreate.
            case android.R.id.home: // this is the selector icon
                toggle();

                result = true;
                break;
            default:
                // Any other item falls back to the parent's handling, and that result is returned.
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display the error dialog provided by Google Play services.
     */
    private boolean isGooglePlayServicesAvailable() {
        // Check that Google Play services is available
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        // If Google Play services is available
        if (ConnectionResult.SUCCESS == resultCode) {
            // SUCCESS is the only result code treated as available.
            return true;
        } else {
            // Get the error dialog from Google Play services
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, 0);

            // If Google Play services can provide an error dialog then show it
            if (errorDialog != null) {
                // getErrorDialog can return null, in which case no dialog is shown and the method
                // still returns false.
                errorDialog.show();
            }

            return false;
        }
    }

    private void addBroadcastReceiver(MyBroadcastReceiver mBroadcastReceiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(MyBroadcastReceiver.SYNC_ALARMS_ACTION);
        filter.addAction(MyBroadcastReceiver.SYNC_WATCH_ACTION);
        filter.addAction(MyBroadcastReceiver.REMOVE_TIMER_COUNT_FRAGMENT_ACTION);
        filter.addAction(MyBroadcastReceiver.SHOW_UPGRADED_ACTION);

        // Unregistering first means that calling this again leaves the receiver registered only
        // once for these four actions.
        localBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        localBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
    }

    private void removeBroadcastReceiver(MyBroadcastReceiver mBroadcastReceiver) {
        localBroadcastManager.unregisterReceiver(mBroadcastReceiver);
    }

    @SuppressWarnings("WeakerAccess")
    public class MyBroadcastReceiver extends BroadcastReceiver {
        /**
         * Senders must use these exact action strings; matching below ignores case.
         */
        public static final String SYNC_ALARMS_ACTION = "com.calritia.app.bsafe_SYNC_ALARMS_ACTION";
        public static final String SYNC_WATCH_ACTION = "com.calritia.app.bsafe_SYNC_WATCH_ACTION";
        public static final String REMOVE_TIMER_COUNT_FRAGMENT_ACTION = "com.calritia.app.bsafe_REMOVE_TIMER_COUNT_FRAGMENT_ACTION";
        public static final String SHOW_UPGRADED_ACTION = "com.calritia.app.SHOW_UPGRADED_ACTION";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // A null action fails every branch and is ignored. Code 2 is sent to the user status
            // service for alarm sync and to the position service for watch sync.
            if (action != null && action.equalsIgnoreCase(SYNC_ALARMS_ACTION)) {
                userStatusServiceController.sendMessageToService(2);
            } else if (action != null && action.equalsIgnoreCase(SYNC_WATCH_ACTION)) {
                sendMessageToPositionService(2);
            } else if (action != null && action.equalsIgnoreCase(REMOVE_TIMER_COUNT_FRAGMENT_ACTION)) {
                // nothing to do for this action
            } else if (action != null && action.equalsIgnoreCase(SHOW_UPGRADED_ACTION)) {
                // An upgrade broadcast shows dialog 142 and switches the layout to premium in the
                // same call.
                fragmentController.showDialogWithId(142);
                setPremiumLayout(true); //set UI to reflect that user is now premium
            }
        }
    }

    @Override
    public void onSosAlarmClick(View view) { // START SOS BUTTON
        sosAlarmController.onStartSos(view);
    }


    /**
     * This is the way from SlidingMainActivity to AddFriendsActivity after user closed the overlay
     */
    private void showAddFriendsActvity() {
        // Uses the application context to start AddFriendsActivity_, so the launch does not depend
        // on this activity instance.
        Intent addMoreFriends = new Intent(getApplicationContext(), AddFriendsActivity_.class);
        startActivity(addMoreFriends);
    }

    private void preventSleep() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void allowSleep() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void sendMessageToPositionService(int msgAlarmLocation) {
        // Also used by MyBroadcastReceiver for watch sync.
        positionServiceController.sendMessageToService(msgAlarmLocation);
    }


    /**
     * Dialog callbacks are delegated to the dispatcher controller.
     */
    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // This class keeps no dialog logic of its own; every dialog result goes to the dispatcher.
        dispatcherController.onDialogPositiveClick(dialog);
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        dispatcherController.onDialogNegativeClick(dialog);
    }

    @Override
    public void onTimeSelected(DialogFragment dialo, int hourOfDay, int minute) {
        dispatcherController.onTimeSelected(dialo, hourOfDay, minute);
    }

    @Override
    public void onGuardiansPositiveClick(DialogFragment dialog, List<Guardian> selectedGuardians) {
        dispatcherController.onGuardiansPositiveClick(dialog, selectedGuardians);
    }

    @Override
    public void onGuardiansNegativeClick(DialogFragment dialog) { //when pressing cancel
        dispatcherController.onGuardiansNegativeClick(dialog);
    }

    /**
     * -------------------------------  Controller Delegations
     */

    public void onLogOut() {
        // Logging out only shows dialog 40 here; any further handling happens in response to that
        // dialog.
        fragmentController.showDialogWithId(40);
    }


    @Override
    public void showDialogWithId(int modeDialogSos) {
        fragmentController.showDialogWithId(modeDialogSos);
    }

    @Override
    public void guardiansChanged(boolean isListUpdated) {
        // RequestFriendActivity_ opens only when no mode is active and the list was not updated.
        // For example, mode NONE with isListUpdated false opens it, while any other mode or an
        // updated list does nothing.
        if (alarmModel.getAppMode() == AppMode.NONE && !isListUpdated) {
            Intent i = new Intent(this, RequestFriendActivity_.class);
            startActivity(i);
        }
    }

    public void onStartFollowMe(View view) {
        followMeController.onChoseFollowMe();
    }

    public void onStopFollowMe(View view) {
        followMeController.onStopFollowMe(view);
    }

    public void onImHereClick(View view) {
        imHereController.onImHereClick(view);
    }

    public void onFakeCallClick(View view) {
        Intent intent;
        // The build flag picks the screen: a WebViewActivity with type extra 6, or
        // FakeCallActivity.
        if (BuildConfig.IS_LF) {
            intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("com.calritia.bsafe.bsafe_INTENT_EXTRA_WEBVIEW_TYPE", 6);
        } else {
            intent = new Intent(this, FakeCallActivity.class);
        }
        startActivity(intent);
    }

    public void onStopSosAfter410() {
        sosAlarmController.onStopSosAfter410();
    }

    @Override
    public void showGoProView(boolean showAsPremium) {
        // The main banner appears only when TimerTickService is not running and no mode is active.
        // The guardians fragment and the menu item are updated in every case.
        boolean isTimerRunning = isMyServiceRunning(TimerTickService.class);
        if (!isTimerRunning && alarmModel.getAppMode() == AppMode.NONE) {
            fragmentController.showGoProMainBanner(showAsPremium);
        }
        fragmentController.showGoProGuardiansFragment(showAsPremium);
        fragmentController.showGoProMenuItem(showAsPremium);
    }

    public void onEditTimer(View view) {
        timerController.onEditTimer(view);
    }

    public void onStopTimer(View view) {
        timerController.onStopTimer(view);
    }

    public void onNotifyGuardiansFollowMe(View view) {
        followMeController.onNotifyGuardiansFollowMe(view);
    }


    public void onImHereCheckedInClick(View view) {
        imHereController.onImHereCheckedInClick(view);
    }

    public void onStopFollowingGuardian(View view) {
        watchingGuardianController.onStopFollowingGuardian(view);
    }

    @Override
    public void onSosAlarmTurnOffClick(View view) {
        sosAlarmController.onStopSos(view);
    }

    @Override
    public void onTimerClick(View view) {
        timerController.onStartFollowMeTimer();
    }

    @Override
    public void onShowMapClick() {
        fragmentController.removeAlarmDialogFragment();
    }

    public void onWarningClick(View view) {
        // The warning dialog is built from the current statusModel at click time and shown with id
        // 100.
        DialogFragment dialog = dialogController
                .getWarningDialogFragment(statusModel);
        fragmentController.showDialogFragment(100, dialog, null);
    }

    public void onGoProClick(View view) {
        fragmentController.showDialogWithId(140);
        // Dialog 140 is shown right away, and the analytics call runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mixpanelUtils.goPro();
            }
        }).start();

    }

    /**
     * Activity result
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode + " intent=" + intent);
        // Codes 5 to 8 act only on RESULT_OK. Code 200 is passed to the guardians fragment
        // whatever the result. Any other code, such as 4 from onGuardianLongPress, gets only the
        // parent's handling.
        switch (requestCode) {
            case 5:
                if (resultCode == RESULT_OK) {
                    sosAlarmController.stopSos();
                }
                break;
            case 6:
                if (resultCode == RESULT_OK) {
                    followMeController.stopFollowMe();
                }
                break;
            case 7:
                if (resultCode == RESULT_OK) {
                    timerController.stopTimer();
                }
                break;
            case 8:
                if (resultCode == RESULT_OK) {
                    fragmentController.showDialogWithId(5);
                }
                break;
            case 200:
                fragmentController.getGuardiansFragment().onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The hasExtra check means an intent without the extra leaves the layout as it is instead
        // of resetting it to non-premium.
        if (intent.hasExtra("com.calritia.bsafe.INTENT_EXTRA_IS_PREMIUM")) {
            boolean isPremiumUser = intent.getBooleanExtra("com.calritia.bsafe.INTENT_EXTRA_IS_PREMIUM", false);
            setPremiumLayout(isPremiumUser);
        }
    }

    @Override
    public void showActionBar(boolean show) {
        if (show) {
            getSupportActionBar().show();
        } else {
            getSupportActionBar().hide();
        }
    }

    @Override
    protected List<Object> getModules() {
        // The activity module plus a SlidingMainModule built from the current alarmModel and
        // guardianModel, so both models must be assigned before this is called.
        List<Object> result = new ArrayList<Object>();
        result.add(new InjectingActivityModule(this, this));
        result.add(new SlidingMainModule(alarmModel, guardianModel));
        return result;
    }

    /**
     * Exposes the injected controller instance to callers outside this class.
     */
    public SosAlarmController getSosAlarmController() {
        return sosAlarmController;
    }

    @Override
    public FragmentController getFragmentController() {
        return fragmentController;
    }

    public FollowMeController getFollowMeController() {
        return followMeController;
    }

    public ImHereController getImHereController() {
        return imHereController;
    }

    public TimerController getTimerController() {
        return timerController;
    }

    public WatchingGuardianController getWatchingGuardianController() {
        return watchingGuardianController;
    }

    public PositionServiceController getPositionServiceController() {
        return positionServiceController;
    }

    @Override
    public void onGuardianClick(String guardianPhone, String guardianName) {
        // The guardian is looked up by phone number in the server list; a missing entry or a
        // missing location leads to the toast below.
        GuardianWrapper guardianWrapper = alarmModel.getGuardianFromListFromServer(guardianPhone);

        Location guardianLocation = null;
        if (guardianWrapper != null) {
            guardianLocation = guardianWrapper.getLocation();
        }

        CalritiaSupportMapFragment mapFragment = fragmentController.getCalritiaSupportMapFragment();
        // The map follows the guardian even when no location is known, so later location updates
        // can still be tracked.
        mapFragment.followGuardian(guardianPhone);
        if (guardianLocation != null) {
            fragmentController.zoomInToLocation(guardianLocation.toAndroidLocation());
        } else {
            toastUtils.showToast(getString(R.string.no_guardian_location, guardianName), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onGuardianLongPress(String guardianPhone) {
        // ACTION_CALL dials the number directly. Request code 4 has no case in onActivityResult,
        // so only the parent's handling applies when the call returns.
        Intent mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + guardianPhone));
        mIntent.putExtra("com.calritia.bsafe.EXTRA_ALARM_CALL", true);
        startActivityForResult(mIntent, 4);

     }

    @Override
    public void onCenterMarkersClick(boolean showBoth) {
        // The map fragment is looked up by its layout id here, rather than through
        // fragmentController as in onGuardianClick.
        CalritiaSupportMapFragment map =
                (CalritiaSupportMapFragment) getSupportFragmentManager().
                findFragmentById(R.id.main_mapfragment);
        map.onCenterMarkersClick(showBoth);
    }


    @Override
    public void setPremiumLayout(boolean isPremiumUser) {
        // Updates both the action bar layout and the premium plans menu item, so the two always
        // switch together.
        fragmentController.setPremiumLayout(getSupportActionBar(), isPremiumUser);
        fragmentController.showPremiumPlansMenuItem(isPremiumUser);
    }

    @Override
    public void onButtonClick(View view) {
        // Only the main premium banner is handled; clicks from any other view are ignored.
        if (view.getId() == R.id.go_premium_banner_main) {
            onGoProClick(view);
        }
    }

    @Override
    public void showUpgradeAvailable() {
        // Dialog 141 is shown before the preference is cleared.
        fragmentController.showDialogWithId(141);
        preferences.setShowUpgradeDialog(false); //mark that this dialog was shown
    }
}
