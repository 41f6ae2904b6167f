/*
 * Builds the server JSON for a history entry that records added guardians, reusing the start time,
 * type name, trace URL and guardian list kept by the parent classes.
 */
package com.calritia.app.bsafe.domain.history;

import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.enums.ClientHistoryItemType;
import com.calritia.app.bsafe.util.Log;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AddGuardiansHistoryItem extends AlarmAndFollowMeHistoryItemType implements Serializable {

    private final String TAG = AddGuardiansHistoryItem.class.getSimpleName();

    public AddGuardiansHistoryItem(int icon, String clientHistoryItemTypeStr, String name) {
        super(icon, clientHistoryItemTypeStr, name);
    }

    /*
     * transform HistoryItem to json
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();

        try {
            // The start time in milliseconds is formatted with the shared server time format.
            obj.put("startDateTimeString", DEFAULT_SERVER_TIME_FORMAT.format(new Date(getStartTime())));
            obj.put("clientHistoryItemTypeString", getServerName());
            obj.put("traceUrl", getTraceUrl());
            // actionType is always START for this item.
            obj.put("actionType", ClientHistoryItemType.START);

            // The guardians key is left out when the list is null or empty.
            if (guardians != null && guardians.size() > 0) {
                obj.put("guardians", Guardian.getShortGuardianListJson(guardians, false));
            }
        } catch (JSONException e) {
            // A JSON error is logged, and the object is returned with whatever fields were put
            // before the error.
            Log.e(TAG, e.getMessage());
        }

        return obj;
    }
}
