package com.calritia.app.bsafe.domain.premium;

/**
 * The server's answer to a promo-code look-up. No caller reads or sets a field of it.
 */
public class GetPromoDiscountResult {
}
