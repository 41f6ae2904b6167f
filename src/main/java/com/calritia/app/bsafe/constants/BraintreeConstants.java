/*
 * String keys for payment fields, among them card number, expiry month and year, CVV and plan id.
 * Keeping them in one place means each key is spelled the same everywhere.
 */
package com.calritia.app.bsafe.constants;

public interface BraintreeConstants {
    public static final String BASE = "base";
    public static final String NUMBER = "number";
    public static final String EXPIRATION_MONTH = "expiration_month";
    public static final String EXPIRATION_YEAR = "expiration_year";
    public static final String CVV = "cvv";
    public static final String MESSAGE = "message";
    public static final String PLAN_ID = "planId";
    public static final String MONTH = "month";
    public static final String YEAR = "year";
}
