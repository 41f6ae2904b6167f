/*
 * Abstract base for activities that run remote jobs behind a blocking progress dialog. Subclasses
 * call publishProgress(true, activity) before work and false after it. They call executionDone to
 * notify the injected job listener. The class holds at most one dialog reference and dismisses a
 * showing dialog on destroy.
 */
package com.calritia.app.bsafe.activites.premiumflow;

import android.app.Activity;
import android.app.ProgressDialog;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.remote.clients.Environment;
import com.calritia.app.bsafe.ui.fragments.IJobListener;
import com.calritia.app.bsafe.util.HttpErrorUtils;
import com.calritia.app.bsafe.util.StringsUtils;
import com.fizzbuzz.android.dagger.InjectingFragmentActivity;

import javax.inject.Inject;

public abstract class BaseProgressAndInjectActivity extends InjectingFragmentActivity {

    @Inject
    IJobListener jobListener;
    @Inject
    HttpErrorUtils httpErrorUtils;
    @Inject
    StringsUtils stringsUtils;

    /**
     * Protected and shared with subclasses; it is replaced each time progress is shown.
     */
    protected ProgressDialog progressDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // The reference is cleared only when the dialog was still showing.
            progressDialog = null;
        }
    }

    public abstract void setMessageTxt(String text);

    public void executionDone() {
        // Does nothing when injection left the listener unset.
        if (jobListener != null)
            jobListener.executionDone();
    }

    protected void publishProgress(boolean progress, Activity activity) {
        // In testing mode no dialog is shown or dismissed.
        if (!Environment.isInTestingMode()) {
            if (progress) {
                // A dialog that is already showing is dismissed first, so two true calls in a row
                // leave one dialog on screen.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The four-argument show makes an indeterminate dialog that the user cannot
                // cancel.
                progressDialog = ProgressDialog.show(activity, null, stringsUtils.getString(R.string.dialog_progress_generic), true);
            } else if (progressDialog != null && progressDialog.isShowing()) {
                // Hiding only dismisses the dialog; the field keeps the reference until onDestroy
                // or the next show.
                progressDialog.dismiss();
            }
        }
    }
}
