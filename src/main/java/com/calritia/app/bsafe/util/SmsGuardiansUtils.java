package com.calritia.app.bsafe.util;

import android.content.Context;
import android.content.Intent;

import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.helper.StringHelper;
import com.calritia.app.bsafe.remote.clients.Environment;
import com.calritia.app.bsafe.services.SmsSenderService;

import java.util.List;

import javax.inject.Inject;

/**
 * Builds each guardian SMS from a string resource and hands it to SmsSenderService through an
 * Intent; the IS_LF build flag picks the _knappen text variant.
 */
public class SmsGuardiansUtils {

	private final String TAG = getClass().getSimpleName();

	private Context mContext;

	private PreferenceUtils preferences;

	/**
	 * Filled in by SmsGuardiansUtils$$InjectAdapter with the Context and PreferenceUtils bindings.
	 */
	@Inject
	public SmsGuardiansUtils(Context context, PreferenceUtils preferences) {
		mContext = context;
		this.preferences = preferences;
	}

	/**
	 * Send sms text tell the guardians that you are here
	 * 
	 * @param mMapUrl open in browser, a google maps URL with your location
	 * @param guardianList the guardians in your contact list receiving the sms
	 */
	public void sendAmHereStartMessage(String mMapUrl, List<Guardian> guardianList) {
		// A null or empty list sends nothing and builds no Intent. The same rule holds for every
		// start and stop sender here.
		if (guardianList == null || guardianList.isEmpty()) {
			return;
		}
		String messageText = imHereMessage(mMapUrl);
		String guardians = StringHelper.getSmsRecipients(guardianList);
		sendMessage(messageText, guardians);
	}

	/**
	 * generate value for the im here message
	 * 
	 * @param mMapUrl open in browser, a google maps URL
	 * @return the value for the im here message
	 */
	public String imHereMessage(String mMapUrl) {
		String sms;
		if (BuildConfig.IS_LF) {
			sms = mContext.getString(R.string.im_here_notify_sms_knappen);
		} else {
			sms = mContext.getString(R.string.im_here_notify_sms);
		}
		// If the resource has no format specifier, the URL is left out, because extra format
		// arguments are ignored.
		return String.format(sms, mMapUrl);
	}

	/**
	 * Send sms text tell the guardians that you started tracing
	 * 
	 * @param mMapUrl open in browser, the tracing URL
	 * @param guardianList the guardians in your contact list receiving the sms
	 * */
	public void sendFollowMeStartMessage(String mMapUrl, List<Guardian> guardianList) {
		if (guardianList == null || guardianList.isEmpty()) {
			return;
		}
		String messageText;
		if (BuildConfig.IS_LF) {
			messageText = String.format(mContext.getString(R.string.follow_me_sms_trace_start_knappen), mMapUrl);
		} else {
			messageText = String.format(mContext.getString(R.string.follow_me_sms_trace_start), mMapUrl);
		}
		String guardians = StringHelper.getSmsRecipients(guardianList);
		sendMessage(messageText, guardians);
	}

	/**
	 * Send sms text tell the guardians that you stopped tracing
	 * 
	 * @param guardianList the guardians in your contact list receiving the sms
	 */
	public void sendFollowMeStoppedMessage(List<Guardian> guardianList) {
		if (guardianList == null || guardianList.isEmpty()) {
			return;
		}
		String messageText;
		if (BuildConfig.IS_LF) {
			messageText = mContext.getString(R.string.follow_me_sms_trace_stop_knappen);
		} else {
			messageText = mContext.getString(R.string.follow_me_sms_trace_stop);
		}
		String guardians = StringHelper.getSmsRecipients(guardianList);
		sendMessage(messageText, guardians);
	}

	/**
	 * @param mMapUrl open in browser, a google maps URL
	 * @param guardianList the guardians getting the sms
	 */
	public void sendSosAlarmStartMessage(String mMapUrl, List<Guardian> guardianList) {
		if (guardianList == null || guardianList.isEmpty()) {
			return;
		}
		String messageText = getSosAlarmStartMessage(mMapUrl);
		String guardians = StringHelper.getSmsRecipients(guardianList);
		sendMessage(messageText, guardians);
	}

	/**
	 * generate the sos start message
	 * 
	 * @param mMapUrl open in browser, a google maps URL
	 * @return message
	 */
	public String getSosAlarmStartMessage(String mMapUrl) {
		if (BuildConfig.IS_LF) {
			// getString with arguments formats the resource the same way String.format does in
			// imHereMessage.
			return mContext.getString(R.string.sos_sms_start_knappen, mMapUrl);
		} else {
			return mContext.getString(R.string.sos_sms_start, mMapUrl);
		}
	}

	/**
	 * Send sms text tell the guardians that you stopped your sos alarm
	 * 
	 * @param guardianList the guardians getting the sms
	 */
	public void sendSosAlarmStopMessage(List<Guardian> guardianList) {
		if (guardianList == null || guardianList.isEmpty()) {
			return;
		}
		String messageText;
		if (BuildConfig.IS_LF) {
			messageText = mContext.getString(R.string.sos_sms_stop_knappen);
		} else {
			messageText = mContext.getString(R.string.sos_sms_stop);
		}
		String guardians = StringHelper.getSmsRecipients(guardianList);
		sendMessage(messageText, guardians);
	}

	/**
	 * send a SMS to the guardians in the given list
	 * 
	 * @param messageText the sms text
	 * @param guardianList the guardians getting the sms
	 */
	public void sendMessage(String messageText, List<Guardian> guardianList) {
		// Unlike the start and stop senders, this one also drops null or empty text.
		if (messageText == null || messageText.isEmpty() || guardianList == null || guardianList.isEmpty()) {
			return;
		}
		String guardians = StringHelper.getSmsRecipients(guardianList);
		sendMessage(messageText, guardians);
	}

	/**
	 * send a SMS to the given recipients
	 * 
	 * @param messageText the sms text
	 * @param guardians recipients as built by StringHelper.getSmsRecipients
	 */
	private void sendMessage(String messageText, String guardians) {
		// Logs the full message and the recipient list.
		Log.d(TAG, "sendMessage=" + messageText + " guardians=" + guardians);
		Intent smsIntent = new Intent(mContext, SmsSenderService.class);
		// These extra keys are the contract with SmsSenderService, and every send path here uses
		// the same strings.
		smsIntent.putExtra("com.calritia.bsafe.SMS_MESSAGE.RECIPIENTS", guardians);
		smsIntent.putExtra("com.calritia.bsafe.SMS_MESSAGE.TEXT", messageText);
		// In testing mode the Intent is built but the service is never started, so no SMS goes
		// out.
		if (!Environment.isInTestingMode()) {
			mContext.startService(smsIntent);
		}
	}

	/**
	 * sends a remind sms to guardians
	 * 
	 * @param reciptients phone numbers seperated by ','
	 **/
	public void sendRemindToGuardians(String reciptients) {
		// Recipients are passed through unchecked, so an empty string still starts the service.
		Intent smsIntent = new Intent(mContext, SmsSenderService.class);
		smsIntent.putExtra("com.calritia.bsafe.SMS_MESSAGE.RECIPIENTS", reciptients);
		smsIntent.putExtra("com.calritia.bsafe.SMS_MESSAGE.TEXT",
				getSmsTextReminder());
		// Only reminder and invite SMS set INCLUDE.NUMBER and TYPE; sendMessage sets neither.
		smsIntent.putExtra("com.calritia.bsafe.SMS_MESSAGE.INCLUDE.NUMBER", true);
		smsIntent.putExtra("com.calritia.bsafe.SMS_MESSAGE.TYPE",
				3);
		if (!Environment.isInTestingMode()) {
			mContext.startService(smsIntent);
		}
	}

	/**
	 * sends an sms to new guardians to invite them
	 * 
	 * @param reciptients new guardians phone numbers separated by ','
	 **/
	public void sendSmsToNewGuardians(String reciptients) {
		Intent smsIntent = new Intent(mContext, SmsSenderService.class);
		smsIntent.putExtra("com.calritia.bsafe.SMS_MESSAGE.RECIPIENTS", reciptients);
		smsIntent.putExtra("com.calritia.bsafe.SMS_MESSAGE.TEXT",
				getSmsTextInvite());
		smsIntent.putExtra("com.calritia.bsafe.SMS_MESSAGE.INCLUDE.NUMBER", true);
		smsIntent.putExtra("com.calritia.bsafe.SMS_MESSAGE.TYPE",
				3);
		if (!Environment.isInTestingMode()) {
			mContext.startService(smsIntent);
		}
	}

	/**
	 * gets the reminder sms text, with the invite link when the account has a hash.
	 * 
	 * @return smsText
	 */
	public String getSmsTextReminder() {
		String smsText = null;
		UserAccount userAccount = preferences.getUserAccount();
		// A null hash gives the reminder text without a link. This method does not check IS_LF, so
		// both builds use the same reminder text.
		if (userAccount.getHash() != null) {
			smsText = mContext.getString(R.string.list_management_remind_guardian_sms_hash_text,
					generateHashUrl(userAccount.getHash()));
		} else {
			smsText = mContext.getString(R.string.list_management_remind_guardian_sms_text);
		}

		return smsText;
	}

	/**
	 * gets the invite sms text, with the invite link when the account has a hash.
	 * 
	 * @return smsText
	 */
	public String getSmsTextInvite() {
		String smsText = null;
		// In the IS_LF build the invite never carries a link, and the account is not read.
		if (BuildConfig.IS_LF) {
			smsText = mContext.getString(R.string.list_management_new_guardian_sms_text_knappen);
		} else {
			UserAccount userAccount = preferences.getUserAccount();
			Log.d(TAG, "INVITE getSmsTextInvite=" + userAccount.getHash());
			if (userAccount.getHash() != null) {
				Log.d(TAG, "INVITE getSmsTextInvite hash != null");
				smsText = mContext.getString(R.string.list_management_guardian_invite_sms_text,
						generateHashUrl(userAccount.getHash()));
			} else {
				smsText = mContext.getString(R.string.list_management_new_guardian_sms_text);
			}
		}

		return smsText;
	}

	private String generateHashUrl(String hash) {
		// For example, hash "abc" gives ROOT_URL + "/i/abc".
		return Environment.ROOT_URL + "/i/" + hash;
	}

}
