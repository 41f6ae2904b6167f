package com.calritia.app.bsafe.domain.premium;

/**
 * The payment form posted to the subscribe call. No caller reads or sets a field of it.
 */
public class BraintreeForm {
}
