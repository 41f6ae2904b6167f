/*
 * Builds the NoticeDialogFragment for a given dialog handle and fills its message with the
 * guardian's display name and phone number when the Parcelable is a Guardian. Strings come from
 * the injected StringsUtils. For the call-guardian change, the wording also depends on whether
 * UserStatusSingleton reports a premium user.
 */
package com.calritia.app.bsafe.util;

import android.os.Parcelable;
import android.support.v4.app.DialogFragment;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.ui.fragments.dialogs.NoticeDialogFragment;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GuardianDialogUtils {

    /**
     * Both fields are filled by member injection since there is no constructor, so an instance
     * built with plain new has them null and throws on any handled case.
     */
    @Inject
    UserStatusSingleton userStatusSingleton;
    @Inject
    StringsUtils stringsUtils;

    public DialogFragment getDialogFragment(int aDialogHandle, Parcelable aData) {

        DialogFragment newFragment = null;

        // Empty defaults mean a null or non-Guardian argument still yields a dialog, with blank
        // name and number in the text.
        String phoneNumber = "";
        String displayName = "";

        if ((null != aData) && (aData instanceof Guardian)) {
            phoneNumber = ((Guardian) aData).getPhoneNumber();
            displayName = ((Guardian) aData).getDisplayName();
        }

        switch (aDialogHandle) {
            // remind or delete guardian
            case 70:
                // Only this case passes the extra true flag and the vertical button layout; the
                // others use the standard custom layout.
                newFragment = NoticeDialogFragment.newInstance(aDialogHandle, R.string.remind_dialog_title, stringsUtils.getString(R.string.remind_dialog_text, displayName, phoneNumber), R.string.remind_dialog_remind, R.string.guardians_delete, true, R.layout.fragment_dialog_custom_buttons_vertical);
                break;
            // delete invalid guardian
            case 71:
                newFragment = NoticeDialogFragment.newInstance(aDialogHandle, R.string.delete_invalid_dialog_title, stringsUtils.getString(R.string.delete_invalid_dialog_text, phoneNumber), R.string.invalid_dialog_keep, R.string.invalid_dialog_remove, R.layout.fragment_dialoig_custom);
                break;
            // remove or reinvite guardian
            case 72:
                newFragment = NoticeDialogFragment.newInstance(aDialogHandle, R.string.delete_guardian_dialog_title, stringsUtils.getString(R.string.delete_guardian_dialog_text, displayName, phoneNumber), R.string.remind_dialog_remove, R.string.remind_dialog_reinvite, R.layout.fragment_dialoig_custom);
                break;
            // delete accepted guardian
            case 73:
                newFragment = NoticeDialogFragment.newInstance(aDialogHandle, R.string.delete_accepted_guardian_dialog_title, stringsUtils.getString(R.string.delete_accepted_guardian_dialog_text, displayName, phoneNumber), R.string.delete_accepted_guardian_dialog_positive, R.string.delete_accepted_guardian_dialog_negative, R.layout.fragment_dialoig_custom);
                break;
            // change call guardian
            case 74:

                final String changeCallGuardianText;

                // Premium users get a different message body; title and buttons stay the same.
                if (userStatusSingleton.isPremium()) {
                    changeCallGuardianText = stringsUtils.getString(R.string.change_call_guardian_dialog_premium_text, displayName, phoneNumber);
                } else {
                    changeCallGuardianText = stringsUtils.getString(R.string.change_call_guardian_dialog_text, displayName, phoneNumber);
                }

                newFragment = NoticeDialogFragment.newInstance(aDialogHandle,
                        R.string.change_call_guardian_dialog_title,
                        changeCallGuardianText,
                        R.string.change_call_guardian__dialog_positive,
                        R.string.dialog_general_negative_button, R.layout.fragment_dialoig_custom);
                break;
            // Any handle other than 70 to 74 returns null, so callers must check before showing.
            default:
        }
        return newFragment;
    }

}
