/*
 * Builds a JSON object holding guardian contacts, a device location and a map link, and reads an
 * address and its accuracy back out of JSON text. Both methods are static and keep no state.
 */
package com.calritia.app.bsafe.domain;

import com.calritia.app.bsafe.util.JsonHelper;
import com.calritia.app.bsafe.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImHere {
    
    private static final String TAG = ImHere.class.getSimpleName();
    
    public static JSONObject getAmHereJson(android.location.Location location, String mapUrl, List<Guardian> guardians) throws JSONException {
        final JSONObject root = new JSONObject();
        final JSONArray guardiansArr = new JSONArray();
        
        // Each guardian becomes {"contact":{"phoneNumber":...,"name":...}}, the same nesting
        // GuardianRequest.fromJson reads; org.json's put removes a key whose value is null, so a
        // missing number or name leaves that key out.
        for (Guardian g : guardians) {
            JSONObject guardian = new JSONObject();
            JSONObject contact = new JSONObject();
            contact.put("phoneNumber", g.getPhoneNumber());
            contact.put("name", g.getDisplayName());
            guardian.put("contact", contact);
            guardiansArr.put(guardian);
        }
        
        root.put("guardians", guardiansArr);
        final JSONObject position = JsonHelper.getLocationJson(location, null);
        root.put("coordinates", position);
        root.put("sendSmsFromServer", false);
        root.put("traceUrl", mapUrl);
        return root;
    }
    
    /**
     * Expects location.address.fullAddress and location.coordinates.accuracy; a missing key, wrong
     * type or malformed text is logged and yields null instead of an exception.
     */
    public static Address getLocationAddress(String str) {
        Address address = null;
        try {
            final JSONObject mainObj = new JSONObject(str);
            final JSONObject locationObj = mainObj.getJSONObject("location");
            final String addrString = locationObj.getJSONObject("address").getString("fullAddress");
            final int accuracy = locationObj.getJSONObject("coordinates").getInt("accuracy");
            address = new Address(addrString, accuracy);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return address;
    }
}
