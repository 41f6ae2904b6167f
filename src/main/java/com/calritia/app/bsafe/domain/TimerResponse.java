/*
 * Older timer reply holding a hash, a time interval and guardians, parsed from JSON with the
 * BaseDomain Gson. fromHttpResult chooses the JSON source by status code. Unlike the parcelable
 * timer class, it rejects other statuses by throwing instead of returning null.
 */
package com.calritia.app.bsafe.domain;

import com.calritia.app.bsafe.exceptions.GuardianJsonException;
import com.calritia.app.bsafe.remote.HttpRequest;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class TimerResponse extends BaseDomain<TimerResponse> implements Serializable{

    private String hash;
    private long timeInterval;
    private List<AlarmHash.Guardian> guardians;

    public TimerResponse() {}

    /**
     * Status 200 reads the body and 333 reads the exception's response. Any other code, 202
     * included, throws GuardianJsonException with the code in its message.
     */
    public static TimerResponse fromHttpResult(HttpRequest result) {
        if(result.getStatusCode() == 200) {
            return fromJsonFactory(result.getResult());
        }else if(result.getStatusCode() == 333){
            return fromJsonFactory(result.getExeption().getResponse());
        }
        throw new GuardianJsonException("Not valid status response " + result.getStatusCode());
    }

    public static TimerResponse fromJsonFactory(String response){
        return getGson().fromJson(response, TimerResponse.class);
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public long getTimeInterval() {
        return timeInterval;
    }

    /**
     * intValue keeps only the low 32 bits, so 4294967297 becomes 1.
     */
    public int getTimeIntervalAsInt(){
        return new Long(timeInterval).intValue();
    }

    public void setTimeInterval(long timeIntervall) {
        this.timeInterval = timeIntervall;
    }

    public List<AlarmHash.Guardian> getGuardians() {
        return guardians;
    }

    public void setGuardians(List<AlarmHash.Guardian> guardians) {
        this.guardians = guardians;
    }

    @Override
    public TimerResponse fromJson(String response) {
        return getGson().fromJson(response, TimerResponse.class);
    }


}
