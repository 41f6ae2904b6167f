/*
 * Keeps the guardian list and a phonebook map of photo data keyed by national number, with a flag
 * that tells whether the phonebook has been loaded. setContacts stores the map, sets the flag and
 * calls every registered listener; lookups and additions give nothing or false until the flag is
 * set. Listeners are held weakly and matched by simple class name, so addListener registers at
 * most one per listener class.
 */
package com.calritia.app.bsafe.models;

import com.calritia.app.bsafe.beans.PhotoData;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.util.Log;
import com.calritia.phone.utils.PhoneNumberUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactsModel {

	private final String TAG = getClass().getSimpleName();
	private List<Guardian> guardians;
	private Map<Long, PhotoData> allContactsList;
	private boolean contactsLoaded;
	/**
	 * Weak references let listeners be garbage-collected without unregistering; every access
	 * synchronizes on this list.
	 */
	private final List<WeakReference<ContactsListener>> contactsMapListeners = new ArrayList<>();

	private boolean pictureLoadedFromServer;

	/**
	 * Calls back while holding the list lock and skips listeners that have been collected; their
	 * references stay in the list until removeListener runs.
	 */
	public void notifyObservers() {

		synchronized (contactsMapListeners) {

			for (WeakReference<ContactsListener> listener : contactsMapListeners) {
				Log.d(TAG, "PhonebooContactsMapBuildListener telling that build is finished");

				ContactsListener mListener = listener.get();
				if (mListener != null) mListener.phonebookLoadedCallback();
			}

		}
	}

	/**
	 * Ignores the new listener if a live one with the same simple class name is already
	 * registered, even when it is a different instance.
	 */
	public void addListener(ContactsListener listener) {
		synchronized (contactsMapListeners) {
			for (WeakReference<ContactsListener> weakReference : contactsMapListeners) {
				ContactsListener tmpListener = weakReference.get();
				if (tmpListener != null) {
					if (tmpListener.getClass().getSimpleName().equals(listener.getClass().getSimpleName()))
						return;
				}
			}
			contactsMapListeners.add(new WeakReference<>(listener));
		}
	}

	/**
	 * Walks backward so that removing index i does not shift entries not yet visited; drops
	 * collected references as well as every listener whose class has the same simple name.
	 */
	public void removeListener(ContactsListener listener) {
		synchronized (contactsMapListeners) {
			int size = contactsMapListeners.size();
			for (int i = size - 1; i >= 0; --i) {
				WeakReference<ContactsListener> weakReference = contactsMapListeners.get(i);
				ContactsListener tmpListener = weakReference.get();
				if (tmpListener == null) {
					Log.d(TAG, "we have a dead gc reference, we remove");
					contactsMapListeners.remove(i);
				} else if (tmpListener.getClass().getSimpleName().equals(listener.getClass().getSimpleName())) {
					Log.d(TAG, "found same reference, removing");
					contactsMapListeners.remove(i);
				}
			}
		}
	}

	public boolean containsListener(ContactsListener listener) {

		synchronized (contactsMapListeners) {
			for (WeakReference<ContactsListener> contactsMapListener : contactsMapListeners) {
				ContactsListener tmpListener = contactsMapListener.get();
				if (tmpListener != null) {
					if (tmpListener.getClass().getSimpleName().equals(listener.getClass().getSimpleName())) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * False until setContacts or setContactsLoaded(true) has run, and also whenever the map is
	 * null.
	 */
	public boolean isLoadedAndContains(Long nationalNumber) {

		return contactsLoaded ? allContactsList != null && allContactsList.containsKey(nationalNumber) : false;
	}

	/**
	 * Keys the entry by PhoneNumberUtils.getNationalNumber of its phone number and replaces any
	 * entry with the same key; returns false and logs when the phonebook is not loaded.
	 */
	public boolean addNewPhotoDataIfLoaded(PhotoData photoData) {

		boolean result = false;

		if (contactsLoaded && allContactsList != null) {
			allContactsList.put(PhoneNumberUtils.getNationalNumber(photoData.getPhoneNumber()), photoData);
			result = true;
		} else {
			Log.e(TAG, "All contacts list is not loaded yet, contactsLoaded=" + contactsLoaded + " allContactsList=" + allContactsList);
		}

		return result;
	}

	public PhotoData getPhotoData(Long nationalNumber) {

		PhotoData result = isLoadedAndContains(nationalNumber) ? allContactsList.get(nationalNumber) : null;
		return result;
	}

	public void setGuardians(List<Guardian> guardians) {

		this.guardians = guardians;
	}

	public List<Guardian> getGuardians() {
		return this.guardians;
	}

	public boolean isGuardiansNullOrEmpty() {

		return guardians == null || guardians.isEmpty();
	}

	public Map<Long, PhotoData> getAllContactsList() {

		return allContactsList;
	}

	/**
	 * Sets the flag before notifying, so listener callbacks already see the phonebook as loaded.
	 */
	public void setContacts(Map<Long, PhotoData> allContactsList) {

		this.allContactsList = allContactsList;
		this.contactsLoaded = true;

		notifyObservers();
	}

	public boolean isContactsLoaded() {

		return contactsLoaded;
	}

	public void setContactsLoaded(boolean contactsLoaded) {

		this.contactsLoaded = contactsLoaded;
	}

	public boolean isPictureLoadedFromServer() {
		return pictureLoadedFromServer;
	}

	public void setPictureLoadedFromServer(boolean pictureLoadedFromServer) {
		this.pictureLoadedFromServer = pictureLoadedFromServer;
	}

	public interface ContactsListener {

		void phonebookLoadedCallback();

	}

}
