/*
 * Timer-mode alarm hash: an AlarmHash plus an integer time interval. It can be built from an HTTP
 * result, from JSON or from a Parcel. The HTTP path picks the JSON body by status code, parses it
 * with the shared Gson and stamps the status on the result. The HttpRequest constructor then
 * copies the parsed fields into itself. Parceling writes the superclass fields first and the
 * interval last, and reading follows the same order.
 */
package com.calritia.app.bsafe.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.calritia.app.bsafe.remote.HttpRequest;

public class TimerAlarmHash extends AlarmHash {

    private int timeInterval;

    public TimerAlarmHash() {
        super();
    }

    /**
     * Parses through fromHttpResult and copies each field from that temporary object. When the
     * status is not one fromHttpResult handles, only the HTTP status is kept and every other field
     * stays at its default.
     */
    public TimerAlarmHash(HttpRequest result) {
        TimerAlarmHash parsed = fromHttpResult(result);
        if (parsed == null) {
            setHttpStatus(result.getStatusCode());
            return;
        }
        setHttpStatus(parsed.getHttpStatus());
        sessionId = parsed.getSessionId();
        hash = parsed.getHash();
        trace_url = parsed.getTrace_url();
        outerAlarmMode = parsed.isOuterAlarmMode();
        sessionType = parsed.getSessionType();
        setGuardians(parsed.getGuardians());
        this.timeInterval = parsed.getTimeInterval();
    }

    public static TimerAlarmHash fromJsonFactory(String response) {
        return BaseGson.getGson().fromJson(response, TimerAlarmHash.class);
    }

    /**
     * Same parse as fromJsonFactory, but it also records the given status on the parsed object.
     */
    public static TimerAlarmHash fromJsonBuild(String response, int httpStatus){
        TimerAlarmHash hash = BaseGson.getGson().fromJson(response, TimerAlarmHash.class);
        hash.setHttpStatus(httpStatus);
        return hash;
    }

    /**
     * Status 200 or 202 parses the response body. Status 333 parses the body carried by the
     * request's exception. Any other code returns null, which the HttpRequest constructor relies
     * on.
     */
    public static TimerAlarmHash fromHttpResult(HttpRequest result){
        if(result.getStatusCode() == 200 || result.getStatusCode() == 202){
            return fromJsonBuild(result.getResult(), result.getStatusCode());
        }else if(result.getStatusCode() == 333){
            return fromJsonBuild(result.getExeption().getResponse(), result.getStatusCode());
        }
        return null;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    /**
     * Must read in the same order writeToParcel writes: superclass fields first, then the
     * interval.
     */
    private TimerAlarmHash(Parcel in) {
        super(in);
        this.timeInterval = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(timeInterval);
    }

    public static final Parcelable.Creator<TimerAlarmHash> CREATOR = new Parcelable.Creator<TimerAlarmHash>() {
        public TimerAlarmHash createFromParcel(Parcel source) {
            return new TimerAlarmHash(source);
        }

        public TimerAlarmHash[] newArray(int size) {
            return new TimerAlarmHash[size];
        }
    };

    @Override
    public String toString() {
        return "TimerAlarmHash [timeInterval=" + timeInterval + ", getAsDomainGuardians()="
                + getAsDomainGuardians() + ", toString()=" + super.toString() + ", getSessionId()="
                + getSessionId() + ", getHash()=" + getHash() + ", getTrace_url()=" + getTrace_url()
                + ", isOuterAlarmMode()=" + isOuterAlarmMode() + ", getHttpStatus()="
                + getHttpStatus() + ", getGuardians()=" + getGuardians() + "]";
    }
}
