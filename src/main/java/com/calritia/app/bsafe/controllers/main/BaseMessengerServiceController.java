package com.calritia.app.bsafe.controllers.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.calritia.app.bsafe.listeners.SendMessageToService;
import com.calritia.app.bsafe.util.Log;

/**
 * controller for services that uses MessengerService to communicate with activity
 */
public abstract class BaseMessengerServiceController<T> extends BaseController implements SendMessageToService
{
	private final String TAG = getClass().getSimpleName();

	private final Class<T> typeParameterClass;

	protected Activity activity;

	protected Messenger mService = null;

	protected boolean mIsBound;

	protected Messenger mMessenger;

	/**
	 * T is the service class that doBindService binds through an explicit Intent.
	 */
	public BaseMessengerServiceController(Activity activity, Class<T> typeParameterClass)
	{
		this.activity = activity;
		this.typeParameterClass = typeParameterClass;
	}

	protected ServiceConnection mConnection = new ServiceConnection()
	{

		// mService must be assigned before the sends below, because sendMessageToService drops
		// messages while it is null. The two messages are queued in order, so the key request
		// (200) reaches the service before the start command (2).
		public void onServiceConnected(ComponentName className, IBinder iService)
		{
			Log.i(TAG, "onServiceConnected");
			mService = new Messenger(iService);

			// request the service key
			sendMessageToService(200);
			// then the start command
			sendMessageToService(2);

		}

		/**
		 * This is called when the connection with the service has been unexpectedly disconnected.
		 */
		public void onServiceDisconnected(ComponentName className)
		{
			Log.i(TAG, "onServiceDisconnected");
			mService = null;
		}
	};

	/**
	 * send request to start that service
	 */
	public void doBindService()
	{
		Log.i(TAG, "doBindService, typeParameterClass=" + typeParameterClass.getSimpleName());
		activity.bindService(new Intent(activity, typeParameterClass), mConnection, Context.BIND_AUTO_CREATE);
		//show that service is in binding state
		mIsBound = true;
	}

	/**
	 * send to service command to stop
	 */
	public void doUnbindService()
	{
		Log.i(TAG, "doUnbindService, mIsBound: " + mIsBound);

		// unbindService throws IllegalArgumentException for a connection that is not bound, hence
		// the guard.
		if (mIsBound)
		{
			// If we have received the service, and hence registered with it, then now is the time to unregister.
			if (mService != null)
			{
				// Sent while the connection is still held, before it is detached below.
				sendMessageToService(201);
			}
			// Detach our existing connection.
			activity.unbindService(mConnection);
			mIsBound = false;
		}
	}

	/**
	 * common method to send message to Messenger based service
	 */
	public void sendMessageToService(int msgToService)
	{
		Message msg = Message.obtain(null, msgToService);
		// This class never assigns mMessenger; a subclass sets it so the service has a target for
		// replies.
		msg.replyTo = mMessenger;
		try
		{
			// Messages sent before the connection is up are logged and discarded, not queued.
			if (mService == null)
			{
				Log.e(TAG, "sendMessageToService - service no connected yet, service.class: " + getClass());
			}
			else
			{
				mService.send(msg);
			}
		}
		catch (RemoteException e)
		{
			// A RemoteException means the service's process has died; the message is lost and only
			// logged.
			Log.e(TAG, e.getMessage());
		}
	}


	public void sendMessageWithObjToService(int msgToService, Object data)
	{
		Message msg = Message.obtain(null, msgToService);
		msg.replyTo = mMessenger;
		// Across processes obj must be a framework Parcelable; within one process any object can
		// be passed.
		msg.obj = data;
		try
		{
			if (mService == null)
			{
				Log.e(TAG, "sendMessageWithObjToService - service no connected yet, service.class: " + getClass());
			}
			else
			{
				mService.send(msg);
			}
		}
		catch (RemoteException e)
		{
			Log.e(TAG, e.getMessage());
		}
	}

	public ServiceConnection getConnection()
	{
		return mConnection;
	}

}
