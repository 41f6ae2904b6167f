/*
 * Decides whether the user may be logged out and performs the logout. Both checkIfProperLoggedIn
 * and a direct confirmation lead to onLogOutConfirmed. That method refuses while the alarm model
 * reports any mode other than NONE, showing a toast whose text generateStr picks for that mode.
 * Otherwise it starts LogoutService and, if the activity is not finishing, opens the login tour
 * and finishes the current activity.
 */
package com.calritia.app.bsafe.controllers.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.activites.wizard.LoginTourActivity_;
import com.calritia.app.bsafe.menu.helpers.AppMode;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.services.LogoutService;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.StringsUtils;
import com.calritia.app.bsafe.util.ToastUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LoginStatusController extends BaseController {

  private final String TAG = getClass().getSimpleName();
  private Activity activity;
  private Context context;
  private AlarmModel alarmModel;
  private StringsUtils stringsUtils;
  private PreferenceUtils preferences;
  private ToastUtils toastUtils;

  @Inject
  public LoginStatusController(Activity activity, Context context, AlarmModel alarmModel, StringsUtils stringsUtils,
      PreferenceUtils preferences, ToastUtils toastUtils) {
    this.activity = activity;
    this.context = context;
    this.alarmModel = alarmModel;
    this.stringsUtils = stringsUtils;
    this.preferences = preferences;
    this.toastUtils = toastUtils;
  }

  @Override
  public void dispose() {
    super.dispose();
  }

  /**
   * Checks that user credentials are stored in the preferences;
   * logs out otherwise.
   */
  public boolean checkIfProperLoggedIn() {
    boolean loggedIn = false;
    // There is a problem - no user credentials are available
    if (!preferences.isUserCredentialsPresent()) {
      // A logout is attempted, but if a mode is active it is refused with a toast and this method
      // still returns false.
      onLogOutConfirmed();
    } else {
      loggedIn = true;
    }
    return loggedIn;
  }


  /**
   * ALARM and ALARM_OFFLINE share one message, FOLLOW_ME reads its text from the context directly,
   * and NONE or any unlisted mode falls to the default message.
   */
  public String generateStr(AppMode appMode) {
    String string;
    switch (appMode) {
    case ALARM:
    case ALARM_OFFLINE:
      string = stringsUtils.getString(R.string.logout_active_sos);
      break;

    case FOLLOW_ME:
      string = context.getString(R.string.logout_active_follow);
      break;

    case TIMER:
      string = stringsUtils.getString(R.string.logout_active_timer);
      break;

    case FOLLOWING_GUARDIAN:
      string = stringsUtils.getString(R.string.logout_active_watching);
      break;

    default:
      string = stringsUtils.getString(R.string.logout_none_identified_state);
      break;
    }
    return string;
  }

  /**
   * Logs out and opens the login tour, unless a mode is active,
   * in which case a toast tells which one.
   */
  public void onLogOutConfirmed() {
    if (alarmModel.getAppMode() != AppMode.NONE) {
      // The toast is posted to the UI thread so this method can be reached from any thread;
      // generateStr runs inside run, so it reports the mode current when the toast is shown.
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          toastUtils.showToast(generateStr(alarmModel.getAppMode()), Toast.LENGTH_LONG);
        }
      });
    } else {
      Intent msgIntent = new Intent(activity, LogoutService.class);
      activity.startService(msgIntent);

      // The service is started even when the activity is finishing; only the navigation is skipped
      // then.
      if (!activity.isFinishing()) {
        Intent intent = new Intent(context, LoginTourActivity_.class);
        // The extra is set to true so the login tour can skip its splash screen.
        intent.putExtra("com.calritia.bsafe.INTENT_EXTRA_SKIP_SPLASH_SCREEN", true);
        activity.startActivity(intent);
        // Finishing this activity after starting the tour leaves the login tour as the visible
        // screen.
        activity.finish();
      }
    }
  }
}
