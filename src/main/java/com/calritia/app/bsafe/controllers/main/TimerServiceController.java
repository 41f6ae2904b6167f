package com.calritia.app.bsafe.controllers.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.models.GuardianModel;
import com.calritia.app.bsafe.services.TimerTickService;
import com.calritia.app.bsafe.util.Log;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The home screen's link to TimerTickService, the service that counts the safety timer down.
 * Bound while the screen shows (and the service runs), it receives the service's ticks and shows
 * them in the countdown; when the time runs out the server has raised the alarm, and the screen
 * turns to the alarm view through the SOS controller.
 */
@Singleton
public class TimerServiceController extends BaseMessengerServiceController<TimerTickService> {

	private static final String TAG = TimerServiceController.class.getSimpleName();

	/** From the service: a tick, arg1 = seconds left. */
	public static final int MSG_TIMER_TICK = 400;
	/** From the service: the time ran out. */
	public static final int MSG_TIMER_FINISHED = 401;

	private final AlarmModel alarmModel;
	private final GuardianModel guardianModel;
	private FragmentController fragmentController;
	private SosAlarmController sosAlarmController;

	@Inject
	public TimerServiceController(Activity activity, AlarmModel alarmModel, GuardianModel guardianModel) {
		super(activity, TimerTickService.class);
		this.alarmModel = alarmModel;
		this.guardianModel = guardianModel;
		mMessenger = new Messenger(new IncomingHandler(this));
	}

	public void setFragmentController(FragmentController fragmentController) {
		this.fragmentController = fragmentController;
	}

	public void setSosAlarmController(SosAlarmController sosAlarmController) {
		this.sosAlarmController = sosAlarmController;
	}

	@Override
	public void dispose() {
		super.dispose();
		fragmentController = null;
		sosAlarmController = null;
	}

	void onTick(int secondsLeft) {
		if (fragmentController == null || !isResumed) {
			return;
		}
		// A countdown lost with the screen (e.g. after a restart) is shown again from the model.
		if (!fragmentController.updateTime(secondsLeft) && alarmModel.getMyActiveTimer() != null) {
			fragmentController.showCountdownFragment(alarmModel.getHour(), alarmModel.getMinute());
		}
	}

	void onFinished() {
		AlarmHash timer = alarmModel.getMyActiveTimer();
		if (timer != null && sosAlarmController != null) {
			sosAlarmController.onSosStartedSuccess(timer, guardianModel.getAcceptedGuardians());
		}
	}

	private static class IncomingHandler extends Handler {
		private final WeakReference<TimerServiceController> controller;

		IncomingHandler(TimerServiceController controller) {
			super(Looper.getMainLooper());
			this.controller = new WeakReference<TimerServiceController>(controller);
		}

		@Override
		public void handleMessage(Message msg) {
			TimerServiceController c = controller.get();
			if (c == null) {
				return;
			}
			switch (msg.what) {
			case MSG_TIMER_TICK:
				c.onTick(msg.arg1);
				break;
			case MSG_TIMER_FINISHED:
				c.onFinished();
				break;
			default:
				Log.d(TAG, "message " + msg.what);
				super.handleMessage(msg);
			}
		}
	}
}
