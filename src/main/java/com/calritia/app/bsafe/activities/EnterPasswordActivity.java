/*
 * Shows a password prompt, checks the entry locally, and hands it to a background login task, with
 * results arriving through the AsyncCallbackListener methods. onCreate sets the layout, opens the
 * soft keyboard, and routes both the forgot-password text and the continue button to onClick. A
 * password that passes validate goes to mTaskFragment, which is inherited from
 * BaseAsyncFragmentActivity. onSuccess then starts SlidingMainActivity as a fresh task, while
 * onFailure picks a toast by exception type. The injected helpers are filled by
 * EnterPasswordActivity$$InjectAdapter.
 */
package com.calritia.app.bsafe.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calritia.app.bsafe.ForgotPasswordActivity;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.activites.BaseAsyncFragmentActivity;
import com.calritia.app.bsafe.listeners.AsyncCallbackListener;
import com.calritia.app.bsafe.menu.SlidingMainActivity;
import com.calritia.app.bsafe.module.BsafeModule;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.LoginRemoteClient;
import com.calritia.app.bsafe.remote.clients.UserRemoteClient;
import com.calritia.app.bsafe.util.ContextUtils;
import com.calritia.app.bsafe.util.HttpErrorUtils;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ToastUtils;
import com.fizzbuzz.android.dagger.InjectingActivityModule;

import dagger.Module;

import javax.inject.Inject;

import org.apache.http.auth.AuthenticationException;

public class EnterPasswordActivity extends BaseAsyncFragmentActivity implements AsyncCallbackListener, OnClickListener {

	@Inject PreferenceUtils preferences;
	@Inject ContextUtils contextUtils;
	@Inject MixPanelUtils mixPanelUtils;
	@Inject UserRemoteClient userClient;
	@Inject LoginRemoteClient loginClient;
	@Inject HttpErrorUtils httpErrorUtils;
	@Inject ToastUtils toastUtils;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enter_password);
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Opens the soft keyboard so the password can be typed at once. Because this call toggles,
		// a keyboard that is already showing would be hidden instead.
		inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		findViewById(R.id.enter_password_forgot_pass_tv).setOnClickListener(this);
		findViewById(R.id.enter_password_continue_btn).setOnClickListener(this);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onSuccess(Object... objects) {
		super.onSuccess(objects);
		toastUtils.showToast(R.string.login_successful_toast);
		Intent startupIntent = new Intent(this, SlidingMainActivity.class);
		// FLAG_ACTIVITY_CLEAR_TASK exists only from Honeycomb (API 11), hence the version check.
		// Combined with NEW_TASK it empties the existing back stack, so Back from the main screen
		// does not return to this prompt. On older releases only NEW_TASK is added and earlier
		// activities remain.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			startupIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		startupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The key string must match what the receiving activity reads.
		startupIntent.putExtra("com.calritia.bsafe.EXTRA_STARTUP_FIRST_TIME", true);
		startActivity(startupIntent);
	}

	@Override
	public void onFailure(Exception exception, Object... objects) {
		// Only the exception is forwarded to the superclass; the extra objects are not passed on.
		super.onFailure(exception);
		// AuthenticationException is tested before RemoteException. Any other type, and a null
		// exception (instanceof is false for null), falls through to the generic message.
		if (exception instanceof AuthenticationException) {
			toastUtils.showToast(R.string.login_not_authenticated_toast);
		} else if (exception instanceof RemoteException) {
			String errorString = httpErrorUtils.getRemoteExceptionString((RemoteException) exception);
			toastUtils.showToast(errorString);
		} else {
			toastUtils.showToast("Unknown error");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.enter_password_forgot_pass_tv:
				Intent intent = new Intent(this, ForgotPasswordActivity.class);
				startActivity(intent);
				break;
			case R.id.enter_password_continue_btn:
				EditText passEt = (EditText) findViewById(R.id.enter_pass_et);
				String pass = passEt.getText().toString();
				// validate returns null for an acceptable password and otherwise the message to
				// show, so a non-null result both blocks the login and becomes the toast text.
				String validated = validate(pass);
				if (validated == null) {
					mTaskFragment.startLoginAsyncTaskTask(pass);
				} else {
					toastUtils.showToast(validated);
				}
				break;
			default:
				break;

		}
	}
	
	/**
	 * Checks length only: an empty string yields the missing-password message, lengths 1 to 4
	 * yield the too-short message, and 5 or more pass. For example, "abcd" (4) is rejected and
	 * "abcde" (5) returns null.
	 */
	private String validate(String password) {
		if (0 == password.length()) {
			return getString(R.string.create_profile_validation_error_password);
		} else if (password.length() < 5) {
			return getString(R.string.create_profile_validation_error_password_short);
		}
		return null;
	}
	
	@Override
	protected Object getModule() {
		return new EnterPasswordActivityModule();
	}

	/**
	 * The module has no provider methods; its annotation alone adds EnterPasswordActivity as an
	 * injection target on top of BsafeModule and includes InjectingActivityModule.
	 */
	@Module(injects = EnterPasswordActivity.class, addsTo = BsafeModule.class, complete = false, library = true, includes = { InjectingActivityModule.class })
	public static class EnterPasswordActivityModule {

	}
}
