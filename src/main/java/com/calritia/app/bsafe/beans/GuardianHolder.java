/*
 * Bundles a ChangedGuardiansBean with three guardian lists (result, saved and requested contacts)
 * so the whole set can pass through a Parcel. writeToParcel writes the nested bean first, then the
 * three lists as arrays. The Parcel constructor reads them back in that same order, and the bean
 * uses its own parcel format. The one-argument constructor starts the lists empty, while the
 * four-argument constructor stores the given references.
 */
package com.calritia.app.bsafe.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.calritia.app.bsafe.domain.Guardian;

import java.util.ArrayList;
import java.util.List;

public class GuardianHolder implements Parcelable {


    private ChangedGuardiansBean changedGuardiansBean;
    private List<Guardian> result;
    private List<Guardian> savedGuardians;
    private List<Guardian> requestedContacts;

    public GuardianHolder(ChangedGuardiansBean changedGuardiansBean) {
        this.changedGuardiansBean = changedGuardiansBean;
        result = new ArrayList<Guardian>();
        savedGuardians = new ArrayList<Guardian>();
        requestedContacts = new ArrayList<Guardian>();
    }

    public GuardianHolder(ChangedGuardiansBean changedGuardiansBean, List<Guardian> result, List<Guardian> savedGuardians, List<Guardian> requestedContacts) {
        this.changedGuardiansBean = changedGuardiansBean;
        this.result = result;
        this.savedGuardians = savedGuardians;
        this.requestedContacts = requestedContacts;
    }

    /**
     * The read order (bean, result, saved, requested) must match writeToParcel exactly. The class
     * loaders let the Parcel instantiate Guardian and ChangedGuardiansBean.
     */
    public GuardianHolder(Parcel in) {
        changedGuardiansBean = in.readParcelable(ChangedGuardiansBean.class.getClassLoader());
        result = Guardian.convertToList(in.readArray(Guardian.class.getClassLoader()));
        savedGuardians = Guardian.convertToList(in.readArray(Guardian.class.getClassLoader()));
        requestedContacts = Guardian.convertToList(in.readArray(Guardian.class.getClassLoader()));

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Forwards the caller's flags to the nested bean's own writeToParcel.
        dest.writeParcelable(changedGuardiansBean, flags);
        dest.writeArray(Guardian.convertToArrayList(result));
        dest.writeArray(Guardian.convertToArrayList(savedGuardians));
        dest.writeArray(Guardian.convertToArrayList(requestedContacts));
    }

    public static final Creator<GuardianHolder> CREATOR = new Creator<GuardianHolder>() {

        @Override
        public GuardianHolder createFromParcel(Parcel in) {
            return new GuardianHolder(in);
        }

        @Override
        public GuardianHolder[] newArray(int size) {
            return new GuardianHolder[size];
        }
    };

    public ChangedGuardiansBean getChangedGuardiansBean() {
        return changedGuardiansBean;
    }

    /**
     * Returns the stored list itself, so changes made by callers show up in this holder.
     */
    public List<Guardian> getResult() {
        return result;
    }

    public List<Guardian> getSavedGuardians() {
        return savedGuardians;
    }

    public List<Guardian> getRequestedContacts() {
        return requestedContacts;
    }
}
