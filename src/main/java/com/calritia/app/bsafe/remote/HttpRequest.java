/*
 * Holds the outcome of one remote call: status code, response text or an already parsed object,
 * and any RemoteException. wasSuccsess needs a 200, no exception and some body, while the
 * validation-error methods read a 400's errors from the exception's response body through
 * ValidationHelper and give null whenever they cannot.
 */
package com.calritia.app.bsafe.remote;

import android.text.TextUtils;

import com.calritia.app.bsafe.exceptions.Http400ParseValidationMapException;
import com.calritia.app.bsafe.helper.ValidationHelper;
import com.calritia.app.bsafe.util.Log;

import java.util.Map;

public class HttpRequest {
    private final String TAG = this.getClass().getSimpleName();
    private String result = "";
    private RemoteException exeption;
    private int statusCode;
    private Object resultObj;

    public HttpRequest(int statusCode, String result, RemoteException exeption) {
        super();
        this.statusCode = statusCode;
        this.result = result;
        this.exeption = exeption;
    }

    /**
     * statusCode stays 0 here, so wasSuccsess is false and no 400 branch applies.
     */
    public HttpRequest(String result, RemoteException exeption) {
        super();
        this.result = result;
        this.exeption = exeption;
    }

    /**
     * Delegates with a null result text, so success then rests on resultObj being non-null.
     */
    public HttpRequest(int statusCode, Object resultObj, RemoteException exception) {
        this(statusCode, null, exception);
        this.resultObj = resultObj;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public RemoteException getExeption() {
        return exeption;
    }

    public void setExeption(RemoteException exeption) {
        this.exeption = exeption;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Either body form counts: status 200, no exception, result "" and resultObj set gives true;
     * the same with resultObj null gives false.
     */
    public boolean wasSuccsess() {
        return (statusCode == 200 && exeption == null &&
                (!TextUtils.isEmpty(result) || resultObj != null));
    }

    public Object getResultObj() {
        return resultObj;
    }

    /**
     * Logs and returns null for any status other than 400, a missing or blank exception response,
     * or one ValidationHelper cannot parse; the result text is never read here.
     */
    public Map<String, String> parseValidationErrors() {
        Map<String, String> map = null;

        if (this.statusCode != 400) {
            Log.e(TAG, "trying to get validation errors on invalid status code: " + this.statusCode);
        } else if (this.exeption != null && this.exeption.getResponse() != null && ! this.exeption.getResponse().trim().isEmpty()){
            try {
                map = ValidationHelper.parseValidationErrorResponse(this.exeption.getResponse());
            } catch (Http400ParseValidationMapException e) {
                Log.e(TAG, e.getMessage());
            }
        } else {
            Log.e(TAG, "trying to get validation errors from empty exception response");
        }

        return map; //null if exception occurs

    }

    public String getValidationErrorsAsString() {
        Map<String,String> validationErrors = this.parseValidationErrors();

        String returnStr = null;
        if ( validationErrors != null && ! validationErrors.isEmpty()) {
            returnStr = "";
            // Joins the values in the map's iteration order, adding a space after each only when
            // there are several: "x" and "y" give "x y ", a lone "x" gives "x". A null or empty
            // map gives null.
            for (String key : validationErrors.values()) {
                returnStr += key;
                if (validationErrors.values().size() > 1) returnStr += " ";
            }
        }

        return returnStr;
    }

    @Override
    public String toString() {
        return "HttpRequest [statusCode=" + statusCode + ", result=" + result
                + ", exeption=" + exeption + ", wasSuccsess()="
                + wasSuccsess() + "]";
    }

}
