/*
 * Wraps a ContentResolver to read phone rows from the Contacts provider into PhotoData lists, to
 * check for the app's own contact by phone lookup, and to create that contact in one batch of
 * inserts. createbSafeContact calls bSafeContactExists first. The lookup number is the same
 * literal as one of the numbers the batch inserts, so once a contact has been created, later calls
 * find it and insert nothing. Every query and batch goes through the one injected resolver, and
 * each method closes the cursor it reads.
 */
package com.calritia.app.bsafe.providers;

import android.annotation.SuppressLint;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;
import android.provider.MediaStore;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.beans.PhotoData;
import com.calritia.app.bsafe.exceptions.BsafeContactException;
import com.calritia.app.bsafe.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PhonebookRepo {

    /**
     * Uses the runtime simple class name, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    
    /**
     * Set once by the constructor and shared by all the methods below.
     */
    private ContentResolver mContentResolver;
    
    @Inject
    public
    PhonebookRepo(ContentResolver contentResolver) {
        mContentResolver = contentResolver;
    }

    /**
     * Decodes the full image behind photoUri through MediaStore. A URI the resolver cannot open
     * surfaces as FileNotFoundException or IOException to the caller.
     */
    public Bitmap getBitmapFromPhotoUri(Uri photoUri)
            throws FileNotFoundException, IOException {
        return MediaStore.Images.Media
                .getBitmap(mContentResolver, photoUri);
    }

    /**
     * Reads every phone data row, which is one row per number, so a contact with two numbers
     * yields two PhotoData entries with the same contact id. Rows with a null number are logged
     * and skipped. A null cursor gives an empty list.
     */
    @SuppressLint("InlinedApi")
    public List<PhotoData> getAllPhonebookContact() {
        List<PhotoData> photoDataList = new ArrayList<PhotoData>();

        String[] projections;
        // PHOTO_URI and PHOTO_THUMBNAIL_URI exist only from API 11. Older releases get the
        // three-column projection, and both URIs stay null in the loop below.
        if(Build.VERSION.SDK_INT < 11) {
            projections = new String[] { Phone.CONTACT_ID,
                Phone.NUMBER,
                Phone.PHOTO_ID
            };
        } else {
            projections = new String[] { Phone.CONTACT_ID,
                    Phone.NUMBER,
                    Phone.PHOTO_ID,
                    Phone.PHOTO_URI, 
                    Phone.PHOTO_THUMBNAIL_URI
            };
        }

        Cursor c = mContentResolver.query(Phone.CONTENT_URI, projections, null, null, null);
        PhotoData photoData = null;
        
        if (c != null) {
            while (c.moveToNext()) {
                // The contact id is read as a string and parsed with Long.valueOf when the
                // PhotoData is built.
                String contactId = c.getString(c.getColumnIndex(Phone.CONTACT_ID));
                String shortPhoneNumber = c.getString(c.getColumnIndex(Phone.NUMBER));
                int photoId = c.getInt(c.getColumnIndex(Phone.PHOTO_ID));
                String photoUri = null;
                String photoThumbnailUri = null;

                if(Build.VERSION.SDK_INT >= 11) {
                    photoUri = c.getString(c.getColumnIndex(Phone.PHOTO_URI));
                    photoThumbnailUri = c.getString(c.getColumnIndex(Phone.PHOTO_THUMBNAIL_URI));
                }

                // No point including contact without a number
                if (shortPhoneNumber != null) {
                    // The number is stored exactly as the provider returned it, with no
                    // normalisation.
                    photoData = new PhotoData(shortPhoneNumber, 
                            Long.valueOf(contactId), photoId,photoUri,photoThumbnailUri);
                    photoDataList.add(photoData);
                } else {
                    Log.i(TAG, "national number is null");
                }
            }
            c.close();
        }

        return photoDataList;
    }

    /**
     * Returns one PhotoData per phone row whose NUMBER equals givenNumber exactly. The comparison
     * is a plain string match, so a number stored with spaces or dashes does not match the same
     * digits typed without them. A null cursor is logged and gives an empty list.
     */
    @SuppressLint("InlinedApi")
    public List<PhotoData> getPhotoDataListFromNumber(String givenNumber) {
        List<PhotoData> PhotoDataList = new ArrayList<PhotoData>();

        String[] projections;
        if(Build.VERSION.SDK_INT < 11) {
            projections = new String[] { Phone.CONTACT_ID, Phone.NUMBER, Phone.PHOTO_ID };
        } else {
            projections = new String[] { Phone.CONTACT_ID,
                                                Phone.NUMBER,
                                                Phone.PHOTO_ID,
                                                Phone.PHOTO_URI,
                                                Phone.PHOTO_THUMBNAIL_URI };
        }

        // String.valueOf turns a null argument into the text "null", so a null number matches only
        // rows literally holding that text. Results are sorted by the number column.
        Cursor cursor = mContentResolver.query(Phone.CONTENT_URI, projections, Phone.NUMBER + "=?",
                new String[] { String.valueOf(givenNumber) }, Phone.NUMBER);
        PhotoData photoData = null;

        if(cursor == null) {
            Log.e(TAG, "getPhotoDataListFromNumber, cursor == null");
        } else {
            while (cursor.moveToNext()) {
                long contactId = cursor.getLong(cursor.getColumnIndex(Phone.CONTACT_ID));
                int photoId = cursor.getInt(cursor.getColumnIndex(Phone.PHOTO_ID));
                String photoUri = null;
                String photoThumbnailUri = null;

                if(Build.VERSION.SDK_INT >= 11) {
                    photoUri = cursor.getString(cursor.getColumnIndex(Phone.PHOTO_URI));
                    photoThumbnailUri = cursor.getString(cursor.getColumnIndex(Phone.PHOTO_THUMBNAIL_URI));
                }

                // Uses givenNumber instead of reading the column. The selection guarantees that
                // the two are equal.
                photoData = new PhotoData(givenNumber, contactId, photoId, photoUri, photoThumbnailUri);

                PhotoDataList.add(photoData);
            }
            cursor.close();
        }
        return PhotoDataList;
    }

    /**
     * Returns true when the PhoneLookup filter finds at least one contact for the fixed number,
     * and false otherwise. A null cursor raises BsafeContactException. The finally block closes
     * the cursor on every path, including the early return.
     */
    public boolean bSafeContactExists()
            throws BsafeContactException 
    {
        final Cursor cur;

        // custom query from number
        String numberToLookUp = "+447700900000";
        // The number is URI-encoded so that its leading plus sign survives as part of the path
        // segment.
        Uri lookupUri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri
                        .encode(numberToLookUp));

        final String[] mPhoneNumberProjection = new String[] {
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.NUMBER,
                ContactsContract.PhoneLookup.DISPLAY_NAME, };

        cur = mContentResolver.query(lookupUri, mPhoneNumberProjection, null, null, null);
        try {
            if (cur == null) {
                throw new BsafeContactException("Cursor is null");
            }
            // Only existence matters here. moveToFirst succeeds when at least one row matched, and
            // none of the projected columns are read.
            if (cur.moveToFirst()) {
                
                return true; // contact exists
            }
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return false; // contact does not exist
    }

    /**
     * If the contact already exists, returns an empty array. Otherwise it builds nine operations
     * in order: the raw contact, the name, four phone numbers, two emails and the photo. Each row
     * after the first points back to the raw contact. The results come back one per operation in
     * the same order, so a fresh creation returns nine entries.
     */
    public ContentProviderResult[] createbSafeContact(Resources recources) 
            throws BsafeContactException 
    {
        // The app name serves as the account type, the account name and the display name.
        String appName = recources.getString(R.string.app_name);

        // if bsafe contact exists no need to create another, we stop here!
        if (bSafeContactExists()) {

            // An empty array tells the caller that nothing was inserted, as distinct from the nine
            // results of a creation.
            return new ContentProviderResult[0];
        }

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        // This insert must stay at index 0, because every later operation back-references that
        // index.
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(ContactsContract.RawContacts.CONTENT_URI);
        builder.withValue(RawContacts.ACCOUNT_TYPE, appName);
        builder.withValue(RawContacts.ACCOUNT_NAME, appName);

        ops.add(builder.build());

        // name
        builder = ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI);
        // The back reference fills RAW_CONTACT_ID with the id that operation 0 produced.
        // Reordering the list would attach this row to the wrong result.
        builder.withValueBackReference(StructuredName.RAW_CONTACT_ID, 0);
        builder.withValue(ContactsContract.Data.MIMETYPE,
                StructuredName.CONTENT_ITEM_TYPE);
        builder.withValue(StructuredName.DISPLAY_NAME, appName);
        ops.add(builder.build());

        // numbers
        String usNumber = "55555";
        String ukNumber = "+447700900000";
        String wikNumber = "+4700000000";
        String swedenNumber = "+46700000000";

        builder = ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI);
        // Each phone row is a separate Data insert with the phone MIME type, tied to the raw
        // contact through back reference 0.
        builder.withValueBackReference(Phone.RAW_CONTACT_ID, 0);
        builder.withValue(ContactsContract.Data.MIMETYPE,
                Phone.CONTENT_ITEM_TYPE);
        builder.withValue(Phone.NUMBER, usNumber);
        builder.withValue(Phone.TYPE, Phone.TYPE_MOBILE);

        ops.add(builder.build());

        builder = ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI);
        builder.withValueBackReference(Phone.RAW_CONTACT_ID, 0);
        builder.withValue(ContactsContract.Data.MIMETYPE,
                Phone.CONTENT_ITEM_TYPE);
        builder.withValue(Phone.NUMBER, ukNumber);
        builder.withValue(Phone.TYPE, Phone.TYPE_MOBILE);
        ops.add(builder.build());

        builder = ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI);
        builder.withValueBackReference(Phone.RAW_CONTACT_ID, 0);
        builder.withValue(ContactsContract.Data.MIMETYPE,
                Phone.CONTENT_ITEM_TYPE);
        builder.withValue(Phone.NUMBER, wikNumber);
        builder.withValue(Phone.TYPE, Phone.TYPE_MOBILE);
        ops.add(builder.build());

        //sweden number
        builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        builder.withValueBackReference(Phone.RAW_CONTACT_ID, 0);
        builder.withValue(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        builder.withValue(Phone.NUMBER, swedenNumber);
        builder.withValue(Phone.TYPE, Phone.TYPE_MOBILE);
        ops.add(builder.build());

        //email founders
        String emailFounders = "founders@company.example";
        builder = ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI);
        // Phone.RAW_CONTACT_ID is the same shared Data column as for the email rows, so the
        // reference still points at operation 0.
        builder.withValueBackReference(Phone.RAW_CONTACT_ID, 0);
        builder.withValue(ContactsContract.Data.MIMETYPE,
                Email.CONTENT_ITEM_TYPE);
        // Email.DATA is the column that holds the address.
        builder.withValue(Email.DATA, emailFounders);
        ops.add(builder.build());

        //email under regular setup
        String emailSupport = "support@company.example";
        builder = ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI);
        builder.withValueBackReference(Phone.RAW_CONTACT_ID, 0);
        builder.withValue(ContactsContract.Data.MIMETYPE,
                Email.CONTENT_ITEM_TYPE);
        builder.withValue(Email.DATA, emailSupport);
        ops.add(builder.build());

        //photo
        Bitmap mBitmap = BitmapFactory.decodeResource(recources, R.drawable.bsafe_contact_profile);
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // Encodes the drawable as JPEG at quality 100 into memory. The resulting bytes become the
        // Photo.PHOTO blob below.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, image);

        builder = ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI);
        builder.withValueBackReference(Phone.RAW_CONTACT_ID, 0);
        builder.withValue(ContactsContract.Data.MIMETYPE,
                Photo.CONTENT_ITEM_TYPE);
        builder.withValue(Photo.PHOTO, image.toByteArray());
        ops.add(builder.build());

        try {
            // Runs all nine operations against the Contacts authority. Both checked failures are
            // wrapped in BsafeContactException, so callers handle a single exception type.
            return mContentResolver.applyBatch(
                    ContactsContract.AUTHORITY, ops);
        } catch (RemoteException e) {
            throw new BsafeContactException(e);
        } catch (OperationApplicationException e) {
            throw new BsafeContactException(e);
        }
    }
}
