/*
 * Carries the outcome of a guardian sync: a GuardianHolder on success, or one of two exception
 * kinds on failure. Each constructor sets exactly one field and leaves the other two null.
 */
package com.calritia.app.bsafe.beans;

import com.calritia.app.bsafe.exceptions.GuardianException;
import com.calritia.app.bsafe.remote.RemoteException;

public class GuardianSyncResult {
    private GuardianHolder guardianHolder;
    private RemoteException remoteException;
    private GuardianException guardianException;


    public GuardianSyncResult(GuardianHolder guardianHolder) {
        this.guardianHolder = guardianHolder;
    }

    public GuardianSyncResult(RemoteException remoteException) {
        this.remoteException = remoteException;
    }

    public GuardianSyncResult(GuardianException guardianException) {
        this.guardianException = guardianException;
    }

    /**
     * Requires a holder and no exception. A holder constructed as null therefore still reports
     * failure.
     */
    public boolean isSuccess() {
        return guardianHolder != null && remoteException == null && guardianException == null;
    }

    public GuardianHolder getGuardianHolder() {
        return guardianHolder;
    }

    public RemoteException getRemoteException() {
        return remoteException;
    }

    public GuardianException getGuardianException() {
        return guardianException;
    }
}
