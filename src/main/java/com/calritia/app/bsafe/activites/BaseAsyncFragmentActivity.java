package com.calritia.app.bsafe.activites;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.listeners.AsyncCallbackListener;
import com.calritia.app.bsafe.ui.fragments.BackgroundTaskFragment;
import com.calritia.app.bsafe.util.Log;
import com.fizzbuzz.android.dagger.InjectingFragmentActivity;

import java.util.List;

/**
 * Base for screens that run their server calls in the retained BackgroundTaskFragment. The
 * fragment reports back through onSuccess / onFailure; while a call runs a progress dialog shows
 * getProgressString(). Each screen adds its own Dagger module through getModule().
 */
public abstract class BaseAsyncFragmentActivity extends InjectingFragmentActivity implements AsyncCallbackListener {

	private final String TAG = BaseAsyncFragmentActivity.class.getSimpleName();

	/** Same tag as the home screen uses, so a retained fragment is found again. */
	public static final String BACKGROUND_FRAGMENT_TAG = "background";

	protected BackgroundTaskFragment mTaskFragment;
	private ProgressDialog mProgressDialog;

	/**
	 * The screen's own module, added onto the application graph.
	 */
	protected abstract Object getModule();

	@Override
	protected List<Object> getModules() {
		List<Object> modules = super.getModules();
		modules.add(getModule());
		return modules;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTaskFragment = (BackgroundTaskFragment) getSupportFragmentManager().findFragmentByTag(BACKGROUND_FRAGMENT_TAG);
		// A fragment retained across a configuration change is reused.
		if (mTaskFragment == null) {
			mTaskFragment = new BackgroundTaskFragment();
			getSupportFragmentManager().beginTransaction().add(mTaskFragment, BACKGROUND_FRAGMENT_TAG).commitAllowingStateLoss();
		}
	}

	@Override
	protected void onDestroy() {
		dismissProgressDialog();
		super.onDestroy();
	}

	@Override
	public void onSuccess(Object... results) {
		dismissProgressDialog();
	}

	@Override
	public void onFailure(Exception exception, Object... results) {
		dismissProgressDialog();
		if (exception != null) {
			Log.e(TAG, "task failed: " + exception.getMessage());
		}
	}

	@Override
	public void onShowProgressBar() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setCancelable(false);
		}
		mProgressDialog.setMessage(getProgressString());
		if (!isFinishing()) {
			mProgressDialog.show();
		}
	}

	@Override
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * The text of the progress dialog; screens name their own call.
	 */
	public String getProgressString() {
		return getString(R.string.dialog_progress_generic);
	}
}
