/*
 * Holds one row read from the Android call log by fromCursor, and can also accumulate further
 * calls to the same number through increaseTotalDuration. The two comparators then rank such
 * entries by total talk time or call count, largest first. Equality and hash code use only the
 * number, so hash-based collections keep one entry per number string. Instances pass between
 * components as Parcelables, and implement GuardianDetails so they can be used wherever that
 * interface is expected, as convertToDetailsList does.
 */
package com.calritia.app.bsafe.domain;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.CallLog;
import android.telephony.PhoneNumberUtils;

import com.calritia.app.bsafe.beans.PhotoData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CallLogInfo implements GuardianDetails {

    /**
     * Orders by totalDuration descending: the natural Long comparison is negated, so an entry with
     * 300 seconds sorts before one with 120.
     */
    public static Comparator<CallLogInfo> TOTAL_DURATION_COMARATOR = new Comparator<CallLogInfo>() {

        public int compare(CallLogInfo object1, CallLogInfo object2) {
            int compare = Long.valueOf(object1.getTotalDuration()).compareTo(Long.valueOf(object2.getTotalDuration()));
            return -compare;
        }
    };
    /**
     * Orders by nrOfCalls descending with the same negation, so 5 calls sorts before 2; equal
     * counts compare as 0.
     */
    public static Comparator<CallLogInfo> NR_OF_CALLS_COMARATOR = new Comparator<CallLogInfo>() {

        public int compare(CallLogInfo object1, CallLogInfo object2) {
            return -Integer.valueOf(object1.getNumberOfCalls()).compareTo(Integer.valueOf(object2.getNumberOfCalls()));
        }
    };

    /**
     * Rebuilds an instance through the Parcel constructor, which must read fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<CallLogInfo> CREATOR = new Parcelable.Creator<CallLogInfo>() {
        public CallLogInfo createFromParcel(Parcel in) {
            return new CallLogInfo(in);
        }

        public CallLogInfo[] newArray(int size) {
            return new CallLogInfo[size];
        }
    };

    private String id;
    private String name;
    private String number;
    private String acknowledged;
    /**
     * Cached number type from the call log; stays 0 when that column is null.
     */
    private int numberType;


    /**
     * Raw CallLog.Calls TYPE value; getType returns it as is and getCallType turns it into a
     * label.
     */
    private int callType;
    private long date;
    private long duration;
    private int period;
    /**
     * Sum of the durations of the calls counted in nrOfCalls; fromCursor starts it at the row's
     * own duration.
     */
    private long totalDuration;
    private Object tag;
    private int nrOfCalls;
    /**
     * Guardian.Type kept as an int, converted with Guardian.Type.toInt and from, so it can be
     * written to a Parcel as a plain int.
     */
    private int guardianType;
    private Bitmap profilePic;
    private PhotoData photoData;
    private long contactId;

    public CallLogInfo() {

    }

    /**
     * Reads twelve values in exactly the order writeToParcel writes them; changing one side
     * without the other shifts every later value. Photo data, picture, tag and contact id are not
     * read and keep their defaults.
     */
    public CallLogInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        number = in.readString();
        acknowledged = in.readString();
        date = in.readLong();
        duration = in.readLong();
        callType = in.readInt();
        numberType = in.readInt();
        period = in.readInt();
        nrOfCalls = in.readInt();
        totalDuration = in.readLong();
        guardianType = in.readInt();
    }

    @Override
    public PhotoData getPhotoData() {
        return photoData;
    }

    @Override
    public void setPhotoData(PhotoData photoData) {
        this.photoData = photoData;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getAcknowledged() {
        return acknowledged;
    }

    public long getDate() {
        return date;
    }

    public long getDuration() {
        return duration;
    }

    public int getType() {
        return callType;
    }

    /**
     * Maps the three handled call types to a label; any other type value yields the empty string.
     */
    public String getCallType() {
        String s = "";
        switch (callType) {
            case CallLog.Calls.INCOMING_TYPE:
                s = "INCOMING";
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                s = "OUTGOING";
                break;
            case CallLog.Calls.MISSED_TYPE:
                s = "MISSED";
                break;
        }
        return s;
    }

    /**
     * A call counts as picked up only when its own duration is positive, so a 0-second incoming
     * call counts as not picked up.
     */
    public boolean callPickedUp() {
        return duration > 0;
    }

    public int getNumberType() {
        return numberType;
    }

    public void setNumberType(int numberType) {
        this.numberType = numberType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    /**
     * Folds one more call into this entry: a row from fromCursor (1 call, 40 s) after
     * increaseTotalDuration(20) holds 2 calls and 60 s. The entry's own duration and date stay
     * those of the first row.
     */
    public void increaseTotalDuration(long duration) {
        nrOfCalls++;
        totalDuration += duration;
    }

    public int getNumberOfCalls() {
        return nrOfCalls;
    }

    @Override
    public String toString() {
        return "CallLogInfo [id=" + id + ", name=" + name + ", number=" + number + ", acknowledged=" + acknowledged + ", nrOfCalls " + nrOfCalls + ", date=" + new Date(date) + ", duration=" + duration
                + ", totalDuration=" + totalDuration + ", callType=" + getCallType() + "]";
    }


    /**
     * Reads the row the cursor currently points at; the cursor must already be positioned on a row
     * and include every column named here.
     */
    public static CallLogInfo fromCursor(Cursor c) {
        CallLogInfo info = new CallLogInfo();
        info.id = c.getString(c.getColumnIndex(CallLog.Calls._ID));
        info.name = c.getString(c.getColumnIndex(CallLog.Calls.CACHED_NAME));
        info.number = c.getString(c.getColumnIndex(CallLog.Calls.NUMBER));
        info.acknowledged = c.getString(c.getColumnIndex(CallLog.Calls.NEW));
        info.date = c.getLong(c.getColumnIndex(CallLog.Calls.DATE));
        info.duration = c.getLong(c.getColumnIndex(CallLog.Calls.DURATION));
        // TYPE is read as a string and parsed, so a value that is not an integer throws
        // NumberFormatException.
        info.callType = Integer.parseInt(c.getString(c.getColumnIndex(CallLog.Calls.TYPE)));
        String numbertype = c.getString(c.getColumnIndex(CallLog.Calls.CACHED_NUMBER_TYPE));
        if (numbertype != null) {
            info.numberType = Integer.parseInt(numbertype);
        }
        // A fresh entry stands for exactly one call, so the total starts at that call's duration
        // and the count at 1, ready for increaseTotalDuration.
        info.setTotalDuration(info.duration);
        info.nrOfCalls = 1;
        return info;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((number == null) ? 0 : number.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        CallLogInfo other = (CallLogInfo) obj;
        if (number == null) {
            if (other.number != null) return false;
        } else if (!number.equals(other.number)) return false;
        return true;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(acknowledged);
        dest.writeLong(date);
        dest.writeLong(duration);
        dest.writeInt(callType);
        dest.writeInt(numberType);
        dest.writeInt(period);
        dest.writeInt(nrOfCalls);
        dest.writeLong(totalDuration);
        dest.writeInt(guardianType);

    }


    @Override
    public Guardian.Type getGuardianType() {
        return Guardian.Type.from(guardianType);
    }

    @Override
    public void setGuardianType(Guardian.Type type) {
        this.guardianType = Guardian.Type.toInt(type);
    }

    /**
     * Swaps in another spelling of the same number: it acts only when the strings differ and
     * PhoneNumberUtils.compare matches them. A '+' form wins over a stored form without '+',
     * otherwise the longer string wins; with stored 0123456789 and a matching +44123456789, the
     * '+' form is kept. The stored number must be non-null whenever the argument is.
     */
    public void checkPhoneNumber(String number) {
        if (number != null && !this.number.equals(number) && PhoneNumberUtils.compare(this.number, number)) {
            if (number.startsWith("+") && !this.number.startsWith("+")) {
                // prefer the number in international format
                this.number = number;
            } else if (number.length() > this.number.length()) {
                this.number = number;
            }
        }

    }

    @Override
    public Bitmap getProfilePic() {
        return profilePic;
    }

    @Override
    public void setProfilePic(Bitmap profilePic) {
        this.profilePic = profilePic;
    }

    @Override
    public long getContactId() {
        return contactId;
    }

    @Override
    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    /**
     * Copies the collection into a new ArrayList in its iteration order, so the list can be sorted
     * with the comparators above without touching the source.
     */
    public static List<CallLogInfo> convertToList(Collection<CallLogInfo> contacts) {
        List<CallLogInfo> list = new ArrayList<CallLogInfo>();
        for (CallLogInfo contact : contacts) {
            list.add(contact);
        }
        return list;
    }

    /**
     * Same copy, typed as GuardianDetails so code that takes that interface can receive call-log
     * entries.
     */
    public static List<GuardianDetails> convertToDetailsList(Collection<CallLogInfo> contacts) {
        List<GuardianDetails> list = new ArrayList<GuardianDetails>();
        for (CallLogInfo contact : contacts) {
            list.add(contact);
        }
        return list;
    }

}
