/*
 * Base for handlers that record the outcome of remote calls on a StatusModel held through a
 * WeakReference. handledMessage marks the user account invalid on MSG_INVALID_USER_ACCOUNT. For
 * any other code it returns false so the caller can handle it. The setters pass an exception to
 * the model's position or user status, and the reset methods pass null to clear it. Every update
 * is silently skipped once the model has been collected.
 */
package com.calritia.app.bsafe.handlers;

import android.os.Handler;
import android.os.Message;

import com.calritia.app.bsafe.models.StatusModel;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.util.Log;

import java.lang.ref.WeakReference;

import org.springframework.web.client.RestClientException;

public abstract class BaseStatusModelHandler extends Handler {

    private static final String TAG = BaseStatusModelHandler.class.getSimpleName();
    /**
     * Weak, so the handler does not keep the model reachable. Each method re-reads it and does
     * nothing when it is gone.
     */
    private WeakReference<StatusModel> statusModel;

    public BaseStatusModelHandler(StatusModel statusModel) {
        this.statusModel = new WeakReference<StatusModel>(statusModel);
    }

    protected boolean handledMessage(Message msg) {
        boolean result = true;
        switch (msg.what) {
            case BaseClientHandler.MSG_INVALID_USER_ACCOUNT:
                Log.e(TAG, "MSG_INVALID_USER_ACCOUNT");
                setUserAccountInvalid();
                break;
            default:
                result = false;
        }
        return result;
    }

    protected void resetPositionStatus() {
        StatusModel asm = statusModel.get();
        if (asm != null) {
            asm.setPositionStatus(null);
        }
    }

    protected void setPositionStatus(RestClientException e) {
        StatusModel asm = statusModel.get();
        if (asm != null) {
            asm.setPositionStatus(e);
        }
    }

    protected void resetUserStatus() {
        StatusModel asm = statusModel.get();
        if (asm != null) {
            asm.setUserStatus(null);
        }
    }

    protected void setUserAccountInvalid() {
        StatusModel asm = statusModel.get();
        if (asm != null) {
            // This class only ever sets the invalid-account flag to true. None of its methods
            // clears it.
            asm.setUserAccountInvalid(true);
        }
    }

    protected void setUserStatus(RemoteException e) {
        StatusModel asm = statusModel.get();
        if (asm != null) {
            asm.setUserStatus(e);
        }
    }
}
