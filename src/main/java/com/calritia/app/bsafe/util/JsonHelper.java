/*
 * Builds the JSON bodies the app sends, such as SMS recipients, the guardian list, a timer
 * interval and coordinates. It also reads values out of response strings and objects: conference
 * number, error and validation messages, trace URL, coupon result, countries, locations and
 * guardian requests. All methods are static and keep no state. Builders and some readers pass
 * JSONException on to the caller, while getTraceUrl, getValidationError and isCouponValid catch it
 * and return an empty string or false.
 */
package com.calritia.app.bsafe.util;

import android.location.Location;

import com.calritia.app.bsafe.domain.Country;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.GuardianRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper
{
	@SuppressWarnings("unused")
	private static final String TAG = JsonHelper.class.getSimpleName();

	/**
	 * Produces {"recipients": [numbers], "body": message}, taking each number from getNumber; an
	 * empty list gives an empty recipients array.
	 */
	public static JSONObject getSmsJson(List<Guardian> alerts, String message) throws JSONException {
		JSONObject obj = new JSONObject();
		
		JSONArray numbers = new JSONArray();
        for (Guardian a : alerts) {
            numbers.put(a.getNumber());
        }
        
        obj.put("recipients", numbers);
        obj.put("body", message);
        
        return obj;
	}
	
	/**
	 * Each guardian becomes {"contact": {"name", "phoneNumber"}, "shouldCall": false,
	 * "shouldSendSms": sendSms}, so shouldCall is false for every entry and sendSms applies to all
	 * of them.
	 */
	public static JSONObject getGuardianListJson(List<Guardian> alerts, String nonce, boolean sendSms) throws JSONException {
		JSONObject rootObj = new JSONObject();
		
		// Add the guardian data
		JSONArray rootArray = new JSONArray();
		for (Guardian a : alerts)
		{
			JSONObject obj = new JSONObject();
			
			// Contact data
			JSONObject contact = new JSONObject();
			contact.put("name", a.getName());
			contact.put("phoneNumber", a.getPhoneNumber());
			obj.put("contact", contact);
			
			obj.put("shouldCall", false);
			obj.put("shouldSendSms", sendSms);
			rootArray.put(obj);
		}
		
		// This will hold all the guardians
		rootObj.put("guardians", rootArray);
		
		// The timestamp is only added when one is given.
		if (nonce != null)
		{
			rootObj.put("timestamp", nonce);
		}
		
		return rootObj;
	}
	
	public static JSONObject getUpdateTimerJson(int minutes) throws JSONException {
		JSONObject rootObj = new JSONObject();
		
		// The timer interval
		rootObj.put("timeInterval", minutes);
		
		return rootObj;
	}
	
	/**
	 * Each location is converted by getLocationJson into its own new object, so calling with no
	 * arguments yields an empty array.
	 */
	public static JSONArray getCoordinatesArray(Location... locations) throws JSONException 
	{
		JSONArray array = new JSONArray();
		
		for (int i = 0; i < locations.length; i++)
		{
			array.put(getLocationJson(locations[i]));
		}
		
		return array;
	}
	
	/**
	 * Returns null when the key is absent; a malformed response string throws JSONException
	 * instead.
	 */
	public static String getConferenceNumber(String json) throws JSONException
	{
		JSONObject obj = new JSONObject(json);
		
		if (obj.has("conferenceNumber"))
		{
			return obj.getString("conferenceNumber");
		}
		
		return null;
	}
	
	/**
	 * Writes the coordinate data of the location to a new JSONObject and returns it.
	 * 
	 * @param location The location to be sent.
	 * @return The new JSONObject
	 * @throws JSONException
	 */
	public static JSONObject getLocationJson(Location location) throws JSONException
	{
		return getLocationJson(location,null);
	}
	
	/**
	 * Use this function if you have an existing JSONObject that you want to write to.
	 * A new one is created if json is null.
	 * 
	 * @param location The location to be sent.
	 * @param json The current JSONObject 
	 * @return The updated JSONObject
	 * @throws JSONException
	 */
	public static JSONObject getLocationJson(Location location, JSONObject json) throws JSONException
	{
		if(json == null)
		{
			json = new JSONObject();
		}
		
		// put replaces existing keys, so reusing a JSONObject overwrites any earlier coordinates
		// while other keys stay.
		json.put("latitude", location.getLatitude());
		json.put("longitude", location.getLongitude());
		json.put("accuracy", location.getAccuracy());
		
		return json;
	}
	
	/**
	 * Returns null when the key is absent; a malformed response string throws JSONException
	 * instead.
	 */
	public static String getErrorMessage(String response) throws JSONException 
	{
		JSONObject obj = new JSONObject(response);
		
		if(obj.has("errorMessage")) 
		{
			return obj.getString("errorMessage");
		}
		return null;
	}
	
	public static String getTraceUrl(String response)
	{
		return getJsonString(response, "trace_url");
	}

	/**
	 * Returns an empty string both when the key is missing and when the response cannot be parsed,
	 * so callers cannot tell these from an empty value.
	 */
	private static String getJsonString(String response, String key)
	{
		try
		{
			JSONObject obj = new JSONObject(response);
			if (obj.has(key))
			{
				return obj.getString(key);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Each entry needs countryName, phoneCountryCode and countryCode; one missing key throws and
	 * no list is returned.
	 */
	public static List<Country> getCountriesList(String response) throws JSONException
	{
		List<Country> contries = new ArrayList<Country>();

		JSONObject obj = new JSONObject(response);
		JSONArray array = obj.getJSONArray("countriesAndCountryCodes");

		for (int i = 0; i < array.length(); i++)
		{
			JSONObject item = array.getJSONObject(i);
			String name = item.getString("countryName");
			String prefix = item.getString("phoneCountryCode");
			String shortName = item.getString("countryCode");

			Country country = new Country(name, prefix, shortName);

			contries.add(country);
		}

		return contries;
	}

	/**
	 * Values are read with getString and then parsed, so coordinates may arrive as JSON strings or
	 * numbers; the optional date is parsed as a long millisecond time, and a value that does not
	 * parse throws NumberFormatException.
	 */
	public static List<Location> getLocations(JSONObject obj) throws JSONException
	{
		JSONArray array = obj.getJSONArray("coordinates");

		List<Location> locations = new ArrayList<Location>();
		
		for (int i = 0; i < array.length(); i++)
		{
			JSONObject item = array.getJSONObject(i);
			Location loc = new Location("gps");
			
			loc.setLatitude(Double.parseDouble(item.getString("latitude")));
			loc.setLongitude(Double.parseDouble(item.getString("longitude")));
			loc.setAccuracy(Float.parseFloat(item.getString("accuracy")));
			
			if(item.has("date"))
			{
				loc.setTime(Long.parseLong(item.getString("date")));
			}
			
			locations.add(loc);
		}
		
		return locations;
	}

	/**
	 * Checks invalid_secure_answer first, then phoneNumber, and otherwise returns the whole
	 * validationErrors object as JSON text; no validationErrors key or an unparsable response
	 * gives an empty string.
	 */
	public static String getValidationError(String response)
	{
		try
		{
			JSONObject obj = new JSONObject(response);
			if (obj.has("validationErrors"))
			{
				JSONObject error = obj.getJSONObject("validationErrors");
				
				if(error.has("invalid_secure_answer")) {
					return error.getString("invalid_secure_answer");
				} else if(error.has("phoneNumber")) {
					return error.getString("phoneNumber");
				} else {
					return error.toString();
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Returns false when couponResponse is absent, its success flag is missing, or the response
	 * does not parse.
	 */
	public static boolean isCouponValid(String response)
	{
		try
		{
			JSONObject obj = new JSONObject(response);
			if (obj.has("couponResponse"))
			{
				obj = obj.getJSONObject("couponResponse");
				return obj.getBoolean("success");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * userGuardianRequests takes precedence over iprotect, and a response with neither key yields
	 * an empty list; each element is converted by GuardianRequest.fromJson.
	 */
	public static List<GuardianRequest> getGuardianRequests(JSONObject json) throws JSONException
	{
		List<GuardianRequest> guardianRequests = new ArrayList<GuardianRequest>();
		
		JSONArray guardianRequestsArray=null;
		
		if (json.has("userGuardianRequests"))
		{
			guardianRequestsArray = json.getJSONArray("userGuardianRequests");
		}
		else if (json.has("iprotect"))
		{
			guardianRequestsArray = json.getJSONArray("iprotect");
		}
		
		if(guardianRequestsArray!=null)
		{
			for (int i = 0; i < guardianRequestsArray.length(); i++)
			{
				JSONObject obj = guardianRequestsArray.getJSONObject(i);
				
				GuardianRequest request = GuardianRequest.fromJson(obj);
				
				guardianRequests.add(request);
			}
		}
		
		return guardianRequests;
	}
}
