/*
 * Holds the device's alarm state in one Parcelable object: the hashes of this user's active SOS,
 * timer and follow-me sessions, an offline SOS, the watches being followed or declined, the
 * sessions already asked about, guardian lists and a timer hour and minute. getAppMode and
 * getAppModeHash check the active-session fields in a fixed priority order, so which fields are
 * set decides the mode reported. writeToParcel and the Parcel constructor must write and read the
 * fields in the same sequence. Only setGuardianWrapperList notifies observers; the other setters
 * change state without notifying.
 */
package com.calritia.app.bsafe.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.GuardianWrapper;
import com.calritia.app.bsafe.domain.SosOffline;
import com.calritia.app.bsafe.domain.UserSession;
import com.calritia.app.bsafe.domain.watch.Watch;
import com.calritia.app.bsafe.listeners.SimpleObservable;
import com.calritia.app.bsafe.menu.helpers.AppMode;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.ParcelUtils;
import com.calritia.phone.utils.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AlarmModel extends SimpleObservable<AlarmModel> implements Parcelable {

	private transient String TAG = AlarmModel.class.getSimpleName();

	//FOLLOW
	private Map<String, Watch> followingMap = new HashMap<>();
	/**
	 * Keyed by watch hash; startFollowing and setNotFollowing move an entry between this map and
	 * followingMap, so those two methods never leave a hash in both maps.
	 */
	private Map<String, Watch> notFollowingMap = new HashMap<>();
	/**
	 * Keyed by session hash; entries rebuilt by deserializeAskedMap carry only their hash.
	 */
	private Map<String, UserSession> askedFollowingMap = new HashMap<>();

	//TIMER
	private TimeHolder timeHolder = new TimeHolder();

	/**
	 * Replaced as a whole by setGuardianWrapperList and searched by phone number in
	 * getGuardianFromListFromServer.
	 */
	private List<GuardianWrapper> guardianWrapperList = new ArrayList<>();
	private List<Guardian> selectedGuardiansFollowMe = new ArrayList<>();
	private List<Guardian> selectedGuardiansAmHere = new ArrayList<>();
	private AlarmHash myActiveSos;
	private AlarmHash myActiveTimer;
	private AlarmHash myActiveFollowMe;
	private SosOffline myActiveSosOffline;

	public AlarmModel() {
	}

	/**
	 * Priority runs SOS, offline SOS, timer, follow-me, then following anyone; for example, with
	 * both a timer and a follow-me set the result is TIMER.
	 */
	public AppMode getAppMode() {
		if (myActiveSos != null) return AppMode.ALARM;
		else if (myActiveSosOffline != null) return AppMode.ALARM_OFFLINE;
		else if (myActiveTimer != null) return AppMode.TIMER;
		else if (myActiveFollowMe != null) return AppMode.FOLLOW_ME;
		else if (!followingMap.isEmpty()) return AppMode.FOLLOWING_GUARDIAN;
		else return AppMode.NONE;
	}

	/**
	 * Uses the same order as getAppMode but has no case for the offline SOS or the following map,
	 * so when only those are set the result is null.
	 */
	public String getAppModeHash() {
		if (myActiveSos != null) return myActiveSos.getHash();
		else if (myActiveTimer != null) return myActiveTimer.getHash();
		else if (myActiveFollowMe != null) return myActiveFollowMe.getHash();

		return null;
	}

	public boolean haveWeAskedUser(UserSession alarm) {
		return askedFollowingMap.containsKey(alarm.getHash());

	}

	public void addThatWeAskedUser(UserSession alarm) {
		askedFollowingMap.put(alarm.getHash(), alarm);
	}

	/**
	 * Rejects a watch without a hash before either map is changed.
	 */
	public void startFollowing(Watch alarm) {

		if (alarm.getHash() == null) {
			throw new IllegalArgumentException("watch doesnt contain hash: " + alarm);
		}

		followingMap.put(alarm.getHash(), alarm);
		//remove the not following map
		if (notFollowingMap.containsKey(alarm.getHash())) {
			notFollowingMap.remove(alarm.getHash());
		}

	}

	public boolean isNotFollowingMapContaining(String hash) {
		return notFollowingMap.containsKey(hash);
	}

	public int sizeNotFollowingMap() {
		return notFollowingMap.size();
	}

	/**
	 * Returns a fresh list of the keys, so callers can change it without altering followingMap.
	 */
	public List<String> getAllHashsWeFollow() {
		Collection<String> col = followingMap.keySet();
		List<String> list = new ArrayList<>();
		list.addAll(col);
		return list;
	}

	/**
	 * A null watch is logged and ignored; otherwise the watch is recorded under its hash as not
	 * followed and removed from followingMap.
	 */
	public void setNotFollowing(Watch alarm) {

		if (alarm == null) {
			Log.e(TAG, "Alarm is null");
			return;
		}

		notFollowingMap.put(alarm.getHash(), alarm);
		if (followingMap.containsKey(alarm.getHash())) {
			followingMap.remove(alarm.getHash());
		}
	}

	/**
	 * Looks the watch up in followingMap; a hash that is not being followed gives null, which the
	 * overload logs and ignores, so nothing is added to notFollowingMap.
	 */
	public void setNotFollowing(String hash) {
		Watch alarm = followingMap.get(hash);
		setNotFollowing(alarm);
	}

	/**
	 * Linear search that returns the first wrapper whose number PhoneNumberUtils reports as the
	 * same national number; a null phone or no match gives null.
	 */
	public GuardianWrapper getGuardianFromListFromServer(String phone) {
		if (phone != null) {
			for (GuardianWrapper guardian : guardianWrapperList) {
				if (PhoneNumberUtils.areNationalNumbersSame(phone, guardian.getPhoneNumber())) {
					return guardian;
				}
			}
		}
		return null;
	}


	/**
	 * Joins the asked hashes with semicolons in HashMap iteration order and strips the trailing
	 * one: keys a and b give "a;b;" and then "a;b"; an empty map gives an empty string.
	 */
	public String serializeAskedMap() {
		String serializedList = "";
		for (String str : askedFollowingMap.keySet()) {
			serializedList += str + ";";
		}
		if (serializedList.length() > 0) {
			serializedList = serializedList.substring(0, serializedList.length() - 1);
		}
		return serializedList;
	}

	/**
	 * Inverse of serializeAskedMap: "a;b" adds two placeholder sessions that hold only their hash.
	 * Existing entries are kept rather than cleared, and null or empty input adds nothing.
	 */
	public void deserializeAskedMap(String serializedList) {
		if (serializedList != null && !serializedList.isEmpty()) {
			String[] hashes = serializedList.split(";");
			for (String str : hashes) {
				UserSession session = new UserSession();
				session.setHash(str);
				askedFollowingMap.put(str, session);
			}
		}
	}

	public int getHour() {
		return timeHolder.getHour();
	}

	public int getMinute() {
		return timeHolder.getMinute();
	}

	public void setHour(int hour) {
		timeHolder.setHour(hour);
	}

	public void setMinute(int minute) {
		timeHolder.setMinute(minute);
	}

	public List<Guardian> getSelectedGuardiansFollowMe() {
		return selectedGuardiansFollowMe;
	}

	/**
	 * Also treats a null list as empty, although the setter never stores null.
	 */
	public boolean isSelectedGuardiansFollowMeEmpty() {
		boolean empty = selectedGuardiansFollowMe == null || selectedGuardiansFollowMe.isEmpty();
		return empty;
	}

	public void resetSelectedGuardiansFollowMe() {
		this.selectedGuardiansFollowMe.clear();
	}

	/**
	 * Appends without removing duplicates; a null or empty argument leaves the list unchanged.
	 */
	public void addNewFollowMeGuardians(List<Guardian> guardians) {
		if (selectedGuardiansFollowMe == null) {
			selectedGuardiansFollowMe = new ArrayList<>();
		}

		if (guardians != null && !guardians.isEmpty()) {
			selectedGuardiansFollowMe.addAll(guardians);
		}
	}

	public void clearSelectedGuardiansFollowMe() {
		if (this.selectedGuardiansFollowMe != null) {
			this.selectedGuardiansFollowMe.clear();
		}
	}

	public void clearFollowingMap() {
		followingMap.clear();
	}

	public void clearAskedFollowingMap() {
		askedFollowingMap.clear();
	}

	/**
	 * Stores the caller's list itself rather than a copy, and turns null into a new empty list so
	 * later clear and add calls never run on null.
	 */
	public void setSelectedGuardiansFollowMe(List<Guardian> selectedGuardiansFollowMe) {
		if (selectedGuardiansFollowMe == null) {
			this.selectedGuardiansFollowMe = new ArrayList<>();
		} else {
			this.selectedGuardiansFollowMe = selectedGuardiansFollowMe;
		}
	}

	public List<Guardian> getSelectedGuardiansAmHere() {
		return selectedGuardiansAmHere;
	}

	public void clearSelectedGuardiansAmHere() {
		this.selectedGuardiansAmHere.clear();
	}

	public void setSelectedGuardiansAmHere(List<Guardian> selectedGuardiansAmHere) {
		if (selectedGuardiansAmHere == null) {
			this.selectedGuardiansAmHere = new ArrayList<>();
		} else {
			this.selectedGuardiansAmHere = selectedGuardiansAmHere;
		}
	}

	public List<GuardianWrapper> getGuardianWrapperList() {
		return guardianWrapperList;
	}

	/**
	 * A null list is logged and ignored, keeping the old list; a non-null list is stored as given
	 * and observers are notified with this model.
	 */
	public void setGuardianWrapperList(List<GuardianWrapper> guardianWrapperList) {
		if (guardianWrapperList == null) {
			Log.w(TAG, "guardianWrapperList == null");
		} else {
			this.guardianWrapperList = guardianWrapperList;
			notifyObservers(this);
		}
	}

	public AlarmHash getMyActiveSos() {
		return myActiveSos;
	}

	public void setMyActiveSos(AlarmHash myActiveSos) {
		this.myActiveSos = myActiveSos;
	}

	public AlarmHash getMyActiveFollowMe() {
		return myActiveFollowMe;
	}

	public void setMyActiveFollowMe(AlarmHash myActiveFollowMe) {
		this.myActiveFollowMe = myActiveFollowMe;
	}

	public AlarmHash getMyActiveTimer() {
		return myActiveTimer;
	}

	public void setMyActiveTimer(AlarmHash myActiveTimer) {
		this.myActiveTimer = myActiveTimer;
	}

	/**
	 * Considers only SOS and follow-me and prefers SOS; unlike getAppModeHash, it never returns
	 * the timer's hash.
	 */
	public String getMyActiveHash() {
		if (myActiveSos == null && myActiveFollowMe == null) return null;
		return myActiveSos != null ? myActiveSos.getHash() : myActiveFollowMe.getHash();
	}

	public void clearMyActiveSos() {
		this.myActiveSos = null;
	}

	public void clearMyActiveFollowMe() {
		this.myActiveFollowMe = null;
	}

	public void clearMyActiveTimer() {
		this.myActiveTimer = null;
	}

	/**
	 * Clears collections in place, so a caller holding a list or map from a getter sees it
	 * emptied; the timer goes back to 0 hours 30 minutes.
	 */
	public void reset() {

		this.guardianWrapperList.clear();
		this.selectedGuardiansFollowMe.clear();
		this.selectedGuardiansAmHere.clear();
		this.followingMap.clear();
		this.notFollowingMap.clear();
		this.askedFollowingMap.clear();
		myActiveSosOffline = null;
		this.myActiveSos = null;
		this.myActiveFollowMe = null;
		this.myActiveTimer = null;
		timeHolder.reset();
	}

	/**
	 * Returns the live map; changes made through it bypass the bookkeeping that moves hashes
	 * between the following and not-following maps.
	 */
	public Map<String, Watch> getFollowingMap() {
		return followingMap;
	}

	public boolean isFollowing(String hash) {
		return followingMap.containsKey(hash);
	}

	public List<Watch> getFollowingList() {
		return convertFollowingToArrayList();
	}

	public ArrayList<Watch> convertFollowingToArrayList() {
		ArrayList<Watch> alarmList = new ArrayList<>();
		if (followingMap != null && !followingMap.isEmpty()) {
			for (Watch alarm : followingMap.values()) {
				alarmList.add(alarm);
			}
		}
		return alarmList;
	}

	public boolean isFollowingListEmpty() {
		return followingMap == null || followingMap.isEmpty();
	}

	public Map<String, Watch> getNotFollowingMap() {
		return notFollowingMap;
	}

	public Map<String, UserSession> getAskedFollowingMap() {
		return askedFollowingMap;
	}

	public SosOffline getMyActiveSosOffline() {
		return myActiveSosOffline;
	}

	public void setMyActiveSosOffline(SosOffline myActiveSosOffline) {
		this.myActiveSosOffline = myActiveSosOffline;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them: three guardian arrays, the SOS,
	 * timer and follow-me hashes, hour, minute, three maps, then the offline SOS. Changing one
	 * side without the other misreads every later field.
	 */
	public AlarmModel(Parcel parcel) {
		this();

		Parcelable[] tmp = parcel.readParcelableArray(GuardianWrapper.class.getClassLoader());
		for (Parcelable onej : tmp) {
			GuardianWrapper tmp1 = (GuardianWrapper) onej;
			guardianWrapperList.add(tmp1);
		}

		tmp = parcel.readParcelableArray(Guardian.class.getClassLoader());
		for (Parcelable onej : tmp) {
			Guardian tmp1 = (Guardian) onej;
			selectedGuardiansFollowMe.add(tmp1);
		}

		tmp = parcel.readParcelableArray(Guardian.class.getClassLoader());
		for (Parcelable onej : tmp) {
			Guardian tmp1 = (Guardian) onej;
			selectedGuardiansAmHere.add(tmp1);
		}

		myActiveSos = parcel.readParcelable(AlarmHash.class.getClassLoader());
		myActiveTimer = parcel.readParcelable(AlarmHash.class.getClassLoader());
		myActiveFollowMe = parcel.readParcelable(AlarmHash.class.getClassLoader());

		timeHolder.setHour(parcel.readInt());
		timeHolder.setMinute(parcel.readInt());

		ParcelUtils.readMap(followingMap, parcel, Watch.class);
		ParcelUtils.readMap(notFollowingMap, parcel, Watch.class);
		ParcelUtils.readMap(askedFollowingMap,parcel,UserSession.class);

		myActiveSosOffline = parcel.readParcelable(SosOffline.class.getClassLoader());

	}


	public static final Parcelable.Creator<AlarmModel> CREATOR = new Parcelable.Creator<AlarmModel>() {
		public AlarmModel createFromParcel(Parcel parcel) {
			return new AlarmModel(parcel);
		}

		public AlarmModel[] newArray(int size) {
			return new AlarmModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// Each list is copied into a Parcelable array because writeParcelableArray takes an array;
		// the constructor casts the elements back to their list types.
		Parcelable[] tmp = new Parcelable[guardianWrapperList.size()];
		guardianWrapperList.toArray(tmp);
		dest.writeParcelableArray(tmp, flags);

		tmp = new Parcelable[selectedGuardiansFollowMe.size()];
		selectedGuardiansFollowMe.toArray(tmp);
		dest.writeParcelableArray(tmp, flags);

		tmp = new Parcelable[selectedGuardiansAmHere.size()];
		selectedGuardiansAmHere.toArray(tmp);
		dest.writeParcelableArray(tmp, flags);

		dest.writeParcelable(myActiveSos, flags);
		dest.writeParcelable(myActiveTimer, flags);
		dest.writeParcelable(myActiveFollowMe, flags);

		dest.writeInt(timeHolder.getHour());
		dest.writeInt(timeHolder.getMinute());

		ParcelUtils.writeMap(followingMap, dest);
		ParcelUtils.writeMap(notFollowingMap, dest);
		ParcelUtils.writeMap(askedFollowingMap,dest);

		dest.writeParcelable(myActiveSosOffline, flags);
	}


	/**
	 * Holds the timer selection, which starts at 0 hours 30 minutes and goes back to that on
	 * reset; the setters store values without range checks.
	 */
	private class TimeHolder {

		private int hour = 0;
		private int minute = 30;

		public void reset() {
			hour = 0;
			minute = 30;
		}

		public int getHour() {
			return hour;
		}

		public void setHour(int hour) {
			this.hour = hour;
		}

		public int getMinute() {
			return minute;
		}

		public void setMinute(int minute) {
			this.minute = minute;
		}


	}

}
