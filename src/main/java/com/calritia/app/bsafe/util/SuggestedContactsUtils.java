/*
 * Builds the suggested-guardian list from call history. It reads up to 30 call-log entries and
 * normalises each number with the user's country code. Entries are deduplicated by national
 * number, the user's own number is dropped, and the rest are sorted with the total-duration
 * comparator. loadSuggestedContactAndFilter then strips out existing guardians and picks a first
 * contact: the one whose phone is stored in preferences if the helper finds it, otherwise the list
 * head. Only that contact gets its profile picture updated. All four injected fields must be set
 * before either method runs.
 */
package com.calritia.app.bsafe.util;

import com.calritia.app.bsafe.beans.SuggestedContactsBean;
import com.calritia.app.bsafe.dao.GuardianDao;
import com.calritia.app.bsafe.domain.CallLogInfo;
import com.calritia.app.bsafe.domain.GuardianDetails;
import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.helper.GuardianHelper;
import com.calritia.app.bsafe.providers.CallLogRepo;
import com.calritia.phone.exceptions.PhoneNumberParsingException;
import com.calritia.phone.utils.PhoneNumberUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SuggestedContactsUtils {
	
	private final String TAG = getClass().getSimpleName();
	
	@Inject
	CallLogRepo callLogRepo;
	@Inject
	PreferenceUtils preferences;
	@Inject
	GuardianDao guardianDao;
	@Inject
	GuardianUtils guardianUtils;


	public SuggestedContactsBean loadSuggestedContactAndFilter() {
		List<GuardianDetails> suggestedContacts = loadSuggestedContacts();
		// Existing guardians come from getAllButToBeRemoved, so guardians in the to-be-removed
		// state are not taken out of the suggestions.
		GuardianHelper.removeExistingGuardiansFromSuggestedContacts(suggestedContacts, guardianDao.getAllButToBeRemoved());

		GuardianDetails firstContact = null;
		if (!suggestedContacts.isEmpty()) {
			String phone = preferences.getCurrentSuggestedContact();
			// A null result means the stored phone matched none of the remaining suggestions, so
			// the first element is used instead.
			GuardianDetails found = GuardianHelper.findSuggestedContactAndReOrderList(suggestedContacts, phone);
			if (found!=null) {
				firstContact = found;
			} else {
				firstContact = suggestedContacts.isEmpty() ? null : suggestedContacts.get(0);
			}
		}
		// firstContact is still null when the filtered list is empty, so no profile-picture lookup
		// happens and the bean carries a null first contact.
		if (firstContact!=null) {
			guardianUtils.updateContactProfilePic(firstContact);
		}

		return new SuggestedContactsBean(suggestedContacts, firstContact);
	}
	
	public List<GuardianDetails> loadSuggestedContacts() {
        // read total duration call log
		final int maxContact = 30;
		final boolean durationOnly = true;
		// durationOnly is passed through to the repository as true; the 30-entry cap bounds how
		// many suggestions can appear.
		List<CallLogInfo> contacts = callLogRepo.getCallHistory2(maxContact, durationOnly);
        UserAccount userAccount = preferences.getUserAccount();
        String userCountryCode = userAccount.getCountryCode();
        
        // remove duplicates
		Map<Long, CallLogInfo> map = new ConcurrentHashMap<Long, CallLogInfo>();
		for (CallLogInfo contact : contacts) {
			try {
				String normalizedNumber = PhoneNumberUtils.appendCountryCodeIfMissingAndNormalize(contact.getNumber(), userCountryCode);
				Long number = PhoneNumberUtils.getNationalNumber(normalizedNumber);
				if (number != null)
					map.put(number, contact);
			} catch (PhoneNumberParsingException e) {
				Log.d(TAG, "not valid number contact.getNumber()=" + contact.getNumber() + " country code=" + userCountryCode);
			}
		}
		// remove current device from suggestion
		Long number = PhoneNumberUtils.getNationalNumber(userAccount.getPhoneNumber());
		// The user's own number is parsed without the country-code normalisation used above before
		// it is looked up in the map.
		if (number!=null && map.containsKey(number)) {
			map.remove(number);
		}

		// sort 
		contacts = CallLogInfo.convertToList(map.values());

		// Sorting happens after deduplication because the map's values come back in no defined
		// order.
		Collections.sort(contacts, CallLogInfo.TOTAL_DURATION_COMARATOR);

		Log.d(TAG, "SuggestedContactsLoader loadInBackground end");
		return CallLogInfo.convertToDetailsList(contacts);
	}

}
