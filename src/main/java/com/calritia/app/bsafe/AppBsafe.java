/*
 * Application class that sets up the app's shared services at process start and supplies the
 * injection modules that fill its injected fields. Outside testing mode it also starts crash
 * reporting, builds the profile photo data list, starts two background services and, unless IS_LF
 * is set, creates a contact on a worker thread. It holds one SMS queue that other code reaches
 * through getSmsQueue.
 */
package com.calritia.app.bsafe;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import com.calritia.app.bsafe.domain.SmsMessage;
import com.calritia.app.bsafe.exceptions.BsafeContactException;
import com.calritia.app.bsafe.module.BsafeModule;
import com.calritia.app.bsafe.modules.network.RetrofitSingleton;
import com.calritia.app.bsafe.providers.PhonebookRepo;
import com.calritia.app.bsafe.remote.clients.Environment;
import com.calritia.app.bsafe.services.LocationReporterService;
import com.calritia.app.bsafe.services.UserStatusCheckerService;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.workers.ProfilePicWorker;
import com.crashlytics.android.Crashlytics;
import com.fizzbuzz.android.dagger.InjectingApplication;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import io.branch.referral.Branch;
import timber.log.Timber;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.inject.Inject;

@SuppressLint("SimpleDateFormat")
public class AppBsafe extends InjectingApplication {

	public final String TAG = AppBsafe.class.getSimpleName();

	@Inject PhonebookRepo phonebookRepo;
	@Inject ProfilePicWorker profilePicWorker;
	
	/**
	 * Built in onCreate, so getSmsQueue returns null before then; every caller afterwards gets the
	 * same instance.
	 */
	private Queue<SmsMessage> mSmsQueue;

	@SuppressLint("NewApi")
    @Override
	public void onCreate() {
		// Runs before any use of phonebookRepo or profilePicWorker below.
		super.onCreate();

		// The current version's REST client, log tree, links, WorkManager (no library manifest
		// brings its initializer here) and the channel SendLocationWorker posts to.
		RetrofitSingleton.INSTANCE.init(this);
		Timber.plant(new Timber.DebugTree());
		Branch.getAutoInstance(this);
		WorkManager.initialize(this, new Configuration.Builder().build());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// On API 26 and up, notifications must name a channel, so the id string here has to
			// match the one used when posting.
			getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
					"SendLocationChannel", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
		}

		// Testing mode skips crash reporting and the photo list build.
		if (!Environment.isInTestingMode()) {
			// Initialize crashlytics
			Crashlytics.start(this);
			profilePicWorker.generatePhotoDataList();
		} 

		mSmsQueue = new LinkedList<SmsMessage>();

		if (!Environment.isInTestingMode()) {
			Log.d(TAG, "onCreate, starting services");
			startService(new Intent(getApplicationContext(), LocationReporterService.class));
			startService(new Intent(getApplicationContext(), UserStatusCheckerService.class));

			if (!BuildConfig.IS_LF) {
				// Contact creation runs off the main thread so onCreate is not held up; a
				// BsafeContactException is only logged, so startup carries on.
				Thread panicPhoneContactThread = new Thread(new Runnable() {
					@Override
					public void run() {
						try{
							phonebookRepo.createbSafeContact(getResources()); //using the dagger repo
						} catch (BsafeContactException e) {
							Log.e(TAG, e.getMessage());
						}

					}
				});
				panicPhoneContactThread.start();
			}
		}
	}
	
    @Override
    protected List<Object> getModules() {
        List<Object> modules = super.getModules();
        // Appended to the parent's module list so its bindings can supply the @Inject fields.
        modules.add(new BsafeModule(getApplicationContext()));
        return modules;
    }

	public Queue<SmsMessage> getSmsQueue() {
		return mSmsQueue;
	}
}
