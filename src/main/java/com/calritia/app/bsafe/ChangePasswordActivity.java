/*
 * Lets the user set a new password. Two fields are checked locally, and if they pass, the new
 * value is handed to the base activity's task fragment. The task's result comes back through
 * onSuccess or onFailure and is shown as a toast. The injected fields are filled through the
 * nested Dagger module.
 */
package com.calritia.app.bsafe;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.calritia.app.bsafe.activites.BaseAsyncFragmentActivity;
import com.calritia.app.bsafe.listeners.AsyncCallbackListener;
import com.calritia.app.bsafe.module.BsafeModule;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.StringsUtils;
import com.calritia.app.bsafe.util.ToastUtils;
import com.fizzbuzz.android.dagger.InjectingActivityModule;

import javax.inject.Inject;

import dagger.Module;

public class ChangePasswordActivity extends BaseAsyncFragmentActivity implements AsyncCallbackListener {

    @Inject
    PreferenceUtils preferences;
    @Inject
    ToastUtils toastUtils;
    @Inject
    StringsUtils stringsUtils;

    private EditText pass, confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        pass = (EditText) findViewById(R.id.change_password_password_et);
        confirm = (EditText) findViewById(R.id.change_password_confirm_et);

        // Forces the soft keyboard open as soon as the screen is built; this is skipped if the
        // service is unavailable.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void onSuccess(Object... objects) {
        // The base handler runs first, then a success toast shows and the activity closes; on
        // failure the screen stays open for another try.
        super.onSuccess(objects);
        toastUtils.showToast(R.string.change_password_pass_changed_ok, Toast.LENGTH_LONG);
        finish();
    }

    @Override
    public void onFailure(Exception e, Object... objects) {
        super.onFailure(e);
        toastUtils.showToast(R.string.change_password_pass_changed_fail, Toast.LENGTH_LONG);
    }

    @Override
    public String getProgressString() {
        return getString(R.string.change_password_pass_save);
    }

    public void onChangePassword(View view) {
        // Nothing is sent unless validation passed; only the password field's text is sent, and
        // the confirmation is only compared.
        if (validatePassword()) {
            String newPass = pass.getText().toString();
            mTaskFragment.startChangePasswordTask(newPass);
        }
    }

    /**
     * Checks run in order and only the first failure is reported: empty, then shorter than 5
     * characters, then mismatch. Example: 'abc' gives the too-short message even if the
     * confirmation differs, while 'abcde' against 'abcdf' gives the mismatch message.
     */
    private boolean validatePassword() {
        String error = null;
        boolean pass_w_ok = true;
        // Validate password
        if (pass.length() == 0) {
            error = getString(R.string.create_profile_validation_error_password);
        } else if (pass.length() < 5) {
            error = getString(R.string.create_profile_validation_error_password_short);
        } else if (!pass.getText().toString().equals(confirm.getText().toString())) {
            error = getString(R.string.create_profile_validation_error_password_no_match);
        }
        if (error != null) {
            toastUtils.showToast(error, Toast.LENGTH_LONG);
            pass_w_ok = false;
        }
        return pass_w_ok;
    }

    /**
     * Returns a new instance of the nested module, which lists this activity in injects and adds
     * to BsafeModule.
     */
    @Override
    protected Object getModule() {
        return new ChangePasswordActivityModule();
    }

    @Module(addsTo = BsafeModule.class, includes = InjectingActivityModule.class, library = true, complete = false, injects = {
            ChangePasswordActivity.class })
    public class ChangePasswordActivityModule {
    }
}
