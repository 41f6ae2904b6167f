/*
 * Turns server error responses into text for the user and checks phone numbers before they are
 * used. parseValidationErrorResponse reads a JSON body with Gson and takes out its
 * "validationErrors" object as a map. getValidationErrorsAsString and the Braintree variant join
 * such a map's values into one string, one value per line. getErrorAsString gets a single message
 * through JsonHelper. validate throws PhoneNumberValidationException carrying a string resource id
 * when a number is empty or shorter than seven characters.
 */
package com.calritia.app.bsafe.helper;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.exceptions.Http400ParseValidationMapException;
import com.calritia.app.bsafe.exceptions.PhoneNumberValidationException;
import com.calritia.app.bsafe.util.JsonHelper;
import com.calritia.app.bsafe.util.Log;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

public class ValidationHelper {

	private static final String TAG = ValidationHelper.class.getSimpleName();

	/**
	 * A "message" entry wins on its own; otherwise each value is followed by "\n" in the map's
	 * iteration order, so {a:"x", b:"y"} gives "x\ny\n".
	 */
	public static String getValidationErrorsBraintreeAsString(Map<String, String> validationMap) {
		String errorsAsString = "";
		
		if (validationMap.containsKey("message")) {
			errorsAsString = validationMap.get("message");
		} else {
			for (Map.Entry<String, String> entry : validationMap.entrySet()) {
				errorsAsString += entry.getValue() + "\n"; 
			}
		}
		
		return errorsAsString;
	}
	
	/**
	 * A null message and a JSON parse failure both end as IllegalArgumentException, so callers
	 * catch one type; the JSONException text is logged first.
	 */
	public static String getErrorAsString(String response) {
		try {
			String errorMessage = JsonHelper.getErrorMessage(response);
			if (errorMessage != null) {
				return errorMessage;
			} else {
				throw new IllegalArgumentException("Response JSON does not contrain errorMessage field");
			}
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			throw new IllegalArgumentException("Response does not contain valid JSON");
		}
	}

	public static String getValidationErrorsAsString(Map<String, String> validationMap) {
		String errorsAsString = "";
		
		for (Map.Entry<String, String> entry : validationMap.entrySet()) {
			errorsAsString += entry.getValue() + "\n"; 
		}
		
		return errorsAsString;
	}

	public static Map<String, String> parseValidationErrorResponse(String source) throws Http400ParseValidationMapException {
		//use gson parsing for map
		Gson gson = new Gson();
		Map<String, Object> mapError = null;
		try {
			Type type = new TypeToken<Map<String, Object>>() {}.getType();
			mapError = gson.fromJson(source, type);
		} catch (JsonSyntaxException e) {
			throw new Http400ParseValidationMapException("Not valid JSON");
		}
		
		// A null Gson result and a missing "validationErrors" key both lead to the same exception
		// below.
		Map<String, String> validationMap = mapError == null ? null : (Map<String, String>) mapError.get("validationErrors");
		
		if (validationMap == null) {
			throw new Http400ParseValidationMapException("JSON does not contain valid validationError map");
		}
		
		return validationMap;
	}

	/**
	 * Emptiness is tested first, so "" gets the general phone number error, while a non-empty
	 * number under seven characters such as "12345" gets the "short" error.
	 */
	public static void validate(String phoneNumber) throws PhoneNumberValidationException {
		if(!validatePhoneNumber(phoneNumber)) {
			if(emptyPhoneNumber(phoneNumber)){
				throw new PhoneNumberValidationException(R.string.create_profile_validation_error_phonenumber);
			} else if(!validPhoneNumber(phoneNumber)){
				throw new PhoneNumberValidationException(R.string.create_profile_validation_error_phonenumber_short);
			} else {
				throw new PhoneNumberValidationException(R.string.create_profile_validation_error_phonenumber);
			}
		}
	}

	private static boolean validatePhoneNumber(String phoneNumber){
		return !emptyPhoneNumber(phoneNumber) && validPhoneNumber(phoneNumber);
	}

	private static boolean emptyPhoneNumber(String phoneNumber){
		return phoneNumber.length() == 0 ? true : false;
	}

	private static boolean validPhoneNumber(String phone){
		// Only the length is checked, not the characters: seven or more of any kind pass.
		return phone.length() >= 7 ? true : false;
	}

}
