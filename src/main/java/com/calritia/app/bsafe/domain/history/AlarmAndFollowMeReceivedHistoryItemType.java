/*
 * History entry for an alarm or follow-me session received from another user. It keeps the
 * parent's JSON building and display path but overrides the text id, the text generator and the
 * Parcel format. The generated text adds the sender as a sixth format argument and has no Alarm
 * Central line. The Parcel carries no alarm-central flag, so that flag is always false after
 * unparceling.
 */
package com.calritia.app.bsafe.domain.history;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Contact;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.util.Log;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * Alarm and Follow me received
 */
public class AlarmAndFollowMeReceivedHistoryItemType extends AlarmAndFollowMeHistoryItemType implements Serializable {
    private final String TAG = AlarmAndFollowMeReceivedHistoryItemType.class.getSimpleName();

    public AlarmAndFollowMeReceivedHistoryItemType(int icon, String clientHistoryItemTypeStr, String name) {
        super(icon, clientHistoryItemTypeStr, name);
    }

    /**
     * Deserialize
     * 
     * @param in
     */
    public AlarmAndFollowMeReceivedHistoryItemType(Parcel in) {
        // Reads icon, type key and name left to right, in writeToParcel's order; it uses the
        // three-argument parent constructor because the parent's Parcel constructor would read a
        // trailing int that this class never writes.
        super(in.readInt(), in.readString(), in.readString());

        this.startString = in.readString();
        this.stopTimeString = in.readString();

        this.traceUrl = in.readString();

        this.guardians = new ArrayList<>();
        // locations is not in the Parcel, so it starts empty.
        this.locations = new ArrayList<>();
        in.readTypedList(guardians, Guardian.CREATOR);

        // fromUser is the last value in this Parcel format; no alarm-central int follows it.
        this.fromUser = in.readParcelable(Contact.class.getClassLoader());

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calritia.app.bsafe.domain.history.AlarmAndFollowMeHistoryItemType#getHistoryTextId()
     */
    @Override
    public int getHistoryTextId() {
        return R.string.history_details_alarm_follow_me_recevied;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calritia.app.bsafe.domain.history.AlarmAndFollowMeHistoryItemType#getName()
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Follows the same steps as the parent's version, except that the Alarm Central line is never
     * added and a sender string is appended; any isAlarmCentral value set by build is ignored
     * here.
     */
    protected String genereateText(String detail, boolean is24) {
        String startDateTimeString = "";
        String stopDateTimeString = "";
        String traceLinkUrl = "";
        String guardiansNames = "";

        startDateTimeString = getTimeString(is24);

        try {
            // A stop time that is missing, empty, the literal null, or fails to parse leaves the
            // stop time text empty.
            if (!TextUtils.isEmpty(stopTimeString) && !stopTimeString.equals("null")) {
                stopDateTimeString = getDefaultTimeFormat(stopTimeString, is24);
            }
        } catch (ParseException e) {
            Log.e(TAG, e.getMessage());
        }

        traceLinkUrl = super.traceUrl;
        // The placeholder link replaces a literal null only in the third format argument.
        if (traceLinkUrl.equals("null")) {
            traceLinkUrl = "http://bsafe.example";
        }

        for (Guardian guardian : guardians) {
            guardiansNames += guardian.getDisplayName() + "\t" + guardian.getPhoneNumber() + "<br />";
        }

        // An empty guardian list produces None.
        if (TextUtils.isEmpty(guardiansNames)) {
            guardiansNames = "None";
        }

        String fromStr = "";
        // The sender reads as the name followed by the phone number in parentheses; without
        // fromUser it stays an empty string.
        if (fromUser != null) {
            fromStr = fromUser.getName() + " (" + fromUser.getPhoneNumber() + ")";
        }

        // Passes six arguments, the parent's five plus the sender string, so detail can place the
        // sender through a sixth placeholder.
        String text = String.format(detail, startDateTimeString, stopDateTimeString, traceLinkUrl, traceUrl, guardiansNames, fromStr);
        return text;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getIconResource());
        dest.writeString(this.clientHistoryItemType.getKey());
        dest.writeString(this.getName());

        dest.writeString(this.startString);
        dest.writeString(this.stopTimeString);

        dest.writeString(this.traceUrl);

        // Guardians and then fromUser are written in the same order the constructor reads them.
        dest.writeTypedList(guardians);

        dest.writeParcelable(fromUser, 0);
    }

    /**
     * It's instantiating the Parcelable class with a Parcel.
     * <p/>
     * Serialize and deserialize the class
     */
    public static final Parcelable.Creator<AlarmAndFollowMeReceivedHistoryItemType> CREATOR = new Parcelable.Creator<AlarmAndFollowMeReceivedHistoryItemType>() {
                                                                                                public AlarmAndFollowMeReceivedHistoryItemType createFromParcel(
                                                                                                        Parcel in) {
                                                                                                    // Unparcels through this class's own constructor, so
                                                                                                    // reading matches this class's write order rather
                                                                                                    // than the parent's.
                                                                                                    return new AlarmAndFollowMeReceivedHistoryItemType(
                                                                                                            in);
                                                                                                }

                                                                                                /*
                                                                                                 * (non-Javadoc)
                                                                                                 * 
                                                                                                 * @see android.os.Parcelable.Creator#newArray(int)
                                                                                                 */
                                                                                                public AlarmAndFollowMeReceivedHistoryItemType[] newArray(
                                                                                                        int size) {
                                                                                                    return new AlarmAndFollowMeReceivedHistoryItemType[size];
                                                                                                }
                                                                                            };
}
