package com.calritia.app.bsafe.domain.premium;

import android.os.Parcel;
import android.os.Parcelable;

import com.calritia.app.bsafe.enums.PremiumFlowStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's own premium service as the user status reports it: where the user stands in the
 * premium flow.
 */
public class MyService implements Parcelable {

	private PremiumFlowStatus premiumFlowStatus;

	public MyService() {
	}

	private MyService(Parcel in) {
		String s = in.readString();
		premiumFlowStatus = s == null ? null : PremiumFlowStatus.valueOf(s);
	}

	/**
	 * Returns null when "myService" is missing or JSON null; an unknown "premiumFlowStatus"
	 * leaves the status null.
	 */
	public static MyService buildFromUserStatusJson(String json) throws JSONException {
		JSONObject j = new JSONObject(json);
		if (!j.has("myService") || j.isNull("myService")) {
			return null;
		}
		JSONObject s = j.getJSONObject("myService");
		MyService ms = new MyService();
		if (s.has("premiumFlowStatus") && !s.isNull("premiumFlowStatus")) {
			try {
				ms.premiumFlowStatus = PremiumFlowStatus.valueOf(s.getString("premiumFlowStatus"));
			} catch (IllegalArgumentException e) {
				ms.premiumFlowStatus = null;
			}
		}
		return ms;
	}

	public PremiumFlowStatus getPremiumFlowStatus() {
		return premiumFlowStatus;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(premiumFlowStatus == null ? null : premiumFlowStatus.name());
	}

	public static final Parcelable.Creator<MyService> CREATOR = new Parcelable.Creator<MyService>() {
		@Override
		public MyService createFromParcel(Parcel source) {
			return new MyService(source);
		}

		@Override
		public MyService[] newArray(int size) {
			return new MyService[size];
		}
	};
}
