package com.calritia.app.bsafe.domain.premium;

/**
 * The card form posted to the subscribe call: card number, expiry month and year, and CVV. The
 * server charges the card and answers with a SubscribeResult or with a map of field errors.
 */
public class BraintreeForm {

	private String number;
	private String expirationMonth;
	private String expirationYear;
	private String cvv;

	public BraintreeForm(String number, String expirationMonth, String expirationYear, String cvv) {
		this.number = number;
		this.expirationMonth = expirationMonth;
		this.expirationYear = expirationYear;
		this.cvv = cvv;
	}

	public String getNumber() {
		return number;
	}

	public String getExpirationMonth() {
		return expirationMonth;
	}

	public String getExpirationYear() {
		return expirationYear;
	}

	public String getCvv() {
		return cvv;
	}
}
