package com.calritia.app.bsafe.util;

import com.calritia.app.bsafe.beans.GuardiansAlarmHashHolder;
import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.guardian.GuardiansAndClientTime;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.AlarmRestClient;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;

/**
 * Starts and stops the user's SOS alarm on the server for the SOS flow (SosUtils).
 */
@Singleton
public class AlarmUtils {

    private final AlarmRestClient mAlarmRestClient;
    private final PreferenceUtils mPreferences;

    @Inject
    public AlarmUtils(AlarmRestClient alarmRestClient, PreferenceUtils preferences) {
        mAlarmRestClient = alarmRestClient;
        mPreferences = preferences;
    }

    /** The guardians are told by SMS from the server; the answer pairs the server's hash with them. */
    public GuardiansAlarmHashHolder startSos(List<Guardian> guardians) throws RemoteException, JSONException {
        GuardiansAndClientTime form = new GuardiansAndClientTime(guardians, Time.getTimeFormat(), true);
        AlarmHash alarmHash = mAlarmRestClient.startSosAlarm(mPreferences.getUserAccount(), form);
        return new GuardiansAlarmHashHolder(alarmHash, guardians);
    }

    public AlarmHash stopSos2(String hash) throws RemoteException {
        return mAlarmRestClient.stopSosAlarm(mPreferences.getUserAccount(), hash);
    }
}
