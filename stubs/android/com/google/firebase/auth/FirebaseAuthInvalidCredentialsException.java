// Stand-in for com.google.firebase.auth.FirebaseAuthInvalidCredentialsException (Firebase Auth): a
// malformed phone number, an unknown verification id or a wrong code.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(errorCode, message);
    }
}
