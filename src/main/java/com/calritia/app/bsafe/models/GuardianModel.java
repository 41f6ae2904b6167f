/*
 * Holds the guardian data that screens observe: the full guardian list, saved guardians, requested
 * contacts, a list of suggested contacts and one chosen suggested guardian. Most setters replace
 * state and then push the whole model to every listener through notifyObservers. Many of them take
 * a flag, so a caller can make several changes quietly and announce them once. Removal and
 * duplicate checks match by phone number: exact string equality for saved and requested guardians,
 * and phone-number comparison for suggested contacts. Only the full guardian list is written to a
 * Parcel and read back from it.
 */
package com.calritia.app.bsafe.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.PhoneNumberUtils;

import com.calritia.app.bsafe.beans.SuggestedContactsBean;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.GuardianDetails;
import com.calritia.app.bsafe.enums.StatusType;
import com.calritia.app.bsafe.helper.GuardianHelper;
import com.calritia.app.bsafe.listeners.OnChangeListener;
import com.calritia.app.bsafe.listeners.SimpleObservable;
import com.calritia.app.bsafe.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class GuardianModel extends SimpleObservable<GuardianModel> implements
		Parcelable {

	private final String TAG = GuardianModel.class.getSimpleName();
	/**
	 * Full guardian list, and the only list carried through a Parcel; setGuardians replaces it by
	 * reference.
	 */
	private List<Guardian> guardians = new ArrayList<Guardian>();
	/**
	 * Saved and requested lists are stored by reference from their setters, so the add and remove
	 * methods below change the caller's list too.
	 */
	private List<Guardian> savedGuardians = new ArrayList<Guardian>();
	private List<Guardian> requestedContacts = new ArrayList<Guardian>();
	/**
	 * Final so it can serve as a lock; setters clear and refill it instead of replacing it.
	 */
	private final List<GuardianDetails> suggestedContacts = new ArrayList<GuardianDetails>();
	/**
	 * Set directly, or to the head of a new non-empty suggestion list; removing suggestions does
	 * not update it.
	 */
	private GuardianDetails suggestedGuardian;

	public GuardianModel() {
	}

	/**
	 * Reads the single array that writeToParcel writes; a null array leaves guardians empty.
	 */
	public GuardianModel(Parcel in) {
		this();

		Parcelable[] parcels;

		parcels = in.readParcelableArray(Guardian.class.getClassLoader());
		if (parcels != null) {
			for (Parcelable p : parcels) {
				guardians.add((Guardian) p);
			}
		}

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null guardians list is written as a null array, which the Parcel constructor reads
		// back as no guardians.
		Parcelable[] parcels = guardians == null ? null : new Parcelable[guardians
				.size()];
		if (guardians != null) {
			guardians.toArray(parcels);
		}
		dest.writeParcelableArray(parcels, flags);

	}

	/**
	 * Used by Android to read this model back from a Parcel
	 */
	public static final Parcelable.Creator<GuardianModel> CREATOR = new Parcelable.Creator<GuardianModel>() {
		@Override
		public GuardianModel createFromParcel(Parcel in) {
			return new GuardianModel(in);
		}

		@Override
		public GuardianModel[] newArray(int size) {
			return new GuardianModel[size];
		}
	};

	/**
	 * Passes the internal suggestion list to GuardianHelper while holding its lock and returns the
	 * helper's result; observers are not notified.
	 */
	public boolean removeExistingGuardiansFromSuggestedContacts(
			List<Guardian> existingGuardians) {
		synchronized (suggestedContacts) {
			return GuardianHelper.removeExistingGuardiansFromSuggestedContacts(
					suggestedContacts, existingGuardians);
		}
	}

	/**
	 * Replaces three lists in one step and sends a single notification.
	 */
	public void setSavedGuardiansAndRequestedGuardian(
			List<Guardian> guardians, List<Guardian> savedGuardians,
			List<Guardian> requestedContacts) {
		this.guardians = guardians;
		this.savedGuardians = savedGuardians;
		this.requestedContacts = requestedContacts;
		notifyObservers(this);
	}

	public void setSavedAndRequestedGuardian(List<Guardian> savedGuardians,
			List<Guardian> requestedContacts) {
		this.savedGuardians = savedGuardians;
		this.requestedContacts = requestedContacts;
		notifyObservers(this);
	}

	/**
	 * Builds a new list with saved guardians first, then requested ones; null or empty lists are
	 * skipped, and entries present in both are kept twice.
	 */
	public List<Guardian> getSavedAndRequestedGuardian() {
		List<Guardian> allGuardians = new ArrayList<Guardian>();
		if (savedGuardians != null && !savedGuardians.isEmpty()) {
			allGuardians.addAll(savedGuardians);
		}

		if (requestedContacts != null && !requestedContacts.isEmpty()) {
			allGuardians.addAll(requestedContacts);
		}

		return allGuardians;
	}

	/**
	 * Copies the suggestions into the final list but sets suggestedGuardian exactly as passed,
	 * even if it is not the first suggestion.
	 */
	public void setSavedAndRequestedGuardianAndSuggestedContacts(
			List<Guardian> savedGuardians, List<Guardian> requestedContacts,
			List<GuardianDetails> suggestedContacts, GuardianDetails suggestedGuardian) {
		this.savedGuardians = savedGuardians;
		this.requestedContacts = requestedContacts;
		this.suggestedContacts.clear();
		this.suggestedContacts.addAll(suggestedContacts);
		this.suggestedGuardian = suggestedGuardian;
		notifyObservers(this);
	}

	public void setSavedGuardians(List<Guardian> acceptedGuardians) {
		setSavedGuardians(acceptedGuardians, true);
	}

	/**
	 * Passing false lets a caller batch several updates and announce them once through
	 * notifyObservers().
	 */
	public void setSavedGuardians(List<Guardian> acceptedGuardians,
			boolean notifyObservers) {
		this.savedGuardians = acceptedGuardians;

		if (notifyObservers) {
			notifyObservers(this);
		}
	}

	public void setRequestedContacts(List<Guardian> requestedContacts) {
		setRequestedContacts(requestedContacts, true);
	}

	public void setRequestedContacts(List<Guardian> requestedContacts,
			boolean notifyObservers) {
		this.requestedContacts = requestedContacts;

		if (notifyObservers) {
			notifyObservers(this);
		}
	}

	/**
	 * Removes the first requested contact whose phone number string equals the given one exactly,
	 * so differently formatted numbers do not match. Observers are told even when nothing was
	 * removed; returns the removed guardian or null.
	 */
	public synchronized Guardian removeRequestedContact(Guardian guardian,
			boolean notifyObservers) {
		Log.d(TAG, "welcome removeRequestedContact, guardian=" + guardian);
		int loop = 0, i = -1;
		Guardian ret = null;
		for (Guardian g : requestedContacts) {
			if (g.getPhoneNumber().equals(guardian.getPhoneNumber())) {
				i = loop;
				break;
			}
			loop++;
		}
		if (i != -1) {
			ret = requestedContacts.remove(i);
		}

		if (notifyObservers) {
			notifyObservers(this);
		}

		return ret;
	}

	public void setGuardians(List<Guardian> guardians) {
		this.guardians = guardians;
		notifyObservers(this);
	}

	/**
	 * After copying, suggestedGuardian becomes the first new entry, while an empty list leaves the
	 * previous one in place: [A, B] sets it to A, then [] keeps A.
	 */
	public void setSuggestedContacts(
			List<GuardianDetails> guardianSuggestingList,
			boolean notifyObservers) {
		this.suggestedContacts.clear();
		this.suggestedContacts.addAll(guardianSuggestingList);
		if (!suggestedContacts.isEmpty()) {
			suggestedGuardian = guardianSuggestingList.get(0);
		}

		if (notifyObservers)
			notifyObservers(this);
	}

	/**
	 * Suppresses the list's notification so that the following setSuggestedGuardian call sends the
	 * only one.
	 */
	public void setSuggestedContactsBean(SuggestedContactsBean suggestedContactsBean) {		
		setSuggestedContacts(suggestedContactsBean.getContactDetailsList(), false);
		setSuggestedGuardian(suggestedContactsBean.getFirstContact());		
	}

	/**
	 * Returns the live list, not a copy; callers that change it bypass the lock and must call
	 * notifyObservers() themselves.
	 */
	public List<GuardianDetails> getSuggestedContacts() {
		return suggestedContacts;
	}
	
	public int getSuggestedContactsSize() {
		return (suggestedContacts==null || suggestedContacts.isEmpty())? 0: suggestedContacts.size();
	}
	
	public GuardianDetails getFirstSuggestedContact() {
		return (suggestedContacts == null || suggestedContacts.isEmpty()) ? null
				: suggestedContacts.get(0);

	}

	/**
	 * Uses Android's PhoneNumberUtils.compare, which tolerates formatting differences, and removes
	 * only the first match. Sends no notification.
	 */
	public GuardianDetails removeSuggestedContact(String mobileNumber) {
		int loop = 0, i = -1;
		GuardianDetails ret = null;
		synchronized (suggestedContacts) {
			if (suggestedContacts == null || suggestedContacts.isEmpty()) {
				return null;
			}
			for (GuardianDetails g : suggestedContacts) {
				if (PhoneNumberUtils.compare(g.getNumber(), mobileNumber)) {
					i = loop;
						break;
				}
				loop++;
			}
			if (i != -1) {
				ret = suggestedContacts.remove(i);
			}
		}

		return ret;
	}

	/**
	 * For [A, B, C] this removes A and returns B; for [A] it returns null. The new head is read
	 * after the lock is released, suggestedGuardian is left unchanged and no notification is sent.
	 */
	public GuardianDetails removeFirstSuggestedContactAndReturnNext() {
		synchronized (suggestedContacts) {
			if (suggestedContacts == null || suggestedContacts.isEmpty()) {
				return null;
			}

			suggestedContacts.remove(0);
		}

		return getFirstSuggestedContact();
	}

	public List<Guardian> getSavedGuardians() {
		return savedGuardians;
	}

	public boolean isSavedGuardiansEmpty() {
		return (savedGuardians == null || savedGuardians.isEmpty());
	}

	/**
	 * Scans the whole list for the exact same phone number string and appends only if none is
	 * found; returns true only when added, but notifies observers either way.
	 */
	public synchronized boolean addSavedGuardian(Guardian savedGuardian,
			boolean notifyObservers) {
		boolean ret = false, exist = false;

		for (Guardian g : savedGuardians) {
			if (g.getPhoneNumber().equals(savedGuardian.getPhoneNumber())) {
				exist = true;
			}
		}
		if (!exist) {
			ret = this.savedGuardians.add(savedGuardian);
		}

		if (notifyObservers) {
			notifyObservers(this);
		}

		return ret;
	}

	/**
	 * Same exact-number match as removeRequestedContact, applied to the saved list; notifies even
	 * when nothing was removed.
	 */
	public synchronized Guardian removeSavedGuardian(Guardian savedGuardian,
			boolean notifyObservers) {
		Guardian ret = null;
		int i = -1, loop = 0;
		for (Guardian g : savedGuardians) {
			if (g.getPhoneNumber().equals(savedGuardian.getPhoneNumber())) {
				i = loop;
				break;
			}
			loop++;
		}

		if (i != -1) {
			ret = savedGuardians.remove(i);

		}
		if (notifyObservers) {
			notifyObservers(this);
		}

		return ret;
	}

	/**
	 * Locks the model, then the suggestion list. Presence is checked with the phone utils'
	 * national-number comparison, and a new guardian goes in at index 0, so
	 * getFirstSuggestedContact returns it next.
	 */
	public synchronized boolean addSuggestedGuardian(Guardian guardian,
			boolean notifyObservers) {
		boolean ret = false;
		boolean present = false;

		synchronized (suggestedContacts) {
			for (GuardianDetails g : suggestedContacts) {
				if (com.calritia.phone.utils.PhoneNumberUtils.areNationalNumbersSame(g.getNumber(),
						guardian.getPhoneNumber())) {
					present = true;
				}
			}
			if (!present) {
				suggestedContacts.add(0, guardian);
				ret = true;
			}
		}
		if (notifyObservers) {
			notifyObservers(this);
		}

		return ret;
	}

	public List<Guardian> getRequestedContacts() {
		return requestedContacts;
	}

	public boolean isRequestedContactsEmpty() {
		return (requestedContacts == null || requestedContacts.isEmpty());
	}

	/**
	 * Keeps saved guardians whose status is ACCEPTED or TO_BE_ACCEPTED, in saved order; always
	 * returns a new list, empty when none match.
	 */
	public List<Guardian> getAcceptedGuardians() {
		List<Guardian> acceptedGuardians = null;

		if (savedGuardians == null || savedGuardians.isEmpty()) {
			acceptedGuardians = new ArrayList<Guardian>();
		} else {
			acceptedGuardians = new ArrayList<Guardian>();
			for (Guardian guardian : savedGuardians) {
				if (guardian.getStatus() == StatusType.ACCEPTED
						|| guardian.getStatus() == StatusType.TO_BE_ACCEPTED) {
					acceptedGuardians.add(guardian);
				}
			}
		}

		return acceptedGuardians;
	}

	/**
	 * Returns the first saved guardian flagged as primary, or null when there is none or the saved
	 * list is null.
	 */
	public GuardianDetails getCallGuardian() {
		if (savedGuardians != null) {
			for (Guardian guard : savedGuardians) {
				if (guard.isPrimaryGuardian()) {
					return guard;
				}
			}
		}
		return null;
	}

	/**
	 * Unlike the other filters, this returns null when savedGuardians is null. Non-primary
	 * guardians are sorted by name ignoring case, so "bob" and "Alice" come out as Alice, bob.
	 */
	public List<Guardian> getSecondaryGuardians() {
		List<Guardian> secondaryGuardians = null;
		if (savedGuardians == null) {
			secondaryGuardians = null;
		} else {
			secondaryGuardians = new ArrayList<Guardian>();
			for (Guardian guardian : savedGuardians) {
				if (!guardian.isPrimaryGuardian()) {
					secondaryGuardians.add(guardian);
				}
			}
			Collections.sort(secondaryGuardians, new Comparator<Guardian>() {
				public int compare(Guardian v1, Guardian v2) {
					return v1.getName().compareToIgnoreCase(v2.getName());
				}
			});
		}
		return secondaryGuardians;
	}

	/**
	 * Same filter as getAcceptedGuardians, with PENDING also kept.
	 */
	public List<Guardian> getAcceptedAndPendingGuardians() {
		List<Guardian> acceptedGuardians = null;

		if (savedGuardians == null || savedGuardians.isEmpty()) {
			acceptedGuardians = new ArrayList<Guardian>();
		} else {
			acceptedGuardians = new ArrayList<Guardian>();
			for (Guardian guardian : savedGuardians) {
				if (guardian.getStatus() == StatusType.ACCEPTED
						|| guardian.getStatus() == StatusType.TO_BE_ACCEPTED
						|| guardian.getStatus() == StatusType.PENDING) {
					acceptedGuardians.add(guardian);
				}
			}
		}

		return acceptedGuardians;
	}

	/**
	 * Pending guardians do not count, so a saved list holding only PENDING entries reports empty.
	 */
	public boolean isAcceptedGuardiansEmpty() {
		final List<Guardian> g = getAcceptedGuardians();
		return (g == null || g.isEmpty());
	}

	public List<Guardian> getGuardians() {
		return guardians;
	}

	public GuardianDetails getSuggestedGuardian() {
		return suggestedGuardian;
	}

	/**
	 * Delegates to GuardianHelper under the suggestion-list lock and returns its result without
	 * notifying.
	 */
	public GuardianDetails findSuggestedContactAndReOrderList(
			String newGuardianMobileNumber) {
		synchronized (suggestedContacts) {
			return GuardianHelper.findSuggestedContactAndReOrderList(
					suggestedContacts, newGuardianMobileNumber);
		}
	}

	public void setSuggestedGuardian(GuardianDetails guardian) {
		setSuggestedGuardian(guardian, true);
	}

	public void setSuggestedGuardian(GuardianDetails guardian,
			boolean notifyObservers) {
		suggestedGuardian = guardian;

		if (notifyObservers)
			notifyObservers(this);
	}

	/**
	 * Calls each listener in turn on the caller's thread while holding the listeners lock, so a
	 * notification from another thread waits until every onChange here has returned.
	 */
	@Override
	protected void notifyObservers(GuardianModel guardianModel) {
		synchronized (listeners) {
			Iterator<OnChangeListener<GuardianModel>> iterator = listeners
					.iterator();
			while (iterator.hasNext()) {
				OnChangeListener<GuardianModel> changeListener = iterator
						.next();
				Log.d(TAG, "notifyObservers onChange");
				changeListener.onChange(guardianModel);
			}
		}
	}

	/**
	 * Public entry point for announcing in-place changes, such as edits made after a setter was
	 * called with notifyObservers false.
	 */
	public void notifyObservers() {
		notifyObservers(this);
	}
}
