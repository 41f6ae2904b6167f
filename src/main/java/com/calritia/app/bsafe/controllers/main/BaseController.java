/*
 * Shared lifecycle base for controllers: onResume and onPause toggle isResumed, dispose sets
 * isDestroyed, each logging the change, and an optional IJobListener can be set and later notified
 * through callJobListener. handleMessage reports false until a subclass overrides it.
 */
package com.calritia.app.bsafe.controllers.main;

import android.os.Handler;

import com.calritia.app.bsafe.ui.fragments.IJobListener;
import com.calritia.app.bsafe.util.Log;

public abstract class BaseController
{
	private final String TAG = getClass().getSimpleName();
	
	protected BaseController()
	{
		super();
	}

	protected BaseController(boolean isMainView)
	{
		this();
	}

	protected BaseController(Handler uiHandler)
	{
		this();
	}

	protected boolean isResumed;

	protected boolean isDestroyed = false;

	protected IJobListener jobListener;

	public boolean handleMessage(int message)
	{
		// Passes a null argument, so a subclass only needs to override the two-argument form.
		return handleMessage(message, null);
	}

	public boolean handleMessage(int message, Object arg1)
	{
		boolean result = false;

		return result;
	}

	public void onResume()
	{
		isResumed = true;
		Log.d(TAG, this.getClass() + " onResume=" + isResumed);
	}

	public boolean isResumed()
	{
		return isResumed;
	}

	public void onPause()
	{
		isResumed = false;
		Log.d(TAG, this.getClass() + " onPause=" + isResumed);
	}

	public void dispose()
	{
		isDestroyed = true;
		Log.d(TAG, this.getClass() + " dispose, isDestroyed=" + isDestroyed);
	}

	public void setJobListener(IJobListener jobListener)
	{
		this.jobListener = jobListener;
	}

	public void callJobListener()
	{
		// With no listener set, the call does nothing.
		if (jobListener != null)
		{
			jobListener.executionDone();
		}
	}


}
