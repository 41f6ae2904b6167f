/*
 * First wizard step, asking for the user's phone number. onCreate prefills the number from
 * TelephonyManager when available, wires the continue button and forces the keyboard open;
 * onContinueWithPhoneNumber validates the entry and starts the phone check on the inherited task
 * fragment. The result comes back through onSuccess, which routes to password entry, the
 * not-unique screen or profile creation, or through onFailure, which toasts an error; getModule
 * supplies the module that lets the injected fields be filled.
 */
package com.calritia.app.bsafe.ui.wizard;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.calritia.app.bsafe.ProfileActivity_;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.activites.BaseAsyncFragmentActivity;
import com.calritia.app.bsafe.activites.wizard.NumberNotUniqueActivity;
import com.calritia.app.bsafe.activities.EnterPasswordActivity;
import com.calritia.app.bsafe.domain.PhoneInfo;
import com.calritia.app.bsafe.exceptions.PhoneNumberValidationException;
import com.calritia.app.bsafe.helper.ValidationHelper;
import com.calritia.app.bsafe.listeners.AsyncCallbackListener;
import com.calritia.app.bsafe.module.BsafeModule;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.util.HttpErrorUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.StringsUtils;
import com.calritia.app.bsafe.util.ToastUtils;
import com.fizzbuzz.android.dagger.InjectingActivityModule;

import javax.inject.Inject;

import dagger.Module;

public class EnterPhoneActivity extends BaseAsyncFragmentActivity implements AsyncCallbackListener {

    private final String TAG = EnterPhoneActivity.class.getSimpleName();

    @Inject
    PreferenceUtils preferences;
    @Inject
    StringsUtils stringsUtils;
    @Inject
    ToastUtils toastUtils;
    @Inject
    HttpErrorUtils httpErrorUtils;
    @Inject
    TelephonyManager telephonyManager;
    @Inject
    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_phone);

        TextView mPhoneNumberEt = (TextView) findViewById(R.id.enter_number_et);

        // getLine1Number may return null, in which case the field is left empty.
        String phoneNumber = telephonyManager.getLine1Number();
        if (phoneNumber != null) {
            mPhoneNumberEt.setText(phoneNumber);
        }

        findViewById(R.id.enter_number_continue_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onContinueWithPhoneNumber();
            }
        });

        //show the keyboard for the edittext.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Reads the text at click time rather than the prefilled value, so the user's edits are used.
     */
    private void onContinueWithPhoneNumber() {
        TextView mPhoneNumberEt = (TextView) findViewById(R.id.enter_number_et);
        String phoneNumberToCheck = mPhoneNumberEt.getText().toString();

        try {
            // An invalid number throws before the task starts, so only validated numbers reach the
            // check and the toast shows the exception's string resource.
            ValidationHelper.validate(phoneNumberToCheck);
            mTaskFragment.startCheckPhoneAsyncTask(phoneNumberToCheck);
        } catch (PhoneNumberValidationException re) {
            toastUtils.showToast(re.getStringResourceId());
        }
    }

    @Override
    public void onSuccess(Object... extras) {
        // The base handler is called without the extras.
        super.onSuccess();

        // extras[0] must be the PhoneInfo; an empty array throws ArrayIndexOutOfBoundsException
        // and another type throws ClassCastException.
        PhoneInfo info = (PhoneInfo) extras[0];
        // An existing unique user goes to password entry, an existing non-unique user to
        // NumberNotUniqueActivity, and a new user to the profile screen.
        if (info.isUserExist()) {
            if (info.isUniqueUser()) {
                Intent intent = new Intent(this, EnterPasswordActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, NumberNotUniqueActivity.class);
                startActivity(intent);
            }
        } else{
            //Go to the profile activity and continue wizard
            Intent intent = new Intent(this, ProfileActivity_.class);
            // Marks the profile launch as part of the wizard with a boolean extra.
            intent.putExtra("com.calritia.bsafe.INTENT_EXTRA_IN_WIZARD", true);
            startActivity(intent);
        }
    }

    @Override
    public void onFailure(Exception e, Object... extras) {
        super.onFailure(e);
        String error;

        // Remote errors get a message from httpErrorUtils; any other exception shows its own
        // message, which may be null.
        if (e instanceof RemoteException) {
            error = httpErrorUtils.getRemoteExceptionString((RemoteException) e);
        } else {
            error = e.getMessage();
        }

        toastUtils.showToast(error);
    }

    @Override
    public String getProgressString() {
        // Supplies the progress text for the base activity.
        return stringsUtils.getString(R.string.wizard_checking_phone);
    }

    @Override
    protected Object getModule() {
        // A new module instance on each call; it names EnterPhoneActivity as its injection target,
        // which is what lets this activity's fields be filled.
        return new EnterPhoneNumberActivityModule();
    }

    /**
     * Dagger module for 'EnterPhoneActivity'.
     */
    @Module(
            injects = EnterPhoneActivity.class,
            includes = InjectingActivityModule.class,
            addsTo = BsafeModule.class,
            library = true,
            complete = false
    )
    public static class EnterPhoneNumberActivityModule {
    }
}
