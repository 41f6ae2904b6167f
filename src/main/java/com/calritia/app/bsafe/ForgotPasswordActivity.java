/*
 * Asks the server to send password recovery for a phone number, prefilled from the stored account.
 * Each submit starts a background task that shows a spinner, calls the user client off the main
 * thread, and then passes the raw response to validateResult on the main thread. A failed call
 * leaves its error body in mErrorMsg, which validateResult turns into a message when the response
 * is null.
 */
package com.calritia.app.bsafe;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calritia.app.bsafe.activites.BaseActivity;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.UserRemoteClient;
import com.calritia.app.bsafe.util.JsonHelper;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.UIUtilities;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends BaseActivity {

    private final String TAG = ForgotPasswordActivity.class.getSimpleName();
    private EditText mPhoneNumberEt;
    /**
     * Written by the background task on failure and read in validateResult after the task ends.
     */
    private String mErrorMsg;
    private ProgressDialog mDialog;

    @Inject
    UserRemoteClient userClient;
    @Inject
    PreferenceUtils preferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        initViewMembers();
    }

    private void initViewMembers(){
        mPhoneNumberEt = (EditText)findViewById(R.id.forgot_phone_et);
        Button mSubmitBtn = (Button) findViewById(R.id.forgot_password_submit_btn);
        Button mBackBtn = (Button) findViewById(R.id.forgot_password_back_btn);
        // Prefills the stored account's full phone number, which the user can edit before
        // submitting.
        mPhoneNumberEt.setText(preferenceUtils.getUserAccount().getFullPhoneNumber());
        mPhoneNumberEt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            }
        });
        mBackBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSubmitBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                String phoneNumber = mPhoneNumberEt.getText().toString();
                // A new task is created per click, since an AsyncTask instance can run only once.
                new PasswordRetriever().execute(phoneNumber);

            }
        });

        // This single progress dialog is shared by every task started here and by onDestroy.
        mDialog = new ProgressDialog(this);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setIndeterminate(true);
    }

    @Override
    protected void onDestroy() {
        // A request may still be running; its dialog goes with this window.
        mDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Requests password retrieval for the given phone number from the remote server.
     */
    private class PasswordRetriever extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.setMessage(getString(R.string.forgot_password_requesting));
            mDialog.show();

        }
        @Override
        protected String doInBackground(String... params) {
            // Stays null when the request throws, which validateResult treats as failure.
            String response = null;
            try {
                response = userClient.retrievePassword(params[0]);
            } catch (RemoteException e) {
                mErrorMsg = e.getResponse();
                Log.e(TAG, e.getMessage());
            }
            return response;
        }
        @Override
        protected void onPostExecute(String result){
            super.onPostExecute(result);
            // The spinner is dismissed on the main thread before the result is handled.
            mDialog.dismiss();
            validateResult(result);
        }
    }

    /**
     * Success needs a non-null body that parses as JSON and has an email_sent key; then a toast
     * shows and the activity closes. A body without that key, or one that fails to parse, shows
     * nothing and keeps the screen open.
     */
    public void validateResult(String result){
        if (result != null) {
            try {
                JSONObject json = new JSONObject(result);
                if (json.has("email_sent")) {
                    UIUtilities.showToast(this, R.string.forgot_password_email_sent);
                    this.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // display error
            String error = JsonHelper.getValidationError(mErrorMsg);
            // A null result means the request failed; JsonHelper turns the stored error body into
            // the text shown.
            UIUtilities.showToast(this, error);
        }
    }
}
