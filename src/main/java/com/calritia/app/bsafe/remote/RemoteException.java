/*
 * Carries the details of a failed remote call: an HTTP status code, a message and the raw response
 * body, or a wrapped cause. getMessage is overridden to return the class's own message field, and
 * parseExeptionMessage picks one user-facing text out of a "validationErrors" object in the
 * response JSON, falling back to that message.
 */
package com.calritia.app.bsafe.remote;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteException extends Exception {

    private static final long serialVersionUID = 1L;
    protected int statusCode;
    /**
     * Field initializers run after super(), so the constructor that takes only a cause leaves
     * message as "", and the constructors that take a cause leave statusCode as 0.
     */
    protected String message = "";
    /**
     * Cause constructors leave this "", so HttpRequest treats it as blank and parseExeptionMessage
     * fails to parse it and returns the message.
     */
    protected String response = "";

    public RemoteException(int statusCode, String message, String response) {
        super(message);
        this.statusCode = statusCode;
        this.message = message;
        this.response = response;
    }

    /**
     * The cause is attached with initCause because super(message) sets none; Throwable allows
     * initCause only once and only when no cause was given to its constructor.
     */
    public RemoteException (String message, Throwable cause){
        super(message);
        this.message = message;
        this.initCause(cause);
    }

    public RemoteException(Throwable cause) {
        super();
        this.initCause(cause);
    }

    @Override
    public String toString() {
        return "RemoteException [statusCode=" + statusCode + ", message="
                + message + ", response=" + response + ", getCause()="
                + getCause() + "]";
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Returns this class's own field, not the text given to super. For instances built from a cause
     * alone it is "".
     */
    @Override
    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * Looks up the keys in the fixed order below and returns the first one present:
     * {"validationErrors":{"email":"bad","password":"short"}} gives "bad". Keys not in the list
     * are ignored; if none match, "validationErrors" is absent or the body is not JSON, the
     * message field is returned, after a stack trace in the last two cases.
     */
    public String parseExeptionMessage() {
        try {

            JSONObject json = new JSONObject(this.response);
            JSONObject error = json.getJSONObject("validationErrors");

            if (error.has("userName")) {

                return error.getString("userName");

            } else if (error.has("name")) {

                return error.getString("name");

            } else if (error.has("displayName")) {

                return error.getString("displayName");

            } else if (error.has("countryCode")) {

                return error.getString("countryCode");

            } else if (error.has("phoneNumber")) {

                return error.getString("phoneNumber");

            } else if (error.has("email")) {

                return error.getString("email");

            } else if (error.has("password")) {

                return error.getString("password");

            } else if (error.has("secureQuestion")) {

                return error.getString("secureQuestion");

            } else if (error.has("secureAnswer")) {

                return error.getString("secureAnswer");

            } else if (error.has("loginPhoneNumber")) {

                return error.getString("loginPhoneNumber");

            } else if (error.has("fullPhoneNumber")) {

                return error.getString("fullPhoneNumber");

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.message;
    }
}
