// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Sign-In): the account
// picker answers with the account a test chose (setNextAccount); with none chosen it fails as a
// sign-in the user did not finish.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GoogleSignIn {
    private static GoogleSignInAccount nextAccount;
    private static GoogleSignInOptions lastOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;

    private GoogleSignIn() {
    }

    /** Not in the SDK: the account the picker returns from now on (null: none). */
    public static synchronized void setNextAccount(GoogleSignInAccount account) {
        nextAccount = account;
    }

    public static synchronized GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        lastOptions = options;
        return new GoogleSignInClient(activity.getPackageName());
    }

    public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (nextAccount == null) {
            return TaskCompletionSource.forException(
                    new ApiException(CommonStatusCodes.SIGN_IN_REQUIRED, "No account was chosen"));
        }
        return TaskCompletionSource.forResult(nextAccount.signedInWith(lastOptions));
    }
}
