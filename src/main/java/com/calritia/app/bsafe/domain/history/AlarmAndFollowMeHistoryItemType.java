/*
 * History entry for a sent alarm or follow-me session. It is filled either from server JSON
 * through build or from a Parcel through the Parcel constructor. genereateText turns it into
 * display text, which rederHistoryDetailView shows in a TextView as HTML with clickable links. On
 * top of the fields kept by HistoryItem, it adds a stop time string and an alarm-central flag.
 * writeToParcel and the Parcel constructor must keep the same field order, and the received
 * subclass repeats genereateText's structure with one extra format argument.
 */
package com.calritia.app.bsafe.domain.history;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Contact;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.util.Log;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Alarm and Follow me sent
 */
public class AlarmAndFollowMeHistoryItemType extends HistoryItem implements Serializable {
    private final String TAG = AlarmAndFollowMeHistoryItemType.class.getSimpleName();

    // StopTimeString
    protected String stopTimeString;

    /**
     * Set from the optional notifiedAlarmCentral JSON field and carried through the Parcel as the
     * last int; when it is true, the guardian text begins with an Alarm Central line.
     */
    private boolean isAlarmCentral = false;

    public AlarmAndFollowMeHistoryItemType(int icon, String clientHistoryItemTypeStr, String name) {
        super(icon, clientHistoryItemTypeStr, name);
    }

    /**
     * Deserialize
     * 
     * @param in
     */
    public AlarmAndFollowMeHistoryItemType(Parcel in) {
        // Java evaluates the three reads left to right, which matches writeToParcel's order of
        // icon, type key and name; every read below must follow the same order as the writes.
        super(in.readInt(), in.readString(), in.readString());

        this.startString = in.readString();
        this.stopTimeString = in.readString();

        this.traceUrl = in.readString();

        this.guardians = new ArrayList<>();
        // locations is not written to the Parcel, so it starts here as an empty list.
        this.locations = new ArrayList<>();
        in.readTypedList(guardians, Guardian.CREATOR);

        // Uses Contact's class loader so the nested Parcelable can be recreated.
        this.fromUser = in.readParcelable(Contact.class.getClassLoader());

        // Read last because writeToParcel writes it last; the value 1 means true.
        this.isAlarmCentral = in.readInt() == 1;

    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calritia.app.bsafe.domain.history.HistoryItem#getName()
     */
    @Override
    public String getName() {
        return name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calritia.app.bsafe.domain.history.HistoryItem#getTimeString(boolean)
     */
    @Override
    public String getTimeString(boolean is24) {
        String timeString = "";
        try {
            timeString = getDefaultTimeFormat(startString, is24);
        } catch (ParseException e) {
            Log.e(TAG, e.getMessage());
        }

        return timeString;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calritia.app.bsafe.domain.history.HistoryItem#getHistoryTextId()
     */
    @Override
    public int getHistoryTextId() {
        return R.string.history_details_alarm_follow_mw;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calritia.app.bsafe.domain.history.HistoryItem#renderHistoryView(android.view.View, boolean)
     */
    @Override
    public void renderHistoryView(View v, boolean is24) {
        super.renderHistoryView(v, is24);
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.calritia.app.bsafe.domain.history.HistoryItem#rederHistoryDetailView(android.view.View, java.lang.String, boolean)
     */
    @Override
    public void rederHistoryDetailView(View v, String detail, boolean is24) {
        super.rederHistoryDetailView(v, detail, is24);

        // detail is a format string, and its placeholders receive the values built by
        // genereateText.
        String text = genereateText(detail, is24);

        TextView tv = (TextView) v.findViewById(R.id.history_details_tv);
        // The text is parsed as HTML so the <br /> breaks render, and LinkMovementMethod makes the
        // links in it clickable.
        tv.setText(Html.fromHtml(text));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected String genereateText(String detail, boolean is24) {
        String startDateTimeString = "";
        String stopDateTimeString = "";
        String traceLinkUrl = "";
        String guardiansNames = "";

        // The start time comes from getTimeString, which returns an empty string when startString
        // can't be parsed.
        startDateTimeString = getTimeString(is24);

        try {
            // The stop time stays empty when it is missing, empty or the literal string null; a
            // parse failure is logged and also leaves it empty.
            if (!TextUtils.isEmpty(stopTimeString) && !stopTimeString.equals("null")) {
                stopDateTimeString = getDefaultTimeFormat(stopTimeString, is24);
            }
        } catch (ParseException e) {
            Log.e(TAG, e.getMessage());
        }

        traceLinkUrl = super.traceUrl;
        // The literal string null is replaced by a placeholder link, but only in the third format
        // argument; the fourth still passes traceUrl as stored.
        if (traceLinkUrl.equals("null")) {
            traceLinkUrl = "http://bsafe.example";
        }

        if (isAlarmCentral) {
            guardiansNames += "Alarm Central <br />";
        }

        // Each guardian adds its display name, a tab, its phone number and <br />, so two
        // guardians produce two lines.
        for (Guardian guardian : guardians) {
            guardiansNames += guardian.getDisplayName() + "\t" + guardian.getPhoneNumber() + "<br />";
        }

        // With no guardians and the alarm-central flag off, the list reads None.
        if (TextUtils.isEmpty(guardiansNames)) {
            guardiansNames = "None";
        }

        // The arguments are, in order: start time, stop time, link target, trace URL as stored,
        // and guardian lines; detail must consume them by position or by index.
        String text = String.format(detail, startDateTimeString, stopDateTimeString, traceLinkUrl, traceUrl, guardiansNames);
        return text;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calritia.app.bsafe.domain.history.HistoryItem#build(org.json.JSONObject)
     */
    @Override
    public void build(JSONObject json) throws JSONException {
        super.build(json);

        // getString throws JSONException when endDateTimeString is absent, so that key is
        // required, while notifiedAlarmCentral is optional.
        stopTimeString = json.getString("endDateTimeString");
        if (json.has("notifiedAlarmCentral")) {
            isAlarmCentral = json.getBoolean("notifiedAlarmCentral");
        }

        // A literal null string from the JSON is stored as a real null, which genereateText treats
        // as no stop time.
        if (stopTimeString != null && stopTimeString.equals("null")) {
            stopTimeString = null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calritia.app.bsafe.domain.history.HistoryItem#toStopJson()
     */
    @Override
    public JSONObject toStopJson() throws JSONException {
        JSONObject obj = super.toStopJson();

        // Adds the start time, in the shared server format, to the stop payload built by
        // HistoryItem.
        obj.put("startDateTimeString", DEFAULT_SERVER_TIME_FORMAT.format(new Date(getStartTime())));

        return obj;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getIconResource());
        // The type is written as its key, the same string the constructor takes as its second
        // argument.
        dest.writeString(this.clientHistoryItemType.getKey());
        dest.writeString(this.getName());

        dest.writeString(this.startString);
        dest.writeString(this.stopTimeString);

        dest.writeString(this.traceUrl);

        // Guardians are written as a typed list and read back with Guardian.CREATOR.
        dest.writeTypedList(guardians);

        dest.writeParcelable(fromUser, 0);

        dest.writeInt(isAlarmCentral ? 1 : 0);
    }

    /**
     * It's instantiating the Parcelable class with a Parcel.
     * <p/>
     * Serialize and deserialize the class
     */
    public static final Parcelable.Creator<AlarmAndFollowMeHistoryItemType> CREATOR = new Parcelable.Creator<AlarmAndFollowMeHistoryItemType>() {
                                                                                        // Rebuilds an item through the Parcel constructor,
                                                                                        // which reads fields in writeToParcel's order.
                                                                                        public AlarmAndFollowMeHistoryItemType createFromParcel(
                                                                                                Parcel in) {
                                                                                            return new AlarmAndFollowMeHistoryItemType(in);
                                                                                        }

                                                                                        /*
                                                                                         * (non-Javadoc)
                                                                                         * 
                                                                                         * @see android.os.Parcelable.Creator#newArray(int)
                                                                                         */
                                                                                        public AlarmAndFollowMeHistoryItemType[] newArray(
                                                                                                int size) {
                                                                                            return new AlarmAndFollowMeHistoryItemType[size];
                                                                                        }
                                                                                    };

    /**
     * @return the stopTimeString
     */
    public String getStopTimeString() {
        // Null when build saw the literal null, so callers must handle a missing stop time.
        return stopTimeString;
    }
}
