/*
 * Login screen that offers a Facebook login or a phone-number login. A UiLifecycleHelper receives
 * every lifecycle callback and reports Facebook session changes to call(). onSessionStateChange
 * shows either the native LoginButton or the custom one. With an open session, tapping the custom
 * button fetches the Graph user: if any permission was declined it asks for those again, otherwise
 * it passes the user to the task fragment. The AsyncCallbackListener results then open the main
 * screen (onSuccess) or the profile screen so the user can enter a phone number (onFailure).
 */
package com.calritia.app.bsafe.activites.wizard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.ProfileActivity_;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.activites.BaseAsyncFragmentActivity;
import com.calritia.app.bsafe.domain.FacebookUserAccount;
import com.calritia.app.bsafe.enums.MixPanelEvent;
import com.calritia.app.bsafe.listeners.AsyncCallbackListener;
import com.calritia.app.bsafe.menu.SlidingMainActivity;
import com.calritia.app.bsafe.module.LoginTourModule;
import com.calritia.app.bsafe.ui.takeatour.CirclePageIndicator;
import com.calritia.app.bsafe.ui.takeatour.HeightWrappingViewPager;
import com.calritia.app.bsafe.ui.takeatour.ImageAdapter;
import com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity;
import com.calritia.app.bsafe.util.FacebookUtils;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.calritia.app.bsafe.util.ToastUtils;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_login)
public class LoginTourActivity extends BaseAsyncFragmentActivity implements AsyncCallbackListener, Session.StatusCallback {

	private String TAG = LoginTourActivity.class.getSimpleName();
	/**
	 * Created in onCreate, and every lifecycle override below forwards to it, so it must exist
	 * before onStop, onResume and the rest run.
	 */
	UiLifecycleHelper mUiHelper;

	@ViewById(R.id.fbAuthButton)
	LoginButton mFacebookBtn;
	@ViewById(R.id.facebook_login_btn)
	Button mLoginWithFbBtn;

	@Inject
	MixPanelUtils mixPanelUtils;
	@Inject
	ToastUtils toastUtils;
	@Inject
	FacebookUtils facebookUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Passing this as the second argument registers the activity as the
		// Session.StatusCallback, so session changes arrive in call().
		mUiHelper = new UiLifecycleHelper(this, this);
		mUiHelper.onCreate(savedInstanceState);
	}

	@AfterViews
	public void afterViewsInjected() {
		initViewPagerImgs();
	}

	private void initViewPagerImgs() {
		// The pager, its indicator and the email read permission are set up only when
		// BuildConfig.IS_LF is false.
		if (!BuildConfig.IS_LF) {
			HeightWrappingViewPager mPager = (HeightWrappingViewPager) findViewById(R.id.pager);
			CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
			ImageAdapter mAdapter = new ImageAdapter(getSupportFragmentManager());
			mPager.setAdapter(mAdapter);
			mIndicator.setViewPager(mPager);
			mIndicator.setSnap(true);
			mFacebookBtn.setReadPermissions(Arrays.asList("email"));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		mUiHelper.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On resume, the buttons are matched to the current session state. This is skipped when
		// there is no active session.
		Session session = Session.getActiveSession();
		if (session != null) {
			onSessionStateChange(session, session.getState(), null);
		}
		mUiHelper.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mUiHelper.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mUiHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mUiHelper.onDestroy();
	}

	@Click(R.id.login_standard_btn)
	public void onNonFbClick() {
		// The tap is tracked on a background thread, and the phone entry screen opens with the
		// splash-screen extra set to true.
		traceMixPanel(MixPanelEvent.TAP_LOGIN_WO_FACEBOOK);
		Intent intent = new Intent(getApplicationContext(), EnterPhoneActivity.class);

		intent.putExtra("com.calritia.bsafe_SHOW_SPLASH_SCREEN", true);
		startActivity(intent);
	}

	@Click(R.id.facebook_login_btn)
	public void onFbClick() {
		// The Graph "me" request runs asynchronously, so onCompleted is called later.
		if (Session.getActiveSession().isOpened()) {
			Request.newMeRequest(Session.getActiveSession(), new Request.GraphUserCallback() {

				@Override
				public void onCompleted(GraphUser user, Response response) {
					// Declined permissions are checked first. If any were declined they are asked
					// for again, and login does not start on this pass. A null user also starts
					// nothing.
					List<String> declinedList = Session.getActiveSession().getDeclinedPermissions();
					if (!declinedList.isEmpty()) {
						Session.getActiveSession()
								.requestNewReadPermissions(new Session.NewPermissionsRequest(LoginTourActivity.this, declinedList));
					} else {
						if (user != null) {
							mTaskFragment.startFacebookLoginAsyncTaskTask(user);
						}

					}
				}
			}).executeAsync();
		} else {
			// When the session is not open, the toast shows its current state instead.
			toastUtils.showToast("Facebook session state " + Session.getActiveSession().getState());
		}
		// Tracking happens on every tap, whatever the session state, and before the Graph request
		// finishes.
		trackLoginWithFb();
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		onSessionStateChange(session, state, exception);
	}

	private void onSessionStateChange(Session session, SessionState state, Exception exception) {
		Log.d(TAG, "onSessionStateChange state = " + state);
		// Exactly one of the two buttons is visible: the custom button when the session is open,
		// the native LoginButton otherwise.
		if (state.isOpened()) {
			Log.d(TAG, "Logged in...");
			mFacebookBtn.setVisibility(View.GONE);
			mLoginWithFbBtn.setVisibility(View.VISIBLE);
		} else {
			Log.d(TAG, "Logged out...");
			mFacebookBtn.setVisibility(View.VISIBLE);
			mLoginWithFbBtn.setVisibility(View.GONE);
		}
	}

	@Background
	public void trackLoginWithFb() {
		traceMixPanel(MixPanelEvent.TAP_LOGIN_W_FACEBOOK);
	}

	@Override
	public void onSuccess(Object... objects) {
		super.onSuccess(objects);
		loginCreateAccountSuccessOpenMainScreen();
	}

	@Override
	public void onFailure(Exception e, Object... objects) {
		super.onFailure(e);
		// objects[0] must be a FacebookUserAccount. An empty array or another type makes this line
		// throw.
		FacebookUserAccount facebookUserAccount = (FacebookUserAccount) objects[0];

		// we want to redirect to profile activity for user to enter phone
		// number.
		Intent intent = new Intent(this, ProfileActivity_.class);
		intent.putExtra("com.calritia.bsafe.EXTRA_FACEBOOK_ACCOUNT", facebookUserAccount);
		intent.putExtra("com.calritia.bsafe.EXTRA_REGISTER_FROM_FACEBOOK", true);
		intent.putExtra("com.calritia.bsafe.INTENT_EXTRA_IN_WIZARD", true);
		startActivity(intent);
	}

	@Background
	public void traceMixPanel(MixPanelEvent event) {
		mixPanelUtils.track(event);
	}

	@UiThread
	public void setMessageTxt(String string) {
		toastUtils.showToast(string);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The helper gets the result first so the Facebook session can process it. After that,
		// RESULT_OK for any request code retries onFbClick, and any other result shows the error
		// toast.
		mUiHelper.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, String.format("onActivityResult requestCode=%s, resultCode=%s, data=%s", requestCode, resultCode, data));
		if (resultCode == RESULT_OK) {
			Log.d(TAG, "resultCode == RESULT_OK, we clicking FB");
			onFbClick();
		} else {
			toastUtils.showToast(R.string.error_login_facebook_parrword_or_not_verified);
		}
	}

	private void loginCreateAccountSuccessOpenMainScreen() {

		Intent intent = new Intent(this, SlidingMainActivity.class);
		// clear backstack from previous fragments, without this the back button
		// will return use to previous activity (LoginTourActivity)
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on to the main screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		intent.putExtra("com.calritia.bsafe.EXTRA_STARTUP_FIRST_TIME", true);
		startActivity(intent);
		// finish takes the login screen off the back stack, so Back from the main screen does not
		// return to it.
		this.finish();
	}

	@Override
	protected Object getModule() {
		// The injection module for this activity is LoginTourModule.
		return new LoginTourModule();
	}
}
