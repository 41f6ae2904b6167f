package com.calritia.app.bsafe.helper;

import android.telephony.PhoneNumberUtils;

import com.calritia.app.bsafe.domain.Guardian;

import java.util.Collection;
import java.util.Iterator;

public class StringHelper {

    /**
     * Concatenate phone numbers from a list of contacts into a single
     * string in the form "Number1;Number2;Number3"
     * @param contacts A list of contacts
     */
    public static String getSmsRecipients(Collection<Guardian> contacts) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<Guardian> itr = contacts.iterator(); itr.hasNext();) {
            Guardian contact = itr.next();
            // stripSeparators keeps only dialable characters. For example, "555-12 34" becomes
            // "5551234".
            String strippedNumber = PhoneNumberUtils.stripSeparators(contact.getPhoneNumber());
            sb.append(strippedNumber);
            // The separator goes only between entries; an empty collection gives "".
            if (itr.hasNext()) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

}
