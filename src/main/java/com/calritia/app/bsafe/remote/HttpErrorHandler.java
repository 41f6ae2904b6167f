/*
 * Builds the network error dialog for a failed HttpRequest, choosing its message text by status
 * code. A 400 shows the validation errors parsed from the exception's response, 401 and 403 show
 * fixed texts, and any other code tries the exception's message, then its cause's message, then a
 * generic text naming the code. The caller's resultId is handed to NoticeDialogFragment unchanged.
 */
package com.calritia.app.bsafe.remote;

import android.support.v4.app.DialogFragment;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.ui.fragments.dialogs.NoticeDialogFragment;

public class HttpErrorHandler {

    public static DialogFragment handleHttpException(int resultId, HttpRequest result) {

        String errorStr = "";

        // On 400 the text comes from the validation errors in the exception's response body.
        // If none can be parsed the status code is shown instead.
        if (result.getStatusCode() == 400) {
            errorStr = result.getValidationErrorsAsString();
            if (errorStr == null || errorStr.trim().isEmpty()) {
                errorStr = String.format("Unknown error. Code: %s", result.getStatusCode());
            }
        } else if (result.getStatusCode() == 401) {
            errorStr = "401 - You are not logged in. Please log in";
        } else if (result.getStatusCode() == 403) {
            errorStr = "403 - You do not have access. Try to log out and in again.";
        } else {
            // RemoteException.getMessage returns its own field, which is "" when the exception was
            // built from a cause alone, so such an exception skips to its cause: wrapping an
            // IOException whose message is "timeout" yields "timeout".
            if (result.getExeption() != null
                    && result.getExeption().getMessage() != null
                    && !result.getExeption().getMessage().trim().isEmpty()) {

                errorStr = result.getExeption().getMessage();
            } else {
                if (result.getExeption() != null &&
                        result.getExeption().getCause() != null
                        && result.getExeption().getCause().getMessage() != null) {
                    errorStr = result.getExeption().getCause().getMessage();
                } else {
                    errorStr = String.format("Unknown error. Code: %s", result.getStatusCode());
                }

            }
        }

        // Only the message varies; the header, retry and cancel labels and the layout are fixed
        // resources, and the dialog is returned without being shown.
        DialogFragment dialog = NoticeDialogFragment.newInstance(
                resultId, R.string.dialog_network_error_header, errorStr,
                R.string.dialog_network_error_retry,
                R.string.dialog_network_error_cancel, R.layout.fragment_dialoig_custom);

        return dialog;
    }
}
