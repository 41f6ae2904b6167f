/*
 * Singleton factory for the app's dialog fragments, with status and string utilities, alarm and
 * guardian models and the user status singleton injected by Dagger. getDialogFragment maps an
 * integer dialog id to a notice, time picker, guardian selection, progress or go-premium fragment,
 * taking its text from resources, model state or the passed Parcelable; an unknown id yields null.
 * The network-error and progress ids take their message resource from DialogProgressSingleton
 * through get. Static helpers read and write the dialog_id and dialog_data entries of a fragment's
 * argument Bundle.
 */
package com.calritia.app.bsafe.controllers.main;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;

import com.calritia.app.bsafe.AppConstants;
import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.AlarmType;
import com.calritia.app.bsafe.domain.Contact;
import com.calritia.app.bsafe.domain.User;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.models.GuardianModel;
import com.calritia.app.bsafe.models.StatusModel;
import com.calritia.app.bsafe.singletons.DialogProgressSingleton;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.ui.fragments.dialogs.GoPremiumDialogFragment;
import com.calritia.app.bsafe.ui.fragments.dialogs.GuardiansSelectFragment;
import com.calritia.app.bsafe.ui.fragments.dialogs.NoticeDialogFragment;
import com.calritia.app.bsafe.ui.fragments.dialogs.ProgressDialogFragment;
import com.calritia.app.bsafe.ui.fragments.dialogs.TimePickerFragment;
import com.calritia.app.bsafe.util.StatusUtils;
import com.calritia.app.bsafe.util.StringsUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DialogController extends BaseController implements AppConstants
{

	/**
	 * The injected fields are null until injectMembers runs, so the builders below only work on an
	 * instance obtained through Dagger.
	 */
	@Inject
	StatusUtils statusUtils;

	@Inject
	StringsUtils stringsUtils;

	@Inject
	AlarmModel alarmModel;

	@Inject
	GuardianModel guardianModel;

	@Inject
	UserStatusSingleton userStatusSingleton;

	public DialogController()
	{
		super();
	}

	@Override
	public void dispose()
	{
		super.dispose();
	}

	/**
	 * show dialog that give info why sending failed
	 */
	public DialogFragment getWarningDialogFragment(StatusModel status)
	{
		DialogFragment newFragment;
		// The message comes from statusUtils for the given status; the notice uses id 100 and the
		// OK-only custom layout.
		String dialogText = statusUtils.resolveStatusString(status);
		newFragment = NoticeDialogFragment.newInstance(100, R.string.dialog_warning_header,
				dialogText, R.string.button_ok, -1, R.layout.fragment_dialog_custom_ok);
		return newFragment;
	}

	public DialogFragment getWatchGuardianDialogFragment(User user, AlarmType alarmType)
	{
		String dialogText;
		DialogFragment newFragment;
		// FOLLOW_ME selects the follow-me strings, and every other alarm type, null included, gets
		// the SOS strings. Both branches format the user's name and phone number into the text, so
		// user must be non-null.
		if (alarmType == AlarmType.FOLLOW_ME)
		{
			dialogText = String.format(stringsUtils.getString(R.string.dialog_watch_guardian_follow_me_text), user.getName(), user.getPhoneNumber());
			newFragment = NoticeDialogFragment.newInstance(41, R.string.dialog_watch_guardian_follow_me_header,
					dialogText, R.string.dialog_watch_guardian_follow_me_positive_button, -1234567, R.layout.fragment_dialoig_custom);
		}
		else
		{
			dialogText = String.format(stringsUtils.getString(R.string.dialog_watch_guardian_SOS_text), user.getName(), user.getPhoneNumber());
			newFragment = NoticeDialogFragment.newInstance(41, R.string.dialog_watch_guardian_SOS_header,
					dialogText, R.string.dialog_watch_guardian_SOS_positive_button, -1234567, R.layout.fragment_dialoig_custom);
		}
		return newFragment;
	}

	public DialogFragment getDialogFragment(int dialogId)
	{
		// The cast picks the two-argument overload with no data, so cases that read data (84, 87)
		// fall back to the default caption.
		return getDialogFragment(dialogId, (Parcelable)null);
	}

	/**
	 * this method returns dialog fragment based on passes dialog id
	 */
	public DialogFragment getDialogFragment(int dialogId, Parcelable data)
	{
		DialogFragment newFragment = null;

		// Ids that share a body are grouped by fall-through; an id without a case leaves
		// newFragment null, and callers receive that null.
		switch (dialogId)
		{
			// follow me start setup
			case 1:
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.followme_dialog_start_title,
						R.string.followme_dialog_start_text, R.string.followme_dialog_start_button_guardians, -1, false, R.layout.fragment_dialog_custom_buttons_vertical);
				break;
			// time pickers for alarm timer and reminder
			case 3:
			case 5:
				// Ids 3 and 5 both get a picker preset to the hour and minute held in alarmModel,
				// tagged with the requested id.
				newFragment = TimePickerFragment.newInstance(dialogId, alarmModel.getHour(), alarmModel.getMinute());

				break;
			// ask to stop alarm timer
			case 4:
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.follow_me_dialog_stop_timer_title,
						R.string.follow_me_dialog_stop_timer_message, R.string.follow_me_dialog_stop_timer_ok, R.string.follow_me_dialog_stop_timer_no, R.layout.fragment_dialoig_custom);
				break;
			// server and network errors
			case 6:
			case 7:
				// The message resource is looked up per id through get, so 6 and 7 share the
				// header and the retry and cancel buttons but can differ in text.
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.follow_me_dialog_network_error_header,
						get(dialogId),
						R.string.follow_me_dialog_network_error_retry, R.string.follow_me_dialog_network_error_cancel);
				break;
			// stopping the timer failed
			case 8:
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.follow_me_dialog_network_error_header,
						R.string.dialog_timer_stop_failed_network,
						R.string.button_ok, -1, R.layout.fragment_dialog_custom_ok);
				break;
			// empty guardians list
			case 11:
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.dialog_title_bad_request,
						R.string.dialog_invalid_guardian, R.string.button_ok, -1, R.layout.fragment_dialog_custom_ok);
				break;
			// follow me: 3 minutes left
			case 20:
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.followme_dialog_3minleft_title,
						R.string.followme_dialog_3minleft_text, R.string.followme_dialog_3minleft_button_add_time, R.string.followme_dialog_3minleft_button_stop,
						true, R.layout.fragment_dialog_custom_buttons_vertical);
				break;
			// ask to stop follow me
			case 2:
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.followme_dialog_stop_follow_me_title,
						R.string.followme_dialog_stop_follow_me_message, R.string.button_yes, R.string.follow_me_dialog_stop_timer_no, R.layout.fragment_dialoig_custom);
				break;

			// select guardians to alert
			case 30:
			case 31:
			case 32:
				// With the IS_LF build flag, pending guardians are offered as well; otherwise only
				// accepted ones. The preselection comes from the follow-me selection, and the last
				// argument is 2, against 1 for case 33.
				if (BuildConfig.IS_LF)
				{
					newFragment = GuardiansSelectFragment.newInstance(dialogId, alarmModel.getSelectedGuardiansFollowMe(),
							guardianModel.getAcceptedAndPendingGuardians(), 2);
				}
				else
				{
					newFragment = GuardiansSelectFragment.newInstance(dialogId, alarmModel.getSelectedGuardiansFollowMe(),
							guardianModel.getAcceptedGuardians(), 2);
				}

				break;

			// select guardians for "I am here"
			case 33:
				newFragment = GuardiansSelectFragment.newInstance(dialogId, alarmModel.getSelectedGuardiansAmHere(),
						BuildConfig.IS_LF ? guardianModel.getAcceptedAndPendingGuardians()
								: guardianModel.getAcceptedGuardians(), 1);
				break;

			// logout
			case 40:
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.logout_dialog_title,
						R.string.logout_dialog_text, R.string.button_yes, R.string.button_no, R.layout.fragment_dialoig_custom);
				break;
			// accept guardian request
			case 42:
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.dialog_accept_guardian_request_header,
						R.string.dialog_accept_guardian_request_text, R.string.button_yes, R.string.button_no, R.layout.fragment_dialoig_custom);
				break;
			// stop watching guardian
			case 44:
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.dialog_watch_guardian_stop_session_header,
						R.string.dialog_watch_guardian_stop_session_text, R.string.button_yes, R.string.button_no, R.layout.fragment_dialoig_custom);
				break;
			// login failed
			case 50:
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.main_dialog_login_failed_header,
						R.string.main_dialog_login_failed_errortext, R.string.main_dialog_login_failed_login, R.string.main_dialog_login_failed_cancel, R.layout.fragment_dialoig_custom);
				break;
			// proceed without login after failure
			case 51:
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.main_dialog_login_failed_header,
						R.string.main_dialog_login_failed_text, R.string.main_dialog_login_failed_retry, R.string.main_dialog_login_failed_use_offline, R.layout.fragment_dialoig_custom);
				break;
			// relogin
			case 52:
				int positiveButton = R.string.relogin_dialog_positive;
				// With no accepted guardians, the positive button resource is replaced by
				// -1234567, the same value several other dialogs here pass in a button slot.
				if (guardianModel.isAcceptedGuardiansEmpty())
				{
					positiveButton = -1234567;
				}
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.relogin_dialog_title,
						R.string.relogin_dialog_text, positiveButton, R.string.relogin_dialog_negative, R.layout.fragment_dialoig_custom);
				// Not cancelable, so back presses and outside touches don't dismiss it and the
				// user has to pick a button.
				newFragment.setCancelable(false);
				break;
			// relogin after SOS
			case 53:
                newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.relogin_after_sos_dialog_title,
                        R.string.relogin_after_sos_dialog_text, R.string.relogin_after_sos_dialog_positive, -1234567, R.layout.fragment_dialoig_custom);
                newFragment.setCancelable(false);
				break;
			// progress dialogs
			case 60:
			case 61:
			case 62:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
				// The progress message is resolved in two steps: get maps the id to a string
				// resource id through DialogProgressSingleton, then stringsUtils turns that into
				// text. The title is empty.
				newFragment = ProgressDialogFragment.newInstance(dialogId, "", stringsUtils.getString(get(dialogId)));
				break;

			// alarm turn off
			case 82:
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.dialog_alarm_turn_off_title, R.string.dialog_alarm_turn_off_text, R.string.dialog_alarm_turn_off_positive_button, R.string.dialog_alarm_turn_off_negative_button, R.layout.fragment_dialoig_custom);
				break;
			// upgrade available
			case 141:
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.upgrade_available_dialog_title, R.string.upgrade_available_dialog_text,
							R.string.upgrade_available_dialog_positive, R.string.upgrade_available_dialog_negative, R.layout.fragment_dialoig_custom);
					break;
			// premium registration finished
			case 142:
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.premium_reg_finished_dialog_title, R.string.premium_reg_finished_dialog_text,
						R.string.premium_reg_finished_dialog_positive, -1234567, R.layout.fragment_dialoig_custom);
				break;
			// user stopped alarm
			case 84:
				// When data is a Contact, its name becomes the title; the body formats its string
				// with an empty argument.
				String callerName = getCaption(data);
				newFragment = NoticeDialogFragment.newInstance(dialogId, callerName,
						stringsUtils.getString(R.string.dialog_user_stopped_alarm_text, ""), R.string.button_ok, -1234567, R.layout.fragment_dialoig_custom);
				break;
			// user stopped follow me
			case 87:
				callerName = getCaption(data);
				newFragment = NoticeDialogFragment.newInstance(dialogId, callerName,
						stringsUtils.getString(R.string.dialog_user_stopped_followme_text, ""), R.string.button_ok, -1234567, R.layout.fragment_dialoig_custom);
				break;
			// guardian save failed
			case 75:
				// Cases 75, 85 and 86 resolve title and body to strings first and use the String
				// form of newInstance, each with an empty format argument.
				callerName = stringsUtils.getString(R.string.dialog_guardian_save_failed_title, "");
				String dialogText = stringsUtils.getString(R.string.dialog_guardian_save_failed_body, "");
				newFragment = NoticeDialogFragment.newInstance(dialogId, callerName,
						dialogText, R.string.button_ok,  -1234567, R.layout.fragment_dialoig_custom);

				break;
			// user info status 409
			case 85:
				dialogText = stringsUtils.getString(R.string.dialog_user_stopped_alarm_409_text, "");
				callerName = stringsUtils.getString(R.string.dialog_user_stopped_alarm_409_header, "");
				newFragment = NoticeDialogFragment.newInstance(dialogId, callerName,
						dialogText, R.string.button_ok,  -1234567, R.layout.fragment_dialoig_custom);
				break;
			// user info status 410
			case 86:
				dialogText = stringsUtils.getString(R.string.dialog_user_stopped_alarm_410_text, "");
				callerName = stringsUtils.getString(R.string.dialog_user_stopped_alarm_410_header, "");
				newFragment = NoticeDialogFragment.newInstance(dialogId, callerName,
						dialogText, R.string.button_ok,  -1234567, R.layout.fragment_dialoig_custom);
				break;
			// getting user status failed
			case 90:
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.dialog_user_status_get_failed_title,
						R.string.dialog_user_status_get_failed_text, R.string.dialog_user_status_get_failed_positive, R.string.dialog_user_status_get_failed_negative, R.layout.fragment_dialoig_custom);
				break;
			// ask to enable GPS
			case 110:
				// Reuses the alarm turn-off strings, but with the GPS notification layout.
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.dialog_alarm_turn_off_title,
						R.string.dialog_alarm_turn_off_text, R.string.dialog_alarm_turn_off_positive_button, R.string.dialog_alarm_turn_off_negative_button, R.layout.dialog_data_gps_notification);
				break;
			// no guardians
			case 130:
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.no_guardians_dialog_title,
						R.string.no_guardians_dialog_text, R.string.button_ok, -1234567, R.layout.fragment_dialoig_custom);
				break;

			// no accepted guardians
			case 131:
				newFragment = NoticeDialogFragment.newInstance(dialogId, R.string.no_accepted_guardians_dialog_title,
						R.string.no_accepted_guardians_dialog_text, R.string.button_ok, -1234567, R.layout.fragment_dialoig_custom);
				break;
			// go premium
			case 140:
				// The go-premium dialog gets the service userStatusSingleton reports at the moment
				// it is built.
				newFragment = GoPremiumDialogFragment.newInstance(dialogId, userStatusSingleton.getService());
				break;
		}
		return newFragment;

	}

	private String getCaption(Parcelable data)
	{
		String callerName;
		// Only a Contact supplies a name; null or any other Parcelable gives the fixed caption.
		// For example, case 84 called through the one-argument overload shows "Unknown contact" as
		// its title.
		if (data != null && data instanceof Contact)
		{
			Contact contact = (Contact) data;
			callerName = contact.getName();
		}
		else
		{
			callerName = "Unknown contact";
		}
		return callerName;
	}

	/**
	 * @see com.calritia.app.bsafe.singletons.DialogProgressSingleton#get(Integer)
	 */
	public Integer get(Integer dialogId)
	{
		// Delegates to the shared DialogProgressSingleton instance; cases 6, 7 and the progress
		// ids use the returned value as a string resource id.
		return DialogProgressSingleton.getInstance().get(dialogId);
	}

	public static void addIdToDialog(DialogFragment newFragment, int dialogId)
	{
		// The fragment must already have an arguments Bundle, since getArguments is used without a
		// null check; dialog_id is added to it and the same Bundle is set back.
		Bundle args = newFragment.getArguments();
		args.putInt("dialog_id", dialogId);
		newFragment.setArguments(args);
	}

	public static void addDataToDialog(DialogFragment newFragment, Parcelable data)
	{
		Bundle args = newFragment.getArguments();
		// Stores data under dialog_data, which getDataFromDialog reads back. The same precondition
		// of existing arguments applies.
		args.putParcelable("dialog_data", data);
		newFragment.setArguments(args);
	}

	public static Parcelable getDataFromDialog(DialogFragment dialogFragment)
	{
		// Returns null when nothing was stored under dialog_data, and also throws if the fragment
		// has no arguments at all.
		return dialogFragment.getArguments().getParcelable("dialog_data");
	}
}
