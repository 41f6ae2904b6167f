/*
 * Groups guardians into three lists (new, updated, deleted) and carries them across Android Parcel
 * boundaries. writeToParcel writes the lists as arrays in the order new, update, delete. The
 * private Parcel constructor reads them back in that same order through Guardian.convertToList, so
 * the two methods must change together. The no-arg constructor starts with three empty lists. The
 * three-list constructor stores the given references as passed, which may include null.
 */
package com.calritia.app.bsafe.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.calritia.app.bsafe.domain.Guardian;

import java.util.ArrayList;
import java.util.List;

public class ChangedGuardiansBean implements Parcelable {

    private List<Guardian> newGuardians;
    private List<Guardian> updateGuardians;
    private List<Guardian> deleteGuardians;


    public ChangedGuardiansBean(List<Guardian> newGuardians, List<Guardian> updateGuardians, List<Guardian> deleteGuardians) {
        this.newGuardians = newGuardians;
        this.updateGuardians = updateGuardians;
        this.deleteGuardians = deleteGuardians;
    }

    public ChangedGuardiansBean() {
        newGuardians = new ArrayList<>();
        updateGuardians = new ArrayList<>();
        deleteGuardians = new ArrayList<>();
    }

    /**
     * The reads must mirror the write order in writeToParcel. Reading them in a different order
     * would place guardians in the wrong list.
     */
    private ChangedGuardiansBean(Parcel in) {
        newGuardians = Guardian.convertToList(in.readArray(Guardian.class.getClassLoader()));
        updateGuardians = Guardian.convertToList(in.readArray(Guardian.class.getClassLoader()));
        deleteGuardians = Guardian.convertToList(in.readArray(Guardian.class.getClassLoader()));

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeArray(Guardian.convertToArrayList(newGuardians));
        dest.writeArray(Guardian.convertToArrayList(updateGuardians));
        dest.writeArray(Guardian.convertToArrayList(deleteGuardians));
    }

    public static final Creator<ChangedGuardiansBean> CREATOR = new Creator<ChangedGuardiansBean>() {

        @Override
        public ChangedGuardiansBean createFromParcel(Parcel in) {
            return new ChangedGuardiansBean(in);
        }

        @Override
        public ChangedGuardiansBean[] newArray(int size) {
            return new ChangedGuardiansBean[size];
        }
    };


    /**
     * Appends new, then updated, then deleted into a fresh list. addAll requires each list to be
     * non-null, unlike isGuardiansChanged, which checks for null.
     */
    public List<Guardian> getAll() {
        List<Guardian> list = new ArrayList<>();
        list.addAll(newGuardians);
        list.addAll(updateGuardians);
        list.addAll(deleteGuardians);
        return list;
    }


    /**
     * Returns true when at least one list is non-null and non-empty. A null list counts the same
     * as an empty one.
     */
    public boolean isGuardiansChanged() {

        return (newGuardians != null && !newGuardians.isEmpty()) || (updateGuardians != null && !updateGuardians.isEmpty())
                || (deleteGuardians != null && !deleteGuardians.isEmpty());


    }

    public List<Guardian> getNewGuardians() {
        return newGuardians;
    }

    /**
     * Checks only the new list; updated or deleted entries do not affect it.
     */
    public boolean isNewGuardians() {
        return (newGuardians != null && !newGuardians.isEmpty());
    }

    public List<Guardian> getUpdateGuardians() {
        return updateGuardians;
    }

    public List<Guardian> getDeleteGuardians() {
        return deleteGuardians;
    }


    @Override
    public String toString() {
        return "new="+newGuardians+" updated="+updateGuardians+" deleted="+deleteGuardians;
    }

}
