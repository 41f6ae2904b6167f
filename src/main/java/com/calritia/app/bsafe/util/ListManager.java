/*
 * Reads the Android contacts provider through the injected ContentResolver to build Guardian
 * objects, look up phone numbers and contact ids, and find photo URIs. A static UriMatcher sorts
 * contact URIs into two kinds, and that kind decides whether a phone number comes from a second
 * query or from the row already read. Image requests run getGuardianImage, then getProfilePicture,
 * then getUser or getUserFromUri, then the Bitmap is decoded, rounded and resized through
 * ImageUtils. Finally a border is added whose kind depends on the guardian's status or primary
 * flag.
 */
package com.calritia.app.bsafe.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.MediaStore;

import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.PhoneNumberEntry;
import com.calritia.app.bsafe.enums.StatusType;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class ListManager {

    private final String TAG = this.getClass().getSimpleName();

    private static final String CONTACTS_AUTHORITY = "com.android.contacts";
    private static final int CONTACT_FROM_PHONE_ACTION_PICK = 1;
    private static final int CONTACT_FROM_CUSTOM_PICKER = 2;

    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        sURIMatcher.addURI(CONTACTS_AUTHORITY, "contacts/lookup/*/#", CONTACT_FROM_PHONE_ACTION_PICK);
        sURIMatcher.addURI(CONTACTS_AUTHORITY, "contacts/#", CONTACT_FROM_PHONE_ACTION_PICK);
        sURIMatcher.addURI(CONTACTS_AUTHORITY, "contacts/*/#", CONTACT_FROM_PHONE_ACTION_PICK);
        sURIMatcher.addURI(CONTACTS_AUTHORITY, "data/#", CONTACT_FROM_CUSTOM_PICKER);
        sURIMatcher.addURI(CONTACTS_AUTHORITY, "data/phones/#", CONTACT_FROM_CUSTOM_PICKER);
    }

    private Context mContext;

    private ContentResolver resolver;

    private ImageUtils imageHelper;

    @Inject
    public ListManager(Context mContext, ContentResolver resolver, ImageUtils imageUtils) {
        this.mContext = mContext;
        this.resolver = resolver;
        this.imageHelper = imageUtils;
    }

    /**
     * For code 1 it runs a separate phone query on the given id and copies the first entry's
     * data-row id and number. For code 2 it reads _ID and NUMBER straight from the row the cursor
     * already points at, so the caller must have moved the cursor onto a row first.
     */
    private void setContactPhoneNumberEntry(Uri contactUri, Cursor dataCursor,
            String contactLookupKey, Guardian contact) {

        List<PhoneNumberEntry> phoneNumberEntryList;
        PhoneNumberEntry phoneNumberEntry;
        switch (sURIMatcher.match(contactUri)) {

            case CONTACT_FROM_PHONE_ACTION_PICK:
                phoneNumberEntryList = getPhoneNumbersFromLookupURI(contactLookupKey);
                if (phoneNumberEntryList != null && phoneNumberEntryList.size() > 0) {
                    // The list comes from a HashSet, so which number counts as "first" follows the
                    // set's iteration order, not the provider's row order.
                    phoneNumberEntry = phoneNumberEntryList.get(0);
                    contact.setContactId(phoneNumberEntry.getId());
                    contact.setPhoneNumber(phoneNumberEntry.getNumber());
                }
                break;
            case CONTACT_FROM_CUSTOM_PICKER:
                contact.setContactId(dataCursor.getInt(dataCursor
                        .getColumnIndex(CommonDataKinds.Phone._ID)));
                contact.setPhoneNumber(getPhoneNumberFromId(dataCursor));

                break;
        }
    }

    private String getPhoneNumberFromId(Cursor cursor) {

        // Reads only the NUMBER column of the cursor's current row and runs no query of its own.
        return cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER));
    }

    /**
     * The argument is bound as the CONTACT_ID selection value, so it must be a contact id even
     * though the parameter is named contactId. Each phone row becomes an entry holding its
     * data-row _ID, display name, number and a readable type label. The rows pass through a
     * HashSet before being copied into the returned list.
     */
    public List<PhoneNumberEntry> getPhoneNumbersFromLookupURI(String contactId) {

        Set<PhoneNumberEntry> phoneNumbers = new HashSet<PhoneNumberEntry>();

        Cursor phones = resolver.query(CommonDataKinds.Phone.CONTENT_URI, null,
                CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { contactId }, null);

        while (phones.moveToNext()) {
            PhoneNumberEntry nextNumber = new PhoneNumberEntry();

            int type = phones.getInt(phones.getColumnIndex(CommonDataKinds.Phone.TYPE));
            nextNumber.setId(phones.getInt(phones.getColumnIndex(CommonDataKinds.Phone._ID)));
            nextNumber.setName(phones.getString(phones
                    .getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME)));
            nextNumber.setNumber(phones.getString(phones
                    .getColumnIndex(CommonDataKinds.Phone.NUMBER)));
            // getTypeLabel turns the numeric TYPE into localized text, and uses the LABEL column
            // when the type is a custom one.
            nextNumber.setType(CommonDataKinds.Phone.getTypeLabel(mContext.getResources(), type,
                    phones.getString(phones.getColumnIndex(CommonDataKinds.Phone.LABEL))).toString());

            phoneNumbers.add(nextNumber);
        }
        closeCursor(phones);
        return new ArrayList<PhoneNumberEntry>(phoneNumbers);
    }

    public Guardian getUserFromUri(Uri contactUri) {

        // Only the first row is used. If the URI returns no rows, the caller gets an empty
        // Guardian with no id, number, name or photo.
        Cursor c = resolver.query(contactUri, null, null, null, null);
        Guardian user = new Guardian();

        if (c.moveToFirst()) {
            String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));

            // The row's _ID is passed as the lookup key, and it is only used when the URI matches
            // code 1.
            setContactPhoneNumberEntry(contactUri, c, contactId, user);

            user.setDisplayName(c.getString(c
                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));

            String photoId = c.getString(c.getColumnIndex(ContactsContract.Contacts.PHOTO_ID));
            if (photoId != null)
            {
                Uri photoContactUri = ContentUris.withAppendedId(
                        ContactsContract.Data.CONTENT_URI, Long.parseLong(photoId));
                user.setPhotoUri(ContentUris.withAppendedId(
                        ContactsContract.Data.CONTENT_URI,
                        Long.parseLong(photoId)));
            }
        }

        closeCursor(c);
        return user;
    }

    public Guardian getUser(long id) {

        Uri contaUri = ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI, id);
        return getUserFromUri(contaUri);
    }

    /**
     * Accepts null so callers can close whatever query returned.
     */
    private void closeCursor(Cursor c) {
        if (c != null) {
            c.close();
        }
    }

    /**
     * Runs one Phone query for every contact that reports a phone number, so the number of queries
     * grows with the size of the address book. The map of number to name is only written to the
     * log.
     */
    private List<Guardian> getAllPhonebookContactSlow() {

        List<Guardian> guardians = new ArrayList<Guardian>();
        Map<String, String> map = new HashMap<String, String>();

        ContentResolver cr = resolver;
        Cursor cur = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null);

        // With an empty result the cursor is closed here and an empty list is returned.
        if (cur.getCount() == 0) {
            cur.close();
        }
        else {
            while (cur.moveToNext()) {
                Guardian user = new Guardian();
                String id = cur.getString(cur
                        .getColumnIndex(ContactsContract.Contacts._ID));
                String name = cur
                        .getString(cur
                                .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                user.setContactId(Integer.parseInt(id));
                user.setDisplayName(name);

                // HAS_PHONE_NUMBER is read as text and parsed, and any value above zero triggers
                // the phone query.
                if (Integer
                        .parseInt(cur.getString(cur
                                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                    Cursor pCur = cr.query(CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[] { id }, null);

                    while (pCur.moveToNext()) {
                        String phoneNo = pCur
                                .getString(pCur
                                        .getColumnIndex(CommonDataKinds.Phone.NUMBER));

                        map.put(phoneNo, name);
                        user.addPhoneNumberToList(phoneNo);
                    }
                    pCur.close();
                }
                guardians.add(user);
            }
            cur.close();
            Log.d(TAG, "map: " + map);
        }

        return guardians;
    }

    /**
     * Returns the data-row _ID of a matching phone entry, not the contact id, or -1 when the
     * number is null or empty or when no contact or phone entry matches. Uri.encode escapes
     * characters such as '+' and spaces before the number is added to the filter URI. When several
     * contacts match, each pass overwrites the result, so the last contact with phone entries
     * wins.
     */
    public long getContactUriId(String incomingPhoneNumber) {
        long contactUriId = -1;

        if (incomingPhoneNumber != null && !incomingPhoneNumber.isEmpty()) {

            Uri phoneUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(incomingPhoneNumber));

            // define the projection that you want to get returned in the result
            // cursor
            String[] lookupProjection = new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME,
                    ContactsContract.PhoneLookup._ID };

            Log.e(TAG, incomingPhoneNumber);
            Cursor cursor = resolver.query(phoneUri, lookupProjection, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long contactId = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));

                    List<PhoneNumberEntry> phoneNumberEntryList = getPhoneNumbersFromLookupURI(""+contactId);
                    if (phoneNumberEntryList != null && phoneNumberEntryList.size() > 0) {
                        PhoneNumberEntry phoneNumberEntry = phoneNumberEntryList.get(0);
                        contactUriId = phoneNumberEntry.getId();
                    }
                }
                cursor.close();
            }
        }
        return contactUriId;
    }

    public boolean isFromLookUpUri(Uri guardianUri) {
        boolean isFromLookUpUri = false;
        // True only for the three contacts/... patterns; data URIs and unmatched URIs give false.
        if (sURIMatcher.match(guardianUri) == CONTACT_FROM_PHONE_ACTION_PICK) {
            isFromLookUpUri = true;
        }
        return isFromLookUpUri;
    }

    /**
     * Uses the context's resolver rather than the injected one. It returns the PhoneLookup _ID of
     * the last matching row, and the string stays empty when nothing matches.
     */
    public String fetchContactIdFromPhoneNumber(String phoneNumber) {
        Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber));
        Cursor cursor = mContext.getContentResolver().query(uri,
                new String[] { PhoneLookup.DISPLAY_NAME, PhoneLookup._ID },
                null, null, null);

        String contactId = "";
        if (cursor != null && cursor.moveToFirst()) {
            do {
                contactId = cursor.getString(cursor
                        .getColumnIndex(PhoneLookup._ID));
            } while (cursor.moveToNext());

        }

        closeCursor(cursor);
        return contactId;
    }

    public Uri getPhotoUri(long personId) {
        Uri photo = null;

        try {
            ContentResolver contentResolver = mContext.getContentResolver();
            Cursor cursor = contentResolver
                    .query(ContactsContract.Data.CONTENT_URI,
                            null,
                            ContactsContract.Data.CONTACT_ID
                                    + "="
                                    + personId
                                    + " AND "
                                    + ContactsContract.Data.MIMETYPE
                                    + "='"
                                    + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
                                    + "'", null, null);

            if (cursor == null)
                return photo;

            if (!cursor.moveToFirst()) {
                closeCursor(cursor);
                return photo;
            }
            // Only the existence of a row matters, so the cursor is closed before the URI is
            // built.
            closeCursor(cursor);

            Uri person = ContentUris
                    .withAppendedId(
                            ContactsContract.Contacts.CONTENT_URI,
                            personId);

            Uri photoUri = Uri.withAppendedPath(person,
                    ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
            photo = photoUri;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return photo;

    }

    public Bitmap getGuardianImage(Guardian guard, Bitmap defaultImage) {
        // Passes ignoreType as false, so the border follows the guardian's status.
        return getGuardianImage(guard, defaultImage, false);
    }

    /**
     * Finds a photo in three steps: the guardian's own photoUri; then the contact found by id, or
     * by phone lookup when the id is 0; then the Data row with that same id. The Data URI matches
     * code 2, so getUserFromUri reads the number from that row.
     */
    @Deprecated
    public Bitmap getProfilePicture(Guardian guard, Bitmap defaultImage) {
        Bitmap profilePhoto = defaultImage;
        Uri photo = null;
        int h;
        long contactId = 0;

        photo = guard.getPhotoUri();
        if (photo == null) {
            if (guard.getContactId() == 0) {
                contactId = getContactUriId(guard.getPhoneNumber());
            }
            else {
                contactId = guard.getContactId();
            }
            // -1 from getContactUriId means no match, and 0 is used in its place for the later
            // lookups.
            if (contactId == -1) {
                contactId = 0;
            }
            photo = getUser(contactId).getPhotoUri();
            if (photo == null) {
                Uri uriguard = Uri.withAppendedPath(
                        ContactsContract.Data.CONTENT_URI,
                        String.valueOf(contactId));
                if (uriguard != null) {
                    photo = getUserFromUri(uriguard).getPhotoUri();
                }
            }
        }
        try {
            if (photo != null) {
                // defaultImage's height sets the target size, so defaultImage must not be null
                // whenever a photo URI was found.
                h = defaultImage.getHeight();
                Log.d(TAG, "getProfilePicture h:" + h);

                // The photo is decoded, then its corners rounded, then resized to that height, in
                // that order. If decoding throws, the method returns the default image assigned at
                // the start.
                profilePhoto = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), photo);

                profilePhoto = ImageUtils.getRoundedCornerBitmap(profilePhoto);

                profilePhoto = imageHelper.getResizedBitmap(profilePhoto, h);
            }
            else {
                profilePhoto = defaultImage;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return profilePhoto;
    }

    /**
     * Maps status to a border code: ACCEPTED gives 0, REJECTED gives 1, and any other status gives
     * 2. When ignoreType is true the code stays 0. A border is added to the profile picture in
     * every case.
     */
    @Deprecated
    public Bitmap getGuardianImage(Guardian guard, Bitmap defaultImage, boolean ignoreType) {
        Bitmap profilePhoto = null;
        // border types: 0 accepted, 1 rejected, 2 pending
        int cornerType = 0;
        profilePhoto = getProfilePicture(guard, defaultImage);

        if (!ignoreType) {
            if (guard.getStatus().status == StatusType.ACCEPTED.status) {
                cornerType = 0;
            }
            else if (guard.getStatus().status == StatusType.REJECTED.status) {
                cornerType = 1;
            }
            else {
                cornerType = 2;
            }
        }

        profilePhoto = imageHelper.getRoundedCornerBitmapWithBorder(profilePhoto,
                Integer.valueOf(cornerType));

        return profilePhoto;
    }

    /**
     * The border is white unless the guardian is primary. In that case one of two fixed colours is
     * used, chosen by BuildConfig.IS_LF, and the colour is passed to the second border helper.
     */
    public Bitmap getGuardianImage2(Guardian guard, Bitmap defaultImage) {
        Bitmap profilePhoto = null;
        int cornerType = Color.WHITE;
        profilePhoto = getProfilePicture(guard, defaultImage);

        if (guard.isPrimaryGuardian()) {
            if (BuildConfig.IS_LF) {
                cornerType = Color.parseColor("#ff002657");
            } else {
                cornerType = Color.parseColor("#ff642f8a");
            }
        }
        profilePhoto = imageHelper.getRoundedCornerBitmapWithBorder2(profilePhoto,
                cornerType);

        return profilePhoto;
    }

}
