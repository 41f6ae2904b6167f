package com.calritia.app.bsafe.helper;

import android.util.Patterns;

/**
 * Checks that a text is an e-mail address.
 */
public class EmailHelper {

	/**
	 * True when the text is a well-formed e-mail address; null or empty is not.
	 */
	public static boolean validateEmail(String email) {
		return email != null && !email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
