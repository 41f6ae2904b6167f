// Stand-in for com.google.firebase.auth.PhoneAuthProvider (Firebase Auth phone sign-in): makes a
// six-digit code per verification, "sends" it to the number (kept here for the phone to read:
// getLastCodeSentTo), and redeems it once in FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class PhoneAuthProvider {
    private static final Pattern E164 = Pattern.compile("\\+[1-9][0-9]{6,14}");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** verification id -> {phone number, code} */
    private static final Map<String, String[]> PENDING = new HashMap<>();
    /** phone number -> the last code sent to it */
    private static final Map<String, String> INBOX = new HashMap<>();

    private PhoneAuthProvider() {
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        Handler main = new Handler(Looper.getMainLooper());
        String phoneNumber = options.phoneNumber;
        if (!E164.matcher(phoneNumber).matches()) {
            main.post(() -> callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect.")));
            return;
        }
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        String verificationId = UUID.randomUUID().toString();
        synchronized (PENDING) {
            PENDING.put(verificationId, new String[]{phoneNumber, code});
            INBOX.put(phoneNumber, code);
        }
        main.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    /** Throws IllegalArgumentException for an empty verification id or code. */
    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (verificationId == null || verificationId.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null: verificationId");
        }
        if (smsCode == null || smsCode.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null: smsCode");
        }
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The last code sent by SMS to this number (E.164, e.g. "+46701234567"), or null: what the phone received. */
    public static String getLastCodeSentTo(String phoneNumber) {
        synchronized (PENDING) {
            return INBOX.get(phoneNumber);
        }
    }

    /** The verified phone number when the code matches its verification (used once), else null. */
    static String redeem(String verificationId, String smsCode) {
        synchronized (PENDING) {
            String[] pending = PENDING.get(verificationId);
            if (pending == null || !pending[1].equals(smsCode)) return null;
            PENDING.remove(verificationId);
            return pending[0];
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
