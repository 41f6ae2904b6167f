package com.calritia.phone.exceptions;

/**
 * A phone number that can't be read as one.
 */
public class PhoneNumberParsingException extends Exception {

    private static final long serialVersionUID = 1L;

    public PhoneNumberParsingException(String message, Throwable cause) {
        super(message, cause);
    }
}
