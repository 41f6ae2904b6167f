/*
 * Turns a StatusModel into one user-facing message, checking problems in a fixed priority: no
 * internet, then an invalid account, then a user-status error, then a position-status error, and
 * finally a no-errors string.
 */
package com.calritia.app.bsafe.util;

import android.content.Context;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.models.StatusModel;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StatusUtils {

    private Context mContext;
    private HttpErrorUtils httpErrorUtils;

    @Inject
    public StatusUtils(Context context, HttpErrorUtils httpErrorUtils) {
        this.mContext = context;
        this.httpErrorUtils = httpErrorUtils;
    }

    /**
     * Only the first matching problem is reported; for example, with no internet and an invalid
     * account the result is the no-internet message and the account check never runs.
     */
    public String resolveStatusString(StatusModel statusModel) {
        if(!statusModel.hasInternet()) {
            return mContext.getString(R.string.http_status_resource_access_exception_http_0);
        }
        if (statusModel.isUserAccountInvalid()) {
            return mContext.getString(R.string.not_logged_in);
        }
        if (statusModel.hasUserStatusException()){
            return httpErrorUtils.getRemoteExceptionString(statusModel.getUserStatus());
        }
        if (statusModel.hasPositionStatusException()){
            return httpErrorUtils.getRestClientExceptionStr(statusModel.getPositionStatus());
        }
        return mContext.getString(R.string.no_errors);
    }
}
