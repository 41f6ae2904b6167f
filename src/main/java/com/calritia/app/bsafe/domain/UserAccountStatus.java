/*
 * Holds the account state that the server reports for the signed-in user: the account type, an
 * optional campaign, the user's own alarm sessions, the sessions of people this user guards, the
 * guardian requests, two sync timestamps, and the premium service objects. fromJSON parses one
 * response string into a new instance. It hands the same raw string to BsafeServiceView and
 * MyService so that each can build itself. The object is also Parcelable, and writeToParcel and
 * the Parcel constructor must handle the fields in exactly the same order.
 */
package com.calritia.app.bsafe.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.calritia.app.bsafe.domain.premium.BsafeServiceView;
import com.calritia.app.bsafe.domain.premium.MyService;
import com.calritia.app.bsafe.enums.PremiumFlowStatus;
import com.calritia.app.bsafe.util.JsonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAccountStatus implements Parcelable {

	private static final String TAG = UserAccountStatus.class.getSimpleName();

	private UserAccount.AccountType accountType; // User account type. (Freemium/Premium)
	private CampainInfo campainInfo; // If user has an active campaign.
	/**
	 * The list fields start as empty mutable ArrayLists, so the Parcel constructor can readList
	 * into them. The constructors that take lists replace these with the caller's own list
	 * objects, so those lists are shared with the caller.
	 */
	private List<UserSession> userSessions = new ArrayList<UserSession>(); // my trace alarms
	private List<UserSession> guardianUserSessions = new ArrayList<UserSession>(); // Alarms of people suproted by my
																					// application
	private List<GuardianRequest> guardianRequests = new ArrayList<GuardianRequest>(); // Guardian requests.
	protected MyService myService;
	private BsafeServiceView bsafeServiceView;
	/**
	 * A value of 0 means the timestamp was absent from the JSON; fromJSON and the shorter
	 * constructors leave it at 0.
	 */
	private long lastGuardiansUpdateDate = 0;
	private long lastIProtectUpdateDate = 0;

	public UserAccountStatus(UserAccount.AccountType accountType, CampainInfo campainInfo) {
		super();
		this.accountType = accountType;
		this.campainInfo = campainInfo;
	}

	public UserAccountStatus(UserAccount.AccountType accountType, CampainInfo campainInfo, List<UserSession> userSessions) {
		super();
		this.accountType = accountType;
		this.campainInfo = campainInfo;
		this.userSessions = userSessions;
	}

	public UserAccountStatus(UserAccount.AccountType accountType, CampainInfo campainInfo, List<UserSession> userSessions, List<GuardianRequest> guardianRequests) {
		super();
		this.accountType = accountType;
		this.campainInfo = campainInfo;
		this.userSessions = userSessions;
		this.guardianRequests = guardianRequests;
	}

	public UserAccountStatus(UserAccount.AccountType accountType, CampainInfo campainInfo, List<UserSession> userSessions, List<GuardianRequest> guardianRequests, List<UserSession> guardianUserSessions) {
		super();
		this.accountType = accountType;
		this.campainInfo = campainInfo;
		this.userSessions = userSessions;
		this.guardianRequests = guardianRequests;
		this.guardianUserSessions = guardianUserSessions;
	}

	public UserAccountStatus(UserAccount.AccountType accountType, CampainInfo campainInfo, List<UserSession> userSessions, List<GuardianRequest> guardianRequests, List<UserSession> guardianUserSessions, long lastGuardiansUpdateDate, long lastIProtectUpdateDate, BsafeServiceView bsafeServiceView, MyService myService) {
		super();
		this.accountType = accountType;
		this.campainInfo = campainInfo;
		this.userSessions = userSessions;
		this.guardianRequests = guardianRequests;
		this.guardianUserSessions = guardianUserSessions;
		this.lastGuardiansUpdateDate = lastGuardiansUpdateDate;
		this.lastIProtectUpdateDate = lastIProtectUpdateDate;
		this.bsafeServiceView = bsafeServiceView;
		this.myService = myService;
	}

	public UserAccount.AccountType getAccountType() {
		return accountType;
	}

	public void setAccountType(UserAccount.AccountType accountType) {
		this.accountType = accountType;
	}

	public CampainInfo getCampainInfo() {
		return campainInfo;
	}

	public void setCampainInfo(CampainInfo campainInfo) {
		this.campainInfo = campainInfo;
	}

	public boolean hasCampainInfo() {
		return this.campainInfo != null;
	}
	

	public List<UserSession> getUserSessions() {
		return userSessions;
	}

	public void setUserSessions(List<UserSession> userSessions) {
		this.userSessions = userSessions;
	}

	public long getLastGuardiansUpdateDate() {
		return lastGuardiansUpdateDate;
	}

	public void setLastGuardiansUpdateDate(long lastGuardiansUpdateDate) {
		this.lastGuardiansUpdateDate = lastGuardiansUpdateDate;
	}

	public long getLastIProtectUpdateDate() {
		return lastIProtectUpdateDate;
	}

	public void setLastIProtectUpdateDate(long lastIProtectUpdateDate) {
		this.lastIProtectUpdateDate = lastIProtectUpdateDate;
	}
	
	
	/**
	 * Sorting happens in place on the stored list, not on a copy, so a later call with sort false
	 * still sees the sorted order. Sessions run newest start first: start times 100 and 200 come
	 * back as 200 then 100.
	 */
	public List<UserSession> getGuardianUserSessions(boolean sort) {
		if(sort){
			Collections.sort(this.guardianUserSessions, new Comparator<UserSession>() {

				@Override
				public int compare(UserSession us1, UserSession us2) {
					// us2 is compared before us1 to reverse the natural ascending order of the
					// timestamps.
					return Long.compare(us2.getStartDate().getTime(), us1.getStartDate().getTime());
				}
			});
		}

		return guardianUserSessions;
	}

	public void setGuardianUserSessions(List<UserSession> guardianUserSessions) {
		this.guardianUserSessions = guardianUserSessions;
	}

	public List<GuardianRequest> getGuardianRequests() {
		return guardianRequests;
	}

	public void setGuardianRequests(List<GuardianRequest> guardianRequests) {
		this.guardianRequests = guardianRequests;
	}
	
	public boolean hasGuardianUserSessions(){
		return !this.guardianUserSessions.isEmpty();
	}

	public BsafeServiceView getBsafeServiceView() {
		return bsafeServiceView;
	}
	
	/**
	 * This is true only when the user has no MyService and a BsafeServiceView was built. Any
	 * existing MyService hides the view.
	 */
	public boolean isShowGoProView() {
		return this.myService == null && this.bsafeServiceView != null;
	}
	
	public MyService getMyService() {
		return this.myService;
	}
	
	/**
	 * Returns null both when there is no MyService and when the MyService carries no status, so
	 * callers cannot tell those two cases apart.
	 */
	public PremiumFlowStatus getPremiumFlowStatus() {
		PremiumFlowStatus pfs = null;
		if ( this.getMyService() != null ) {
			if ( this.getMyService().getPremiumFlowStatus() != null ) {
				pfs = this.getMyService().getPremiumFlowStatus();
			}
		}
		
		return pfs;
	}
	

	@Override
	public String toString() {
		return "UserAccountStatus [accountType=" + accountType + ", campainInfo=" + campainInfo + ", userSessions=" + userSessions + ", guardianUserSessions=" + guardianUserSessions + ", guardianRequests=" + guardianRequests + ", myService=" + myService + ", bsafeServiceView=" + bsafeServiceView + ", lastGuardiansUpdateDate=" + lastGuardiansUpdateDate + ", lastIProtectUpdateDate=" + lastIProtectUpdateDate + "]";
	}

	/**
	 * Parses the whole response and throws JSONException if the string is not a JSON object. Each
	 * section is optional: without userInformation the account stays FREEMIUM, and absent arrays
	 * or timestamps leave empty lists or 0.
	 */
	public static UserAccountStatus fromJSON(String jsonStr) throws JSONException {
		JSONObject json = new JSONObject(jsonStr);
		UserAccount.AccountType accountType = UserAccount.AccountType.FREEMIUM; // default
		CampainInfo campainInfo = null;
		List<UserSession> userSessions = new ArrayList<UserSession>();
		List<UserSession> guardianUserSessions = new ArrayList<UserSession>();
		List<GuardianRequest> guardianRequests = new ArrayList<GuardianRequest>();
		long lastGuardiansUpdateDate = 0;
		long lastIProtectUpdateDate = 0;
		MyService ms = null;

		if (json.has("userInformation")) {
			JSONObject jsonUserInfo = json.getJSONObject("userInformation");
			accountType = UserAccount.AccountType.fromJSON(jsonUserInfo);
			// add campaign info if it is sent
			if (jsonUserInfo.has("couponInfo") && !jsonUserInfo.isNull("couponInfo")) {
				campainInfo = CampainInfo.fromJSON(jsonUserInfo.getJSONObject("couponInfo"));
			}
		}
		// add trace alarms
		addAlarmSessions(json, userSessions, "alarmSessions");

		// add protected by my trace alarms
		addAlarmSessions(json, guardianUserSessions, "guardianAlarmSessions");
		
		// get guardian requests
		guardianRequests = JsonHelper.getGuardianRequests(json);
		// get guardian sync time stamp
		if (json.has("guardiansLastUpdate")) {
			lastGuardiansUpdateDate = json.getLong("guardiansLastUpdate");
		}

		// get I protect sync time stamp
		if (json.has("incomingGuardiansLastUpdate")) {
			lastIProtectUpdateDate = json.getLong("incomingGuardiansLastUpdate");
		}
		
		// Both premium objects re-parse the original string rather than the JSONObject already
		// built here.
		BsafeServiceView bsv = BsafeServiceView.buildFromUserStatusJson(jsonStr);
		
		ms = MyService.buildFromUserStatusJson(jsonStr);

		// Arguments follow the nine-argument constructor's order, where guardianRequests comes
		// before guardianUserSessions.
		return new UserAccountStatus(accountType, campainInfo, userSessions, guardianRequests, guardianUserSessions, lastGuardiansUpdateDate, lastIProtectUpdateDate, bsv, ms);
	}

	/**
	 * Appends one UserSession per array element to the caller's list. A missing key leaves the
	 * list untouched. A non-object element makes getJSONObject throw JSONException, which aborts
	 * the whole fromJSON call.
	 */
	private static void addAlarmSessions(JSONObject json, List<UserSession> sessions, String alarmsJsonName) throws JSONException {
		if (json.has(alarmsJsonName)) {
			JSONArray jsonArr = json.getJSONArray(alarmsJsonName);
			for (int i = 0; i < jsonArr.length(); i ++) {
				JSONObject currEntry = jsonArr.getJSONObject(i);
				UserSession userSession = UserSession.fromJson(currEntry);
				sessions.add(userSession);
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The account type travels as its enum name and is turned back by AccountType.getType in
		// the Parcel constructor. Each write here lines up one-to-one with a read in that
		// constructor.
		dest.writeString(accountType.name());
		dest.writeParcelable(campainInfo, flags);
		dest.writeList(userSessions);
		dest.writeList(guardianRequests);
		dest.writeList(guardianUserSessions);
		dest.writeLong(this.lastGuardiansUpdateDate);
		dest.writeLong(this.lastIProtectUpdateDate);
		dest.writeParcelable(this.bsafeServiceView, flags);
		dest.writeParcelable(this.myService, flags);
	}

	public static final Parcelable.Creator<UserAccountStatus> CREATOR = new Parcelable.Creator<UserAccountStatus>() {
		public UserAccountStatus createFromParcel(Parcel in) {
			return new UserAccountStatus(in);
		}

		public UserAccountStatus[] newArray(int size) {
			return new UserAccountStatus[size];
		}
	};

	/**
	 * Field initializers run before this body, so the three lists already exist as empty
	 * ArrayLists for readList to fill. The reads must keep the same order as writeToParcel.
	 */
	public UserAccountStatus(Parcel source) {
		this.accountType = UserAccount.AccountType.getType(source.readString());
		this.campainInfo = source.readParcelable(CampainInfo.class.getClassLoader());
		source.readList(this.userSessions, UserSession.class.getClassLoader());
		source.readList(this.guardianRequests, UserSession.class.getClassLoader());
		source.readList(this.guardianUserSessions, UserSession.class.getClassLoader());
		this.lastGuardiansUpdateDate = source.readLong();
		this.lastIProtectUpdateDate = source.readLong();
		this.bsafeServiceView = source.readParcelable(BsafeServiceView.class.getClassLoader());
		this.myService = source.readParcelable(MyService.class.getClassLoader());
	}
}
