// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth): signs in with a phone
// credential by checking its code against the one PhoneAuthProvider sent for that verification.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Fails for an unknown (or already used) verification id and for a wrong code. */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String phoneNumber = PhoneAuthProvider.redeem(credential.getVerificationId(), credential.getSmsCode());
        if (phoneNumber == null) {
            return TaskCompletionSource.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_VERIFICATION_CODE", "The SMS verification code or its verification id is invalid."));
        }
        String uid = UUID.nameUUIDFromBytes(phoneNumber.getBytes(StandardCharsets.UTF_8)).toString();
        FirebaseUser user = new FirebaseUser(uid, phoneNumber);
        return TaskCompletionSource.forResult(() -> user);
    }
}
