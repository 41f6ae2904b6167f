/*
 * Sends SMS texts one at a time from a queue that is shared through the application object, and
 * retries failed ones within time limits. onStartCommand splits a recipient list into SmsMessage
 * items and, when nothing is in flight, sends the head of the queue. Each send arms a 30-second
 * timeout on the Handler. Either the SENT receiver or that timeout then calls sendNextMessage,
 * which posts the next item with a one-second delay. The service stops itself once the queue is
 * empty and no timeout or delayed send is pending.
 */
package com.calritia.app.bsafe.services;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.text.TextUtils;

import com.calritia.app.bsafe.AppBsafe;
import com.calritia.app.bsafe.domain.SmsMessage;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.SmsFormatter;

import java.util.ArrayList;
import java.util.Queue;

public class SmsSenderService extends Service {

	private static final String TAG = SmsSenderService.class.getSimpleName();

	/**
	 * 2 * 60 * 1000 = 120000 ms, so THREE_MINUTES is 120000 + 60000 = 180000 ms. reQueueMessage
	 * uses 5 * 120000 = 600000 ms as its hard age cap.
	 */
	private static final long TWO_MINUTES = 1000 * 60 * 2;
	private static final long THREE_MINUTES = TWO_MINUTES + (TWO_MINUTES / 2);

	public static final String DATA_TYPE = "vnd.android-dir/bsafe-sms";
	private static final String KEY_REQUEST_CODE = "key_request_code";
	private static final String KEY_NUMBER = "key_number";
	private static final String KEY_MESSAGE = "key_message";
	private static final String SENT = "com.calritia.app.SMS_SENT";
	private static final int KEY_SEND_WITH_DELAY = 1;
	private static final int KEY_SEND_DELIVERY_TIMEOUT = 2;

	/**
	 * This queue is taken from AppBsafe in onCreate, so queued items outlive a single service
	 * instance.
	 */
	private Queue<SmsMessage> mSmsQueue;
	private AppBsafe mApp;
	private SmsMessage mCurrentSms;
	private static int MAX_SEND_RETRIES = 30;
	private BroadcastReceiver mSentReciever;
	private SmsManager mSmsManager;

	@Override
	public void onCreate() {
		super.onCreate();
		mApp = (AppBsafe) getApplication();
		mSmsManager = SmsManager.getDefault();
		mSmsQueue = mApp.getSmsQueue();
		registerSentReceiver();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(mSentReciever);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String message = intent.getStringExtra("com.calritia.bsafe.SMS_MESSAGE.TEXT");
			String recipients = intent.getStringExtra("com.calritia.bsafe.SMS_MESSAGE.RECIPIENTS");
			boolean formatMessage = intent.getBooleanExtra("com.calritia.bsafe.SMS_MESSAGE.INCLUDE.NUMBER", false);
			int messageType = intent.getIntExtra("com.calritia.bsafe.SMS_MESSAGE.TYPE", 0);
			sendSms(message, recipients, formatMessage, messageType);
		} else if (mSmsQueue != null && !mSmsQueue.isEmpty()) {
			sendNextMessage();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void sendSms(String message, String recipients, boolean formatMessage, int messageType) {
		if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(recipients)) {
			// For "111;222", two SmsMessage items are queued in that order. Numbers that fail
			// isWellFormedSmsAddress are dropped without notice.
			String[] numbers = recipients.split(";"); // Need this to separate
														// different numbers
			for (int i = 0; i < numbers.length; i++) {
				String number = numbers[i];
				String smsMessage = message;
				if (PhoneNumberUtils.isWellFormedSmsAddress(number)) {
					// Only format msg if needed
					if (formatMessage) {
						// Here the text is used as a format string, so with this flag set it must
						// contain a specifier that takes the encoded recipient number.
						smsMessage = String.format(message, SmsFormatter.encodeNumber(number));
					}
					SmsMessage smsMsg = new SmsMessage(number, smsMessage);
					smsMsg.setMessageType(messageType);
					mSmsQueue.add(smsMsg);
				}
			}
			// Sending starts only when no timeout or delayed send is pending. Otherwise the
			// running chain picks up the new items through sendNextMessage.
			if (!mSmsQueue.isEmpty() && !mHanlder.hasMessages(KEY_SEND_DELIVERY_TIMEOUT) && !mHanlder.hasMessages(KEY_SEND_WITH_DELAY)) {
				sendSmsMessage(mSmsQueue.poll());
			}
		}
	}

	private void registerSentReceiver() {
		mSentReciever = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().startsWith(SENT)) {
					// A broadcast whose request code differs from the current message's code is
					// rebuilt as a new SmsMessage from the extras. Such a late result never alters
					// the current message, though it can still be re-queued.
					SmsMessage sms = (mCurrentSms != null && mCurrentSms.getIntentRequestCode() == intent.getIntExtra(KEY_REQUEST_CODE, 0)) ? mCurrentSms : new SmsMessage();
					sms.setMessage(intent.getStringExtra(KEY_MESSAGE));
					sms.setNumber(intent.getStringExtra(KEY_NUMBER));
					sms.setResultCode(getResultCode());
					switch (getResultCode()) {
					case Activity.RESULT_OK:
						// A confirmed send cancels the current message's timeout. The obj argument
						// is matched by identity.
						if (mHanlder.hasMessages(KEY_SEND_DELIVERY_TIMEOUT, mCurrentSms)) {
							mHanlder.removeMessages(KEY_SEND_DELIVERY_TIMEOUT, mCurrentSms);
						}
						break;
					case SmsManager.RESULT_ERROR_NULL_PDU:
					case SmsManager.RESULT_ERROR_NO_SERVICE:
					case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
						if (!sms.isTimeOut()) { // if collected as time out don't
												// re-queue
							reQueueMessage(sms);
						}
						break;
					default:
						break;
					}
					// Whatever the result, this message's timeout is dropped and the chain moves
					// on, so each message gets one attempt per pass through the queue.
					mHanlder.removeMessages(KEY_SEND_DELIVERY_TIMEOUT, sms);
					sendNextMessage();
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction(SENT);
		try {
			// The filter requires the custom MIME type that createSentIntent sets, so only intents
			// built there match.
			filter.addDataType(DATA_TYPE);
		} catch (IntentFilter.MalformedMimeTypeException mal) {
		}
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		registerReceiver(mSentReciever, filter);
	}

	private void sendSmsMessage(SmsMessage message) {
		mCurrentSms = message;
		// The request code is the current time truncated to its low 32 bits. It keys both the
		// PendingIntent and the receiver's match against mCurrentSms.
		int requestCode = Long.valueOf(System.currentTimeMillis()).intValue();
		message.setIntentRequestCode(requestCode);

		if (!message.isTimeOut() && !mHanlder.hasMessages(KEY_SEND_DELIVERY_TIMEOUT, message)) {
			Message msg = Message.obtain();
			msg.what = KEY_SEND_DELIVERY_TIMEOUT;
			msg.obj = message;
			mHanlder.sendMessageDelayed(msg, 30 * 1000);
		}

		sendSmsMessage(message.getNumber(), message.getMessage(), createSentIntent(message));
	}

	/**
	 * Built with the no-argument constructor, this Handler uses the looper of the thread that
	 * creates the service, and every send and timeout callback runs there.
	 */
	private Handler mHanlder = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case KEY_SEND_WITH_DELAY:
				SmsMessage smsMsg = (SmsMessage) msg.obj;
				sendSmsMessage(smsMsg);
				break;
			case KEY_SEND_DELIVERY_TIMEOUT:
				// No sent confirmation in time, move on to the next message
				sendNextMessage();
				break;
			}
		}
	};

	private void sendSmsMessage(String number, String smsMessage, PendingIntent sentIntent) {

		ArrayList<String> parts = mSmsManager.divideMessage(smsMessage);

		// Only a single part of at most 160 characters carries the sent intent. Longer texts go
		// out as multipart with empty intent lists, so no SENT broadcast returns and only the
		// 30-second timeout moves the queue on.
		if (parts.size() == 1 && smsMessage.length() <= 160) {
			mSmsManager.sendTextMessage(number, null, smsMessage, sentIntent, null);
		} else {
			// Multi part with no sent intents
			try {
				ArrayList<PendingIntent> sentPIList = new ArrayList<PendingIntent>(1);
				ArrayList<PendingIntent> receivedPIList = new ArrayList<PendingIntent>(1);
				mSmsManager.sendMultipartTextMessage(number, null, parts, sentPIList, receivedPIList);
			} catch (Exception ex) {
				com.calritia.app.bsafe.util.Log.e("SMSMessendger", "exception", ex);
			}
		}
	}

	private PendingIntent createSentIntent(SmsMessage message) {

		final int requestID = message.getIntentRequestCode();
		Intent intent = new Intent();
		intent.setExtrasClassLoader(SmsMessage.class.getClassLoader());
		intent.setAction(getSentAction());
		intent.putExtra(KEY_NUMBER, message.getNumber());
		intent.putExtra(KEY_MESSAGE, message.getMessage());
		intent.putExtra(KEY_REQUEST_CODE, requestID);
		intent.setType(DATA_TYPE);
		// With FLAG_UPDATE_CURRENT keyed by the request code, a repeated code reuses the same
		// PendingIntent and replaces its extras.
		PendingIntent pi = PendingIntent.getBroadcast(this, requestID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		return pi;
	}

	private String getSentAction() {
		StringBuilder builder = new StringBuilder();
		builder.append(SENT);
		return builder.toString();
	}

	private void sendNextMessage() {
		if (!mSmsQueue.isEmpty()) {
			Message msg = Message.obtain();
			msg.what = KEY_SEND_WITH_DELAY;
			msg.obj = mSmsQueue.poll();
			mHanlder.sendMessageDelayed(msg, 1 * 1000);
		} else if (!mHanlder.hasMessages(KEY_SEND_DELIVERY_TIMEOUT) && !mHanlder.hasMessages(KEY_SEND_WITH_DELAY)) {
			stopSelf();
		}
	}

	private void reQueueMessage(SmsMessage message) {
		if (message != null) {
			// Age is measured from creation, so retries never extend a message's lifetime. For
			// example, a type-1 message aged 200000 ms exceeds 180000 ms and is dropped, while a
			// type-2 message of the same age is re-queued until 600000 ms.
			long smsTime = System.currentTimeMillis() - message.getCreateTime();
			if ((message.getMessageType() < 2 && smsTime > THREE_MINUTES) || (!message.isTimeOut() && message.getRetryCount() > MAX_SEND_RETRIES)) {
				return; // Only alarm msgs get retried after three minutes
			} else if (smsTime > TWO_MINUTES * 5) {
				return; // Messages can only survive for 10 mins, every sms
						// after this time will be dropped
			} else {
				message.increaseRetryCount();
				mSmsQueue.add(message);
			}
		}
	}
}
