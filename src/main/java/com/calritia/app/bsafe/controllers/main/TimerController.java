package com.calritia.app.bsafe.controllers.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calritia.app.bsafe.AppConstants;
import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.TimerAlarmHash;
import com.calritia.app.bsafe.listeners.ActionBarListener;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.models.GuardianModel;
import com.calritia.app.bsafe.remote.clients.AlarmRemoteClient;
import com.calritia.app.bsafe.services.TimerTickService;
import com.calritia.app.bsafe.tasks.StartTimerTask;
import com.calritia.app.bsafe.ui.settings.PinCodeOptionsActivity;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ToastUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The safety timer of the home screen: the user sets a time, the server is told to raise an alarm
 * to the accepted guardians when it runs out, and a countdown shows until the user stops or
 * changes it. Server calls run on the executor; their results come back on the UI thread.
 * Dialog ids are those of AppConstants (3 set, 4 stop, 5 update, 6/7/8 start/update/stop failed,
 * 20 three minutes left), answered through DispatcherController.
 */
@Singleton
public class TimerController extends BaseController implements AppConstants {

	private final String TAG = TimerController.class.getSimpleName();

	private final Activity activity;
	private final Context context;
	private final AlarmModel alarmModel;
	private final GuardianModel guardianModel;
	private final FragmentController fragmentController;
	private final ActionBarListener actionBarListener;
	private final AlarmRemoteClient alarmClient;
	private final PreferenceUtils preferences;
	private final ToastUtils toastUtils;
	private final ExecutorService executorService;

	@Inject
	public TimerController(Activity activity, Context context, AlarmModel alarmModel, GuardianModel guardianModel,
			FragmentController fragmentController, ActionBarListener actionBarListener, AlarmRemoteClient alarmClient,
			PreferenceUtils preferences, ToastUtils toastUtils, ExecutorService executorService) {
		this.activity = activity;
		this.context = context;
		this.alarmModel = alarmModel;
		this.guardianModel = guardianModel;
		this.fragmentController = fragmentController;
		this.actionBarListener = actionBarListener;
		this.alarmClient = alarmClient;
		this.preferences = preferences;
		this.toastUtils = toastUtils;
		this.executorService = executorService;
	}

	/**
	 * The timer button: asks for a time unless the user has no (accepted) guardians to warn.
	 */
	public void onStartFollowMeTimer() {
		if (guardianModel.getSavedGuardians().isEmpty()) {
			fragmentController.showDialogWithId(130);
		} else if (guardianModel.getAcceptedGuardians().isEmpty() && !BuildConfig.IS_LF) {
			fragmentController.showDialogWithId(131);
		} else {
			fragmentController.showDialogWithId(DIALOG_FOLLOW_ME_SET_TIMER);
		}
	}

	public void startTimerAndUseTimeFromModel() {
		startTimer(alarmModel.getHour(), alarmModel.getMinute());
	}

	/**
	 * Stores the chosen time and asks the server to start a timer alarm of that length.
	 */
	public void startTimer(final int hour, final int minutes) {
		alarmModel.setHour(hour);
		alarmModel.setMinute(minutes);
		final List<Guardian> guardians = guardianModel.getAcceptedGuardians();
		final int seconds = toSeconds(hour, minutes);
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				TimerAlarmHash hash = null;
				try {
					hash = alarmClient.startTimer(preferences.getUserAccount(), seconds, guardians);
				} catch (Exception e) {
					Log.e(TAG, "startTimer failed: " + e.getMessage());
				}
				final TimerAlarmHash result = hash;
				runOnUi(new Runnable() {
					@Override
					public void run() {
						if (result != null && result.getHash() != null) {
							onTimerStarted(result, seconds);
						} else {
							fragmentController.showDialogWithId(DIALOG_FOLLOW_ME_START_TIMER_FAILED);
						}
					}
				});
			}
		});
	}

	private void onTimerStarted(TimerAlarmHash hash, int seconds) {
		alarmModel.setMyActiveTimer(hash);
		startTickService(hash.getHash(), seconds);
		showTimerLayout();
	}

	/**
	 * The outcome of a StartTimerTask, posted on the bus: a started timer shows its countdown, a
	 * failed start offers to try again.
	 */
	public void subscribeTimerStarted(StartTimerTask.TimerEvent result) {
		if (result.isSuccess()) {
			onTimerStarted(result.getTimerAlarmHash(), toSeconds(alarmModel.getHour(), alarmModel.getMinute()));
		} else {
			fragmentController.showDialogWithId(DIALOG_FOLLOW_ME_START_TIMER_FAILED);
		}
	}

	public void updateTimerAndUseTimefromModel() {
		updateRemoteTimer(alarmModel.getHour(), alarmModel.getMinute());
	}

	/**
	 * Gives the running timer a new length, counted from now.
	 */
	public void updateRemoteTimer(final int hour, final int minutes) {
		final com.calritia.app.bsafe.domain.AlarmHash active = alarmModel.getMyActiveTimer();
		if (active == null) {
			toastUtils.showToast("No active timer to update");
			return;
		}
		alarmModel.setHour(hour);
		alarmModel.setMinute(minutes);
		final int seconds = toSeconds(hour, minutes);
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				String response = null;
				try {
					response = alarmClient.updateTimer(preferences.getUserAccount(), active.getHash(), seconds);
				} catch (Exception e) {
					Log.e(TAG, "updateTimer failed: " + e.getMessage());
				}
				final boolean ok = response != null;
				runOnUi(new Runnable() {
					@Override
					public void run() {
						if (ok) {
							startTickService(active.getHash(), seconds);
							fragmentController.removeCountdownTimer();
							fragmentController.showCountdownFragment(hour, minutes);
						} else {
							fragmentController.showDialogWithId(DIALOG_FOLLOW_ME_UPDATE_TIMER_FAILED);
						}
					}
				});
			}
		});
	}

	/**
	 * "Three minutes left": the user may give the timer more time.
	 */
	public void updateTimerDialog() {
		fragmentController.showDialogWithId(DIALOG_FOLLOW_ME_UPDATE_TIMER);
	}

	/**
	 * Changing the time needs the pin code when one is set; the pin screen answers under
	 * RESULT_FROM_PINCODE_TIMER_UPDATE.
	 */
	public void onEditTimer(View view) {
		if (preferences.isLockCodeActive() && activity != null) {
			Intent intent = new Intent(context, PinCodeOptionsActivity.class);
			intent.putExtra("com.calritia.bsafe_INTENT_EXTRA_PIN_CHECK_ALARM", false);
			activity.startActivityForResult(intent, RESULT_FROM_PINCODE_TIMER_UPDATE);
		} else {
			fragmentController.showDialogWithId(DIALOG_FOLLOW_ME_UPDATE_TIMER);
		}
	}

	public void onStopTimer(View view) {
		fragmentController.showDialogWithId(DIALOG_FOLLOW_ME_STOP_TIMER);
	}

	/**
	 * Stopping needs the pin code when one is set; the pin screen answers under
	 * RESULT_FROM_PINCODE_FOLLOW_ME_TIMER and the home screen then calls stopTimer.
	 */
	public void onStopTimerPin() {
		if (preferences.isLockCodeActive() && activity != null) {
			Intent intent = new Intent(context, PinCodeOptionsActivity.class);
			intent.putExtra("com.calritia.bsafe_INTENT_EXTRA_PIN_CHECK_ALARM", false);
			activity.startActivityForResult(intent, RESULT_FROM_PINCODE_FOLLOW_ME_TIMER);
		} else {
			stopTimer();
		}
	}

	/**
	 * Tells the server to drop the timer alarm, then clears the timer here.
	 */
	public void stopTimer() {
		final com.calritia.app.bsafe.domain.AlarmHash active = alarmModel.getMyActiveTimer();
		if (active == null) {
			removeTimerLayout();
			return;
		}
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				boolean ok;
				try {
					alarmClient.stopTimer(preferences.getUserAccount(), active.getHash());
					ok = true;
				} catch (Exception e) {
					Log.e(TAG, "stopTimer failed: " + e.getMessage());
					ok = false;
				}
				final boolean stopped = ok;
				runOnUi(new Runnable() {
					@Override
					public void run() {
						if (stopped) {
							removeTimerLayout();
						} else {
							fragmentController.showDialogWithId(DIALOG_FOLLOW_ME_STOP_TIMER_FAILED);
						}
					}
				});
			}
		});
	}

	/**
	 * Clears the timer from the model, stops the countdown service and restores the main layout.
	 */
	public void removeTimerLayout() {
		alarmModel.clearMyActiveTimer();
		context.stopService(new Intent(context, TimerTickService.class));
		fragmentController.removeCountdownTimer();
		fragmentController.showMainLayout();
		actionBarListener.showActionBar(true);
	}

	private void showTimerLayout() {
		fragmentController.showCountdownFragment(alarmModel.getHour(), alarmModel.getMinute());
		fragmentController.setSoundAndVideoIconsVisibility(View.INVISIBLE);
		fragmentController.setButtonBarVisibility(View.GONE);
		actionBarListener.showActionBar(true);
	}

	private void startTickService(String hash, int seconds) {
		Intent intent = new Intent(context, TimerTickService.class);
		intent.putExtra(INTENT_EXTRA_TIMER_HASH, hash);
		intent.putExtra(INTENT_EXTRA_TIMER_ALARM_TIME, seconds);
		context.startService(intent);
	}

	private void runOnUi(Runnable r) {
		if (!isDestroyed && activity != null) {
			activity.runOnUiThread(r);
		}
	}

	private static int toSeconds(int hour, int minutes) {
		return hour * 3600 + minutes * 60;
	}
}
