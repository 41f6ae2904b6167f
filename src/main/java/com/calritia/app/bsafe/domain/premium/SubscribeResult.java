package com.calritia.app.bsafe.domain.premium;

/**
 * The server's answer to a subscribe call. No caller reads or sets a field of it.
 */
public class SubscribeResult {
}
