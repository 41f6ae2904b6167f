/*
 * Received form of the IM_HERE entry: it renders like its parent, with its own detail-text
 * resource and an extra sender argument for the template. It declares its own CREATOR and Parcel
 * constructor, so items read back from a Parcel are this subclass.
 */
package com.calritia.app.bsafe.domain.history;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Contact;
import com.calritia.app.bsafe.domain.Guardian;

import java.io.Serializable;
import java.util.ArrayList;

public class ImHereReceivedHistoryItem extends ImHereHistoryItem implements Serializable {

	public ImHereReceivedHistoryItem(int mIAmHere, String clientHistoryItemTypeStr, String name) {
		super(mIAmHere, clientHistoryItemTypeStr, name);
	}

	@Override
	public int getHistoryTextId() {
		return R.string.history_details_im_here_received;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	protected String genereateText(String unformatedText, boolean is24Format) {
		// Same four arguments as the parent, followed by a fifth: the sender as "name (phone)",
		// HTML-escaped, or "Unknown" when fromUser is null. The template must therefore accept
		// five values.
		String startString = getTimeString(is24Format);
		String mLink = traceUrl;
		
		if (mLink == null || mLink.equals("null")) {
			mLink = "http://tracker.example";
		}
		mLink = TextUtils.htmlEncode(mLink);
		String mTraceUrl = TextUtils.htmlEncode(String.valueOf(traceUrl));
		
		String mGuardians = "";
		for (Guardian guardian : guardians) {
			mGuardians += TextUtils.htmlEncode(String.valueOf(guardian.getDisplayName())) + "\t"
					+ TextUtils.htmlEncode(String.valueOf(guardian.getPhoneNumber())) + "<br />";
		}
		
		if (TextUtils.isEmpty(mGuardians)) {
			mGuardians = historyNoGuardians;
		}
		
		String mFrom = "Unknown";
		if (fromUser != null) {
			mFrom = TextUtils.htmlEncode(String.valueOf(fromUser.getName())) + " ("
					+ TextUtils.htmlEncode(String.valueOf(fromUser.getPhoneNumber())) + ")";
		}
		
		return String.format(unformatedText, startString, mLink, mTraceUrl, mGuardians, mFrom);
	}
	
	/**
	 * Lets Parcel readers rebuild this subclass, so a restored item keeps the received template
	 * and sender line.
	 */
	public static final Parcelable.Creator<ImHereReceivedHistoryItem> CREATOR = new Parcelable.Creator<ImHereReceivedHistoryItem>() {
    	public ImHereReceivedHistoryItem createFromParcel(Parcel in) {
    		return new ImHereReceivedHistoryItem(in);
    	}
    
    	public ImHereReceivedHistoryItem[] newArray(int size) {
    		return new ImHereReceivedHistoryItem[size];
    	}
	};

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
	
	public ImHereReceivedHistoryItem(Parcel in) {
		// Mirrors the parent's Parcel constructor and must stay in step with writeToParcel above.
		// The sender is read last because it is written last.
		super(in.readInt(), in.readString(), in.readString());
        this.startString = in.readString();
        this.traceUrl = in.readString();
        this.guardians = new ArrayList<Guardian>();
        this.locations = new ArrayList<>();
        in.readTypedList(this.guardians, Guardian.CREATOR);
        this.fromUser = (Contact) in.readParcelable(Contact.class.getClassLoader());
	}
	
}
