// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google Sign-In).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final String packageName;

    GoogleSignInClient(String packageName) {
        this.packageName = packageName;
    }

    /** The account picker's Intent; its result goes to GoogleSignIn.getSignedInAccountFromIntent. */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage(packageName);
    }
}
