/*
 * History entry for the IM_HERE type, holding its start time, a trace link, the guardians it went
 * to and the sender. The detail view fills a template passed in by the caller with these values
 * and renders it as HTML with tappable links. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them.
 */
package com.calritia.app.bsafe.domain.history;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Contact;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.enums.ClientHistoryItemType;
import com.calritia.app.bsafe.util.Log;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ImHereHistoryItem extends HistoryItem implements Serializable {

	private final String TAG = ImHereHistoryItem.class.getSimpleName();

	public ImHereHistoryItem(int mIAmHere, String clientHistoryItemTypeStr, String name) {
		super(mIAmHere, clientHistoryItemTypeStr, name);
	}
	
	public ImHereHistoryItem(Parcel in) {
		// Reads in writeToParcel's order: icon, type key, name, start string, trace URL,
		// guardians, then sender. The lists are created first because readTypedList fills an
		// existing list. Locations are not parcelled and come back empty, and startTime is not
		// restored.
		super(in.readInt(), in.readString(), in.readString());
        this.startString = in.readString();
        this.traceUrl = in.readString();
        this.guardians = new ArrayList<Guardian>();
        this.locations = new ArrayList<>();
        in.readTypedList(this.guardians, Guardian.CREATOR);
        this.fromUser = (Contact) in.readParcelable(Contact.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<ImHereHistoryItem> CREATOR = new Parcelable.Creator<ImHereHistoryItem>() {
    	public ImHereHistoryItem createFromParcel(Parcel in) {
    		return new ImHereHistoryItem(in);
    	}
    
    	public ImHereHistoryItem[] newArray(int size) {
    		return new ImHereHistoryItem[size];
    	}
	};
	
	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getTimeString(boolean is24Format) {
		// If startString cannot be parsed, the raw text is shown instead, so the row is never left
		// blank by a bad time.
		String timeStr;
        try {
            timeStr = getDefaultTimeFormat(startString, is24Format);
        } catch (ParseException e) {
            Log.e(TAG, e.getMessage());
            timeStr = startString;
        }
        return timeStr;
	}
	
	@Override
	public int getHistoryTextId() {
		return R.string.history_details_im_here;
	}

	@Override
	public void rederHistoryDetailView(View v, String unformatedText, boolean is24Format) {
		// The header is set first through the base class, then the HTML body. LinkMovementMethod
		// is what makes links in the body respond to taps.
		super.rederHistoryDetailView(v, unformatedText, is24Format);
		String text = genereateText(unformatedText, is24Format);
		TextView detailsMsg = (TextView) v.findViewById(R.id.history_details_tv);
		Spanned spanned = Html.fromHtml(text);
		detailsMsg.setText(spanned);
		detailsMsg.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	
	
	protected String genereateText(String unformatedText, boolean is24Format) {
		// Fills the template's four arguments in order: display time, link, trace URL, then
		// guardian lines. All values are HTML-escaped because the result goes through
		// Html.fromHtml.
		String startString = getTimeString(is24Format);
		String mLink = traceUrl;
		
		// The link falls back to a fixed placeholder when traceUrl is null or the text "null". The
		// third argument still carries the raw value, which String.valueOf turns into "null".
		if (mLink == null || mLink.equals("null")) {
			mLink = "http://tracker.example";
		}
		mLink = TextUtils.htmlEncode(mLink);
		String mTraceUrl = TextUtils.htmlEncode(String.valueOf(traceUrl));
		
		String mGuardians = "";
		// Each guardian becomes name, a tab, phone, then a line break. Two guardians give two
		// lines, and none gives the shared "None" placeholder.
		for (Guardian guardian : guardians) {
			mGuardians += TextUtils.htmlEncode(String.valueOf(guardian.getDisplayName())) + "\t"
					+ TextUtils.htmlEncode(String.valueOf(guardian.getPhoneNumber())) + "<br />";
		}
		
		if (TextUtils.isEmpty(mGuardians)) {
			mGuardians = historyNoGuardians;
		}
		return String.format(unformatedText, startString, mLink, mTraceUrl, mGuardians);
	}

	@Override
	public String toString() {
		return "ImHereHistoryItem [guardians=" + guardians + ", locations=" + locations + ", startString=" + getTimeString(true) + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(getIconResource());
        dest.writeString(clientHistoryItemType.getKey());
        dest.writeString(getName());
        dest.writeString(startString);
        dest.writeString(traceUrl);
        dest.writeTypedList(guardians);
        dest.writeParcelable(fromUser, 0);
	}

	@Override
	public JSONObject toStartJson() {
		// The start payload carries the same keys as the base version, built by toJson, which also
		// logs when no guardians are attached.
		return toJson();
	}
	
	public JSONObject toJson() {
    	JSONObject obj = new JSONObject();
    	
    	try {
    		obj.put("startDateTimeString", DEFAULT_SERVER_TIME_FORMAT.format(new Date(getStartTime())));
			obj.put("clientHistoryItemTypeString", getServerName());
			obj.put("traceUrl", getTraceUrl());
			obj.put("actionType", ClientHistoryItemType.START);
			
			if (guardians != null && guardians.size() > 0) {
				obj.put("guardians", Guardian.getShortGuardianListJson(guardians, false));
			} else {
				Log.d(TAG, "NO GUARDIANS " + guardians);
			}
			
			
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
		}
    	
    	return obj;
	}
}
