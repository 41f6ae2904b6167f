/*
 * Declares what a guardian entry exposes: name, number, contact id, photo data, profile picture, a
 * free-form tag and guardian type, with setters for all but name and number; implementers are
 * Parcelable.
 */
package com.calritia.app.bsafe.domain;

import android.graphics.Bitmap;
import android.os.Parcelable;

import com.calritia.app.bsafe.beans.PhotoData;

public interface GuardianDetails extends Parcelable {
     String getName();
     String getNumber();
     long getContactId();
     void setContactId(long contactId);

     void setPhotoData(PhotoData photoData);
     PhotoData getPhotoData();
     void setTag(Object tag);
     Object getTag();
     Guardian.Type getGuardianType();
     void setGuardianType(Guardian.Type guardianType);
     Bitmap getProfilePic();
     void setProfilePic(Bitmap profilePic);

    }
