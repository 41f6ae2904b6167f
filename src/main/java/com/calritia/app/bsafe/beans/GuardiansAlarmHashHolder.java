/*
 * Pairs an AlarmHash with a guardian list so both can be passed as one value. The fields are set
 * only in the constructor and are only read afterward.
 */
package com.calritia.app.bsafe.beans;

import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.domain.Guardian;

import java.util.List;

/**
 * Bean to hold alarm hash and guardians
 */
public class GuardiansAlarmHashHolder {
    private AlarmHash alarmHash;
    private List<Guardian> guardians;

    public GuardiansAlarmHashHolder(AlarmHash alarmHash, List<Guardian> guardians) {
        this.alarmHash = alarmHash;
        this.guardians = guardians;
    }

    public List<Guardian> getGuardians() {
        return guardians;
    }

    public AlarmHash getAlarmHash() {
        return alarmHash;
    }
}
