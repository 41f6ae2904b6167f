/*
 * Base activity for screens with a left menu and a right guardians menu. onCreate extends the
 * application's object graph with the subclass's modules and injects itself. It then sets up the
 * sliding menus, the custom action bar and the two tab buttons, and schedules a delayed service
 * start. Opening the guardians menu starts a sync service and closing any menu starts a post-sync
 * service. One shared progress dialog and a running-service check are offered to subclasses, and
 * onDestroy clears the graph, the pending message and the dialog.
 */
package com.calritia.app.bsafe.menu;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ImageView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.controllers.main.FragmentController;
import com.calritia.app.bsafe.services.EnterMainScreenIntentService;
import com.calritia.app.bsafe.services.GuardianPostSyncService;
import com.calritia.app.bsafe.services.GuardianSyncService;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.fizzbuzz.android.dagger.Injector;
import com.google.common.base.Preconditions;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import dagger.ObjectGraph;

import java.util.List;

import javax.inject.Inject;

public abstract class BaseSlidingActivity extends SlidingFragmentActivity implements
		View.OnClickListener, SlidingMenu.OnClosedListener, Injector {

	protected View actionBarView;
	private SlidingMenuHandler slidingHandler;

	@Inject PreferenceUtils preferences;
	@Inject MixPanelUtils mixpanelUtils;
	@Inject ActivityManager activityManager;

	public static final int SHOW_WELCOME_DIALOG = 1;
	/**
	 * This is null before onCreate and after onDestroy, so inject fails during those windows.
	 */
	private ObjectGraph mObjectGraph;
	private final String TAG  = BaseSlidingActivity.class.getSimpleName();
	protected ListFragment mFrag;
	protected Menu mMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The application class must implement Injector, or this cast throws ClassCastException.
		ObjectGraph appGraph = ((Injector)getApplication()).getObjectGraph();
		List<Object> activityModules = getModules();
		mObjectGraph = appGraph.plus(activityModules.toArray());
		// The graph is built and the fields are filled before super.onCreate. Anything running
		// inside it that calls inject or reads the fields therefore finds them ready.
		inject(this);
		super.onCreate(savedInstanceState);

		setBehindContentView(R.layout.menu_frame);
		// updateMenu later casts this to MenuListFragment, so the layout must supply that type.
		mFrag = (ListFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_menu_list);

		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.menu_shadow_width);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(2);
		getSlidingMenu().setMode(SlidingMenu.LEFT_RIGHT);
		getSlidingMenu().setTouchModeAbove(2);
		getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_two);
		sm.setOnClosedListener(this);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_background));
		actionBar.setCustomView(R.layout.default_actionbar);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBarView = actionBar.getCustomView(); 

		//Hide the BSafe logo for LF builds.
		if (BuildConfig.IS_LF) {
			actionBarView.findViewById(R.id.actionbar_bsafe_logo).setVisibility(View.GONE);
		}

		ImageView guardiansTab = (ImageView) findViewById(R.id.guardians_iv);
		ImageView menuTab = (ImageView) findViewById(R.id.menu_iv);
		guardiansTab.setOnClickListener(this);
		menuTab.setOnClickListener(this);

		slidingHandler = new SlidingMenuHandler();
		slidingHandler.setContext(getApplicationContext());
		// After 5000 ms the handler starts EnterMainScreenIntentService with the application
		// context. onDestroy removes the message if it has not fired yet.
		slidingHandler.sendEmptyMessageDelayed(SHOW_WELCOME_DIALOG, 5000);
	}

	@Override
	protected void onDestroy() {
		// The graph is dropped first, so any inject call made during teardown fails its state
		// check.
		mObjectGraph = null;
		super.onDestroy();
		if (slidingHandler != null) {
			slidingHandler.removeMessages(SHOW_WELCOME_DIALOG);
			slidingHandler.setContext(null);
		}
		slidingHandler = null;
		mFrag = null;
		mMenu = null;
		actionBarView = null;
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = null;
	}

	/**
	 * The handler is static and holds only the application context set through setContext. A
	 * delayed message therefore keeps no reference to the activity. Once the context is cleared,
	 * handleMessage does nothing.
	 */
	private static class SlidingMenuHandler extends Handler {
		private Context context;
		
		public void setContext(Context context) {
			this.context = context;
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (context == null) {
				return;
			}
			context.startService(new Intent(context, EnterMainScreenIntentService.class));
		}
	};

	private ProgressDialog mProgressDialog;

	public void onShowProgressBar(int progressKey) {
		Log.d(TAG, "onShowProgressBar");
		// Only one dialog exists at a time. A call made while one is already present keeps the
		// existing dialog and its text and ignores the new progressKey. A key of -1 selects the
		// generic string, and any other value is used as a string resource id.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			if (progressKey == -1) {
				mProgressDialog.setMessage(getString(R.string.dialog_progress_generic));
			} else {
				mProgressDialog.setMessage(getString(progressKey));
			}
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		Log.d(TAG, "dismissProgressDialog");
		// A dialog cancelled with back is no longer showing, but is dropped all the same.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	public String getProgressString() {
		return getString(R.string.dialog_progress_generic);
	}

	public abstract FragmentController getFragmentController();

	/**
	 * This throws ClassCastException if mFrag is not a MenuListFragment, and NullPointerException
	 * after onDestroy.
	 */
	public void updateMenu() {
		((MenuListFragment)mFrag).update();
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_iv:
			getSlidingMenu().showMenu(true);
			break;
		case R.id.guardians_iv:
			getSlidingMenu().showSecondaryMenu(true);
			// Every tap on the guardians tab starts a sync, even when the right menu is already
			// open.
			Intent msgIntent = new Intent(getApplicationContext(), GuardianSyncService.class);
			startService(msgIntent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClosed() {
		Log.d(TAG, "onClosed");
		// This runs whenever either menu closes, not just the guardians menu.
		Intent msgIntent = new Intent(getApplicationContext(), GuardianPostSyncService.class);
		startService(msgIntent);
	}

	protected abstract List<Object> getModules();

	@Override
	public final ObjectGraph getObjectGraph() {
		return mObjectGraph;
	}

	@Override
	public void inject(Object target) {
		// Calling inject before onCreate has built the graph, or after onDestroy, throws
		// IllegalStateException here.
		Preconditions.checkState(mObjectGraph != null, "object graph must be assigned prior to calling inject");
		mObjectGraph.inject(target);
	}

	public void showGuardianMenu(final boolean show) {
		// The change is posted to the UI thread, so this can be called from any thread. true
		// slides in the right menu and false returns to the content, and both are animated.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (show) {
					getSlidingMenu().showSecondaryMenu(true);
				} else {
					getSlidingMenu().showContent(true);
				}
			}
		});		
	}
	
	protected boolean isMyServiceRunning(Class<? extends Service> myService) {
		// Integer.MAX_VALUE asks for every running service the system reports. A match needs the
		// fully qualified class name to be exactly equal.
		for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
			if (myService.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
