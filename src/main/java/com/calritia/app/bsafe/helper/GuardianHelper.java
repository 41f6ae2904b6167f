package com.calritia.app.bsafe.helper;

import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.GuardianDetails;
import com.calritia.app.bsafe.remote.HttpRequest;
import com.calritia.phone.utils.PhoneNumberUtils;

import java.util.List;

public class GuardianHelper {

    /**
     * From the List of suggested contacts find the first number that match number
     * and move it to the top of the list.
     * @param suggestedContacts
     * @param number
     * @return suggested contact select
     */
    public static GuardianDetails findSuggestedContactAndReOrderList(List<GuardianDetails> suggestedContacts, String number) {
        GuardianDetails selected = null;
        // Matching uses android.telephony.PhoneNumberUtils.compare, so differently formatted forms
        // of one number match; the first match wins.
        int index = findSuggestedContact(suggestedContacts,number);
        // A null list, an empty list or no match returns null and leaves the list unchanged.
        if (index == -1) {
            return null;
        } else {
            selected = suggestedContacts.get(index);
            // The entries before index shift down by one. For example, [A, B, C] with C found
            // becomes [C, A, B].
            suggestedContacts.add(0, suggestedContacts.remove(index));

            for(int i = index; i < index; i--){
                suggestedContacts.add(index, suggestedContacts.get(i));
            }
        }
        return selected;
    }

    /**
     * Finds out if a new suggested guardian contacts already exist in the guardian list
     * @param result
     * @param guardianList
     * @return should a refresh take place
     */
    public static boolean removeExistingGuardiansFromSuggestedContacts(List<GuardianDetails> result,
            List<Guardian> guardianList) {
        boolean needToBeRefreshed = false;
        // Walks backwards so that removing at i does not skip the next entry.
        int size = result.size()-1;
        for (int i=size;i>=0;i--) {
            for (Guardian selectedContact : guardianList) {
                // getNumber must not return null, since equals is called on it.
                String contactNumber = result.get(i).getNumber();
                String selectedPhoneNumber = selectedContact.getPhoneNumber();
                if (contactNumber.equals(selectedPhoneNumber) || PhoneNumberUtils.areNationalNumbersSame(contactNumber, selectedPhoneNumber)) {
                    result.remove(i);
                    needToBeRefreshed = true;
                    // Stops checking guardians once this entry is removed, so the removed index is
                    // never read again.
                    break;
                }
            }
        }

        // True when at least one suggested contact was removed.
        return needToBeRefreshed;
    }

    /**
     * Find a position of a suggested contact
     * @param suggestedContacts
     * @param number
     * @return position or -1
     */
    private static int findSuggestedContact(List<GuardianDetails> suggestedContacts, String number) {
        if (suggestedContacts == null || suggestedContacts.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < suggestedContacts.size();i++) {
            if(android.telephony.PhoneNumberUtils.compare(suggestedContacts.get(i).getNumber(), number)){
                return i;
            }
        }
        return -1;
    }

    /**
     * Identify invalid numbers from request and generate message
     * @param request
     */
    public static String invalidNumbers(HttpRequest request) {
        String message = null;
        // Only status 333 builds a message; any other status returns null.
        if(request.getStatusCode() == 333){
            List<Guardian> badGuardian = Guardian.getInvalidguardians(request.getExeption().getResponse());
            message = "The following numbers are invalid: ";
            for(Guardian guardian : badGuardian){
                // Each number is followed by a space, so the message ends with a trailing space.
                message += guardian.getPhoneNumber() + " ";
            }
        }
        return message;
    }

}
