// Stand-in for com.google.firebase.FirebaseTooManyRequestsException (Firebase SDK): a request was
// refused because too many were made.
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
