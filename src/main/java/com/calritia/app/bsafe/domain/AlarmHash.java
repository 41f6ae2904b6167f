/*
 * Models one alarm session as the app stores and passes it around: server identifiers, HTTP
 * status, alarm type, action flags and a guardian list. Instances come from server JSON
 * (fromHttpResult, fromJsonBuild, fromJson), from a UserSession, or from content-provider cursor
 * rows (fromCursor and its list and single wrappers). They go back to the provider as
 * ContentValues. Guardians use a nested lightweight type that is stored as one JSON text column,
 * with conversions to and from the domain Guardian. The Parcel constructor and writeToParcel must
 * keep the same field order, including a nine-entry boolean array.
 */
package com.calritia.app.bsafe.domain;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.calritia.app.bsafe.enums.VideoStatus;
import com.calritia.app.bsafe.providers.SafetyModeSessionContentProvider;
import com.calritia.app.bsafe.remote.HttpRequest;
import com.calritia.app.bsafe.util.Log;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AlarmHash implements Parcelable {

    /**
     * Log tag used by fromJsonBuild.
     */
    static final String TAG = (AlarmHash.class.getSimpleName());

    /**
     * Row id in the session provider. A value of 0 means no row exists yet, and getContentValues
     * then leaves _id out.
     */
    protected long databaseId;
    protected int sessionId;
    protected String hash;
    protected String trace_url;
    protected int httpStatus;
    protected AlarmType sessionType;
    protected boolean outerAlarmMode;
    protected boolean alarmCentralSos;
    protected boolean stopped;
    protected boolean shouldCall;
    protected boolean shouldRecordVideo;
    protected boolean shouldPlaySound;
    protected boolean hasRecordedVideo;
    protected boolean hasCalled;
    protected boolean offline;

    //for store
    protected Uri uri;
    /**
     * Kept in the guardians column as a JSON string. writeToParcel writes neither this list nor
     * videoStatus, so both are null after a parcel round trip.
     */
    private List<Guardian> guardians;
    private VideoStatus videoStatus;

    /**
     * Lightweight guardian stored inside the session as JSON, separate from the domain Guardian.
     * It holds a contact plus whether to send an SMS and whether to call.
     */
    public static class Guardian {
        private Contact contact;
        private boolean shouldSendSms;
        private boolean shouldCall;

        public Guardian() {
        }

        /**
         * Builds a fresh contact from the given name and phone number.
         */
        public Guardian(final String name, final String phone, final boolean shouldSendSms, final boolean shouldCall) {
            contact = new Contact();
            contact.setName(name);
            contact.setPhoneNumber(phone);
            this.shouldSendSms = shouldSendSms;
            this.shouldCall = shouldCall;
        }

        /**
         * Maps a domain guardian. A PRIMARY guardian gets shouldCall true and any other type gets
         * false; shouldSendSms is always true.
         */
        public static Guardian fromDomainGuardian(com.calritia.app.bsafe.domain.Guardian guardian) {
            Guardian result = new Guardian();
            Contact contact = new Contact();
            contact.setPhoneNumber(guardian.getPhoneNumber());
            contact.setName(guardian.getDisplayName());
            result.setContact(contact);
            result.setShouldCall(guardian.getGuardianType() == com.calritia.app.bsafe.domain.Guardian.Type.PRIMARY);
            result.setShouldSendSms(true);
            return result;
        }

        /**
         * Returns an empty list for null or empty input, never null.
         */
        public static List<Guardian> fromDomainGuardianList(List<com.calritia.app.bsafe.domain.Guardian> list) {
            List<Guardian> result = new ArrayList<>();
            if (list != null && !list.isEmpty()) {
                for (com.calritia.app.bsafe.domain.Guardian g : list) {
                    result.add(fromDomainGuardian(g));
                }
            }
            return result;
        }

        public Contact getContact() {
            return contact;
        }

        public void setContact(Contact contact) {
            this.contact = contact;
        }

        public boolean isShouldSendSms() {
            return shouldSendSms;
        }

        public void setShouldSendSms(boolean shouldSendSms) {
            this.shouldSendSms = shouldSendSms;
        }

        public boolean isShouldCall() {
            return shouldCall;
        }

        public void setShouldCall(boolean shouldCall) {
            this.shouldCall = shouldCall;
        }
    }

    public AlarmHash() {

    }


    /**
     * Copy constructor
     */
    public AlarmHash(AlarmHash ah) {
        // Copies each field one by one. The guardians list itself is shared with the source, so a
        // change to its contents shows up in both objects.
        this.uri = ah.getUri();
        this.databaseId = ah.getDatabaseId();
        this.sessionId = ah.getSessionId();
        this.hash = ah.getHash();
        this.trace_url = ah.getTrace_url();
        this.httpStatus = ah.getHttpStatus();
        this.guardians = ah.getGuardians();
        this.sessionType = ah.getSessionType();
        this.outerAlarmMode = ah.isOuterAlarmMode();
        this.alarmCentralSos = ah.isAlarmCentralSos();
        this.stopped = ah.isStopped();
        this.shouldCall = ah.isShouldCall();
        this.shouldRecordVideo = ah.isShouldRecordVideo();
        this.shouldPlaySound = ah.isShouldPlaySound();
        this.hasRecordedVideo = ah.isHasRecordedVideo();
        this.hasCalled = ah.isHasCalled();
        this.offline = ah.isOffline();
        this.videoStatus = ah.getVideoStatus();
    }

    /**
     * Sets only the server-facing fields. Every flag stays false, and type, guardians, video
     * status and uri stay null.
     */
    public AlarmHash(int sessionId, String hash, String trace_url, int httpStatus) {
        super();
        this.sessionId = sessionId;
        this.hash = hash;
        this.trace_url = trace_url;
        this.httpStatus = httpStatus;
    }

    /**
     * Parses a JSON object with the shared BaseGson instance. Unlike fromJsonBuild, it does not
     * set the HTTP status.
     */
    public static AlarmHash fromJson(String json) {
        return BaseGson.getGson().fromJson(json, AlarmHash.class);
    }

    /**
     * Takes only the hash, the outer-alarm flag and the alarm type from the session; all other
     * fields keep their defaults.
     */
    public AlarmHash(UserSession session) {
        this.hash = session.getHash();
        this.outerAlarmMode = session.isOuterAlarm();
        this.sessionType = session.getAlarmType();
    }

    /**
     * Leaves has_called out, so an update with these values keeps the stored call flag as it is.
     */
    public ContentValues getContentValuesWithoutHasCalled() {
        return getContentValues(false);
    }

    public ContentValues getContentValues() {
        return getContentValues(true);
    }

    /**
     * Builds one provider row. Booleans are put in as Boolean values, which SQLite keeps as 1 or
     * 0; fromCursor reads them back by comparing with 1. Alarm type and video status are stored by
     * enum name, or as null when unset.
     */
    public ContentValues getContentValues(boolean updatehasCalled) {
        final ContentValues values = new ContentValues();
        // A new record (databaseId 0) carries no _id, so an insert does not set one.
        if (databaseId > 0)
            values.put("_id", getDatabaseId());
        values.put("sessionid", getSessionId());
        values.put("hash", getHash());
        values.put("traceurl", getTrace_url());
        values.put("shouldcall", isShouldCall());
        values.put("shouldrecordvideo", isShouldRecordVideo());
        values.put("shouldplaysound", isShouldPlaySound());
        values.put("http_status", getHttpStatus());
        values.put("is_alarmcentral_sos", isAlarmCentralSos());
        values.put("stopped", isStopped());
        values.put("is_offline", isOffline());
        if (updatehasCalled)
            values.put("has_called", isHasCalled());
        values.put("has_record_video", isHasRecordedVideo());
        values.put("alarm_type", getSessionTypeName());
        values.put("video_type", getVideoStatusName());

        // With no guardian list the column is not written at all. Otherwise it holds a JSON array
        // of contact and flag objects; for example, a single guardian gives a one-element array.
        if (guardians != null) {
            Type listOfTestObject = new TypeToken<List<Guardian>>() {
            }.getType();

            String json = BaseGson.getGson().toJson(guardians, listOfTestObject);
            values.put("guardians", json);
        }

        return values;
    }

    /**
     * Walks from the cursor's current position to the end. Unlike parseCursor, it leaves the
     * cursor open for the caller to close.
     */
    public static List<AlarmHash> fromCursorList(Cursor c) {
        List<AlarmHash> alarmHashlist = new ArrayList<AlarmHash>();
        while (c.moveToNext()) {
            AlarmHash ah = AlarmHash.fromCursor(c);
            alarmHashlist.add(ah);
        }
        return alarmHashlist;
    }

    /**
     * Reads only the first row; an empty cursor returns null.
     */
    public static AlarmHash fromCursorSingle(Cursor c) {
        if (!c.moveToFirst()) {
            return null;
        }
        return fromCursor(c);
    }

    /**
     * Maps the cursor's current row, so the caller must position the cursor first. The column
     * names must match the keys written by getContentValues.
     */
    private static AlarmHash fromCursor(Cursor c) {
        AlarmHash ah = new AlarmHash();
        ah.setDatabaseId(c.getInt(c.getColumnIndex("_id")));
        ah.setSessionId(c.getInt(c.getColumnIndex("sessionid")));
        ah.setHash(c.getString(c.getColumnIndex("hash")));
        ah.setTraceUrl(c.getString(c.getColumnIndex("traceurl")));
        ah.setShouldCall(c.getInt(c.getColumnIndex("shouldcall")) == 1);
        ah.setShouldRecordVideo(c.getInt(c.getColumnIndex("shouldrecordvideo")) == 1);
        ah.setShouldPlaySound(c.getInt(c.getColumnIndex("shouldplaysound")) == 1);
        ah.setHttpStatus(c.getInt(c.getColumnIndex("http_status")));
        ah.setAlarmCentralSos(c.getInt(c.getColumnIndex("is_alarmcentral_sos")) == 1);
        ah.setStopped(c.getInt(c.getColumnIndex("stopped")) == 1);
        ah.setOffline(c.getInt(c.getColumnIndex("is_offline")) == 1);
        ah.setHasCalled(c.getInt(c.getColumnIndex("has_called")) == 1);
        ah.setHasRecordedVideo(c.getInt(c.getColumnIndex("has_record_video")) == 1);
        // alarm_type holds an enum name, which fromType matches ignoring case; for example,
        // SOS_ALARM maps back to SOS_ALARM.
        ah.setSessionType(AlarmType.fromType(c.getString(c.getColumnIndex("alarm_type"))));
        ah.setVideoStatus(VideoStatus.fromValue(c.getString(c.getColumnIndex("video_type"))));

        final String json = c.getString(c.getColumnIndex("guardians"));

        // A null guardians column leaves the list null rather than empty.
        if (json != null) {
            Type listOfGuardiansType = new TypeToken<List<Guardian>>() {
            }.getType();
            List<Guardian> guardians = BaseGson.getGson().fromJson(json, listOfGuardiansType);

            ah.setGuardians(guardians);
        }

        // Points the uri at this row by appending the database id to the provider's content URI.
        final Uri uri = ContentUris.withAppendedId(SafetyModeSessionContentProvider.SafetyModeSessionMetaData.CONTENT_URI,
                ah.getDatabaseId());
        ah.setUri(uri);
        return ah;
    }

    /**
     * Accepts a null cursor and returns an empty list for it. The cursor is closed in the finally
     * block even if mapping a row throws.
     */
    public static List<AlarmHash> parseCursor(Cursor c) {
        List<AlarmHash> alarms = new ArrayList<AlarmHash>();
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    AlarmHash ah = AlarmHash.fromCursor(c);
                    alarms.add(ah);
                }
            } finally {
                c.close();
            }
        }
        return alarms;
    }

    /**
     * Inverse of fromDomainGuardian: shouldCall becomes PRIMARY and anything else becomes
     * SECONDARY. A null guardian list gives an empty result.
     */
    public List<com.calritia.app.bsafe.domain.Guardian> getAsDomainGuardians() {
        List<com.calritia.app.bsafe.domain.Guardian> result = new ArrayList<>();

        if (guardians != null) {
            for (Guardian g : guardians) {
                com.calritia.app.bsafe.domain.Guardian domainGuardian = new com.calritia.app.bsafe.domain.Guardian();
                domainGuardian.setPhoneNumber(g.getContact().getPhoneNumber());
                domainGuardian.setDisplayName(g.getContact().getName());
                if (g.isShouldCall()) {
                    domainGuardian.setGuardianType(com.calritia.app.bsafe.domain.Guardian.Type.PRIMARY);
                } else {
                    domainGuardian.setGuardianType(com.calritia.app.bsafe.domain.Guardian.Type.SECONDARY);
                }
                result.add(domainGuardian);
            }
        }

        return result;
    }

    /**
     * Builds an instance that carries only the hash.
     */
    public static AlarmHash fromHash(String hash) {
        AlarmHash ah = new AlarmHash();
        ah.setHash(hash);
        return ah;
    }

    @Override
    public String toString() {
        return String.format("AlarmHash [sessionId = %s, hash = %s, trace_url = %s, outerAlarmMode = %s, httpStatus = %s, guardians = %s, sessionType = %s, shouldRecordVideo = %s, hasRecordedVideo = %s]",
                sessionId, hash, trace_url, outerAlarmMode, httpStatus, guardians, sessionType, shouldRecordVideo, hasRecordedVideo);
    }

    /**
     * Logs the raw body and parses it with Gson, then sets the given status, which replaces any
     * status the JSON supplied.
     */
    public static AlarmHash fromJsonBuild(String json, int httpStatus) {
        Log.d(TAG, "fromJsonBuild=" + json + " status=" + httpStatus);
        AlarmHash ah = BaseGson.getGson().fromJson(json, AlarmHash.class);
        ah.setHttpStatus(httpStatus);

        return ah;
    }

    /**
     * Status 200 or 202 parses the normal result body. Any status other than those and 333 or 409
     * returns null, so callers must handle a null result.
     */
    public static AlarmHash fromHttpResult(HttpRequest result) {
        AlarmHash ah = null;
        if (result.getStatusCode() == 200 || result.getStatusCode() == 202) {
            ah = fromJsonBuild(result.getResult(), result.getStatusCode());
        } else if (result.getStatusCode() == 333 || result.getStatusCode() == 409) {
            // these statuses carry the session body in the error response
            ah = fromJsonBuild(result.getExeption().getResponse(), result.getStatusCode());
        }
        return ah;
    }

    // ///////////////////////////////
    // Parcellable
    // ///////////////////////////////

    protected AlarmHash(Parcel in) {
        // Reads in exactly the order writeToParcel writes: uri, databaseId, sessionId, hash,
        // trace_url, httpStatus, type name, then the flag array.
        this.uri = in.readParcelable(AlarmHash.class.getClassLoader());
        // databaseId is sent with writeInt, so it only round-trips correctly while it fits in an
        // int.
        this.databaseId = in.readInt();
        this.sessionId = in.readInt();
        this.hash = in.readString();
        this.trace_url = in.readString();
        this.httpStatus = in.readInt();

        String sessionTypeName = in.readString();

        // The type was written with name(). fromType matches names ignoring case and returns null
        // for a null string.
        this.sessionType = AlarmType.fromType(sessionTypeName);

        // Must be sized 9 to match the written array, because Parcel.readBooleanArray throws when
        // the lengths differ. Indices 0 to 8 follow the order used in writeToParcel.
        boolean[] booleans = new boolean[9];
        in.readBooleanArray(booleans);

        this.outerAlarmMode = booleans[0];
        this.alarmCentralSos = booleans[1];
        this.stopped = booleans[2];
        this.shouldCall = booleans[3];
        this.shouldRecordVideo = booleans[4];
        this.shouldPlaySound = booleans[5];
        this.hasRecordedVideo = booleans[6];
        this.hasCalled = booleans[7];
        this.offline = booleans[8];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.uri, flags);
        dest.writeInt((int) this.databaseId);
        dest.writeInt(this.sessionId);
        dest.writeString(this.hash);
        dest.writeString(this.trace_url);
        dest.writeInt(this.httpStatus);
        // A null type is written as a null string, which fromType turns back into null.
        dest.writeString(this.sessionType != null ? this.sessionType.name() : null);

        // To add or reorder a flag, change this array, the array size and the index reads in the
        // Parcel constructor together.
        boolean[] booleans = {
                this.outerAlarmMode,
                this.alarmCentralSos,
                this.stopped,
                this.shouldCall,
                this.shouldRecordVideo,
                this.shouldPlaySound,
                this.hasRecordedVideo,
                this.hasCalled,
                this.offline
        };

        dest.writeBooleanArray(booleans);
    }

    /**
     * Android looks up this static CREATOR field to rebuild AlarmHash objects and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<AlarmHash> CREATOR = new Parcelable.Creator<AlarmHash>() {
        public AlarmHash createFromParcel(Parcel source) {
            return new AlarmHash(source);
        }

        public AlarmHash[] newArray(int size) {
            return new AlarmHash[size];
        }
    };

    // //////////////
    // Getters and setters
    // //////////////

    public long getDatabaseId() {
        return databaseId;
    }

    public void setDatabaseId(long databaseId) {
        this.databaseId = databaseId;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public String getHash() {
        return hash;
    }

    public AlarmType getSessionType() {
        return sessionType;
    }

    /**
     * Returns the enum name as stored in the alarm_type column, or null when no type is set.
     */
    public String getSessionTypeName() {
        return sessionType != null ? sessionType.name() : null;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getTrace_url() {
        return trace_url;
    }

    public void setTraceUrl(String trace_url) {
        this.trace_url = trace_url;
    }

    public boolean isOuterAlarmMode() {
        return outerAlarmMode;
    }

    public void setOuterAlarmMode(boolean outerAlarmMode) {
        this.outerAlarmMode = outerAlarmMode;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public List<Guardian> getGuardians() {
        return guardians;
    }

    public void setGuardians(List<Guardian> guardians) {
        this.guardians = guardians;
    }

    public boolean isShouldRecordVideo() {
        return shouldRecordVideo;
    }

    public void setShouldRecordVideo(boolean shouldRecordVideo) {
        this.shouldRecordVideo = shouldRecordVideo;
    }

    public boolean isShouldPlaySound() {
        return shouldPlaySound;
    }

    public void setShouldPlaySound(boolean shouldPlaySound) {
        this.shouldPlaySound = shouldPlaySound;
    }

    public boolean isShouldCall() {
        return shouldCall;
    }

    public void setShouldCall(boolean shouldCall) {
        this.shouldCall = shouldCall;
    }

    public boolean isAlarmCentralSos() {
        return alarmCentralSos;
    }

    public void setAlarmCentralSos(boolean alarmCentralSos) {
        this.alarmCentralSos = alarmCentralSos;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean isHasCalled() {
        return hasCalled;
    }

    public void setHasCalled(boolean hasCalled) {
        this.hasCalled = hasCalled;
    }

    public boolean isHasRecordedVideo() {
        return hasRecordedVideo;
    }

    public void setHasRecordedVideo(boolean hasRecordedVideo) {
        this.hasRecordedVideo = hasRecordedVideo;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setSessionType(AlarmType sessionType) {
        this.sessionType = sessionType;
    }

    public VideoStatus getVideoStatus() {
        return videoStatus;
    }

    /**
     * Returns the enum name as stored in the video_type column, or null when no status is set.
     */
    public String getVideoStatusName() {
        return videoStatus != null ? videoStatus.name() : null;
    }

    public void setVideoStatus(VideoStatus videoStatus) {
        this.videoStatus = videoStatus;
    }
}
