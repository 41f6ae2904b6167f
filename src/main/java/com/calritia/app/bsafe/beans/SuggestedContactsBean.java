/*
 * Pairs a list of GuardianDetails with one separately held GuardianDetails named firstContact. The
 * constructor stores both references without checking whether firstContact appears in the list.
 */
package com.calritia.app.bsafe.beans;

import com.calritia.app.bsafe.domain.GuardianDetails;

import java.util.List;

public class SuggestedContactsBean {

    private List<GuardianDetails> contactDetailsList;

    private GuardianDetails firstContact;

    public SuggestedContactsBean(List<GuardianDetails> contactDetailsList, GuardianDetails firstContact) {
        this.contactDetailsList = contactDetailsList;
        this.firstContact = firstContact;
    }

    public GuardianDetails getFirstContact() {
        return firstContact;
    }

    public List<GuardianDetails> getContactDetailsList() {
        return contactDetailsList;
    }
}
