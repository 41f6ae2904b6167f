/*
 * Login variant of RemoteException whose parseExeptionMessage prefers a top-level "errorMessage"
 * in the response and otherwise falls back to the parent's validationErrors lookup.
 */
package com.calritia.app.bsafe.remote;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteLogInException extends RemoteException {
    private static final long serialVersionUID = 1L;

    public RemoteLogInException(int statusCode, String message, String response) {
        super(statusCode, message, response);
    }
    @Override
    public String parseExeptionMessage() {
        try {
            JSONObject error = new JSONObject(this.response);
            if(error.has("errorMessage")){
                return error.getString("errorMessage");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Also reached for non-JSON bodies, where the parent's parse fails too and returns the
        // message.
        return super.parseExeptionMessage();
    }


}
