/*
 * Holds one guardian contact (name, number, guardian type, status, ids and photo details) and
 * converts it between several forms: database rows through ContentValues and Cursor, Parcel for
 * passing between Android components, and the JSON the server sends and receives. Static factories
 * build guardians from other shapes such as GuardianDetails, GuardianRequest, Contact and
 * AlarmHash entries. The comparators order guardian lists by sort order, name, type with status,
 * or phone number. The static list helpers match client guardians against server replies by
 * national phone number, so the server list decides which local entries are kept or marked valid.
 */
package com.calritia.app.bsafe.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.PhoneNumberUtils;

import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.beans.PhotoData;
import com.calritia.app.bsafe.enums.StatusType;
import com.calritia.app.bsafe.exceptions.GuardianJsonException;
import com.calritia.app.bsafe.remote.HttpRequest;
import com.calritia.app.bsafe.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Guardian implements Comparable<Guardian>, GuardianDetails, Parcelable {

    private static final String TAG = Guardian.class.getSimpleName();

    /**
     * Zero until set from a contact source or a database row; it is stored in the
     * "contacts_content_uri_id" column and takes part in equals and hashCode.
     */
    private long contactId = 0; // contact android ID
    /**
     * Opaque object attached by callers through setTag; nothing in this class reads it.
     */
    private Object tag;
    /**
     * Defaults to NOT_SET, so a guardian built without any type information is neither primary nor
     * secondary.
     */
    private Type type = Type.NOT_SET;

    /**
     * Each constant carries the int written to the "protector_type" column and the Parcel: NOT_SET
     * is 0, PRIMARY is 1, SECONDARY is 2. GUARDIAN_TYPE_SORTORDER relies on PRIMARY's value being
     * smaller than SECONDARY's.
     */
    public enum Type {
        PRIMARY(1), SECONDARY(2), NOT_SET(0);

        private Type(int type){
            this.type = type;
        }

        public int type;

        /**
         * Linear search over the constants. Any int that matches none of them, for example 7 or
         * -1, falls back to NOT_SET rather than failing.
         */
        public static Type from(int typeIn){
            for ( Type t: Type.values() ) {
                if (t.type == typeIn ) {
                    return t;
                }
            }

            return Type.NOT_SET;

        }

        /**
         * A null type is written as 0, the NOT_SET value, so writeToParcel never dereferences a
         * null type.
         */
        public static int toInt(Type t) {

            if ( t != null ) {
                return t.type;
            }

            return Type.NOT_SET.type;
        }

    }

    /**
     * Id assigned by the server. It stays 0 unless fromCursor or a JSON reply with a non-null "id"
     * sets it, and it is sent back as "id" in getShortGuardianListJson.
     */
    private int serverId;

    /**
     * Orders by the stored sortOrder in ascending order and falls back to display name on a tie.
     * For sort orders 2 and 5 the difference is -3, so the first guardian comes earlier.
     */
    public static Comparator<Guardian> USER_DEFINED_SORTORDER = new Comparator<Guardian>() {
        @Override
        public int compare(Guardian object1, Guardian object2) {
            int diff = object1.getSortOrder() - object2.getSortOrder();
            if ( diff == 0 ) {
                diff = object1.getDisplayName().compareTo(object2.getDisplayName());
            }

            return diff;
        }
    };

    /**
     * Guardians whose sortOrder is Integer.MAX_VALUE go after all others. When both or neither
     * carry that value, they are ordered by display name alone and the actual sort order values
     * are ignored.
     */
    public static Comparator<Guardian> NATURAL_SORTORDER  = new Comparator<Guardian>() {

        @Override
        public int compare(Guardian object1, Guardian object2) {
            if ( object1.getSortOrder() == Integer.MAX_VALUE && object2.getSortOrder() != Integer.MAX_VALUE) {
                return 1;
            } else if ( object2.getSortOrder() == Integer.MAX_VALUE && object1.getSortOrder() != Integer.MAX_VALUE) {
                return -1;
            } else {
                return object1.getDisplayName().compareTo(object2.getDisplayName());
            }
        }
    };

    /**
     * Orders primary guardians before secondary ones, and both before NOT_SET. Within one type, a
     * guardian in ACCEPTED or TO_BE_ACCEPTED comes before one in any other status. Identical
     * statuses, or two statuses that are both in that accepted pair, give 0 without comparing
     * names. Example: two SECONDARY guardians, one ACCEPTED and one PENDING, give -1 for the
     * ACCEPTED one first.
     */
    public static Comparator<Guardian> GUARDIAN_TYPE_SORTORDER  = new Comparator<Guardian>() {

        @Override
        public int compare(Guardian object1, Guardian object2) {
            int result = 0;

            // A null type on either side makes the pair count as equal, so it is never
            // dereferenced below.
            if ( object1.type == null || object2.type == null) {
                return 0;
            }
            // if the both types are primary or secondary
            if ( object1.type.type > 0 && object2.type.type > 0 ) {
                // PRIMARY (1) minus SECONDARY (2) gives -1, so primary sorts first.
                result = object1.type.type - object2.type.type;

                 // if type are the same then goes to status
                 if ( result == 0 ) {
                     // both status shouldn't be null
                     if ( object1.getStatus() != null && object2.getStatus() != null ) {
                         // Only acts when the statuses differ and at least one of them is outside
                         // ACCEPTED/TO_BE_ACCEPTED. If neither side is in that pair, the result
                         // stays 0.
                         if ( (object1.getStatus() != object2.getStatus()) && ((object1.getStatus() != StatusType.ACCEPTED && object1.getStatus() != StatusType.TO_BE_ACCEPTED) || (object2.getStatus() != StatusType.ACCEPTED && object2.getStatus() != StatusType.TO_BE_ACCEPTED))) {
                             if (object1.getStatus() == StatusType.ACCEPTED || object1.getStatus() == StatusType.TO_BE_ACCEPTED) {
                                 result = -1;
                             } else if (object2.getStatus() == StatusType.ACCEPTED || object2.getStatus() == StatusType.TO_BE_ACCEPTED) {
                                 result = 1;
                             }
                         }
                     } else {
                         // Reached only when one of the statuses is null; name order decides
                         // instead.
                         result = NATURAL_SORTORDER.compare(object1, object2);
                     }
                 }
            } else if ( object1.type.type == 0 && object2.type.type == 0 ) {
                result = NATURAL_SORTORDER.compare(object1, object2);
            } else {
                // Exactly one side is NOT_SET here, and that side goes last. The inner else cannot
                // be reached with the three defined type values.
                if ( object1.type.type == 0 ) {
                    result = 1;
                } else if ( object2.type.type == 0 ) {
                    result = -1;
                } else {
                    result = NATURAL_SORTORDER.compare(object1, object2);
                }
            }

            return result;
        }
    };

    private String displayName = "";
    private String phoneNumber = "";

    /**
     * Set to true by convertServerToClientGuardians when the server reply contains a matching
     * national number.
     */
    private boolean isValid;
    private boolean beingWatched;

    private long databaseId;
    private int sortOrder;
    private String email;
    private Bitmap profilePic;
    private Uri photoUri;
    private int position;
    private String filePath;
    /**
     * Boxed, so it stays null until setDefaultImage is called and callers unboxing it must allow
     * for that.
     */
    private Boolean isDefaultImage;
    private PhotoData photoData;

    /**
     * Kept only in memory. It is not written to ContentValues, JSON or the Parcel.
     */
    private boolean isRenewed = false;

    /**
     * True for the statuses ACCEPTED, PENDING, INVALID and REJECTED. REQUESTED and the TO_BE_
     * statuses do not count as saved, and a null status gives false.
     */
    public boolean isSaved(){
        return status != null && (status == StatusType.ACCEPTED || status == StatusType.PENDING || status == StatusType.INVALID || status == StatusType.REJECTED);
    }

    public boolean isRequested() {
        return status != null && (status == StatusType.REQUESTED );
    }

    /**
     * Every constructor chains here, so phoneNumberList is never null for a constructed guardian.
     */
    public Guardian() {
        phoneNumberList = new ArrayList<String>();
    }

    /**
     * Copies the contact id, type, name, number and picture. Status, database id and server id
     * keep their defaults.
     */
    public Guardian(GuardianDetails contact) {
        this();
        this.contactId = contact.getContactId();
        this.setGuardianType( contact.getGuardianType() );
        this.displayName = contact.getName();
        this.phoneNumber = contact.getNumber();
        this.profilePic = contact.getProfilePic();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing either method
     * alone shifts every later value. Status, server id, email and photo data are not carried, so
     * they come back at their defaults.
     */
    private Guardian(Parcel in) {
        this();
        databaseId = in.readLong();
        contactId = in.readLong();
        sortOrder = in.readInt();
        displayName = in.readString();
        phoneNumber = in.readString();
        type = Type.from(in.readInt());

        filePath = in.readString();
    }

    /**
     * Returns a new empty list for null or empty input, so callers never receive null.
     */
    public static List<Guardian> fromAlarmHashGuardians(List<AlarmHash.Guardian> alarmHashGuardians) {
        List<Guardian> guardians = new ArrayList<>();
        if(alarmHashGuardians == null || alarmHashGuardians.isEmpty()) {
            return guardians;
        }

        for(AlarmHash.Guardian alarmHashGuardian: alarmHashGuardians) {
            guardians.add(fromAlarmHashGuardian(alarmHashGuardian));
        }

        return guardians;
    }

    public static Guardian fromAlarmHashGuardian(AlarmHash.Guardian alarmHashGuardian) {
        Guardian guardian = new Guardian();
        guardian.setPhoneNumber(alarmHashGuardian.getContact().getPhoneNumber());
        guardian.setDisplayName(alarmHashGuardian.getContact().getName());
        // Maps the alarm entry's call flag to PRIMARY and everything else to SECONDARY, so
        // guardians built here are never NOT_SET.
        guardian.setGuardianType(alarmHashGuardian.isShouldCall() ? Type.PRIMARY : Type.SECONDARY);

        return guardian;

    }

    /**
     * Non-primary guardians always get white. Primary guardians get one of two colours chosen by
     * the build flag.
     */
    public static int getBorderColor(boolean isPrimaryGuardian) {
        int result = Color.WHITE;

        if ( isPrimaryGuardian ) {
            if ( BuildConfig.IS_LF ) {
                result = Color.parseColor("#ff0f3666");
            } else {
                result = Color.parseColor("#ff642f8a");
            }
        }

        return result;
    }

    public long getDatabaseId() {
        return databaseId;
    }

    public void setDatabaseId(long l) {
        databaseId = l;
    }

    @Override
    public PhotoData getPhotoData() {
        return photoData;
    }

    @Override
    public void setPhotoData(PhotoData photoData) {
        this.photoData = photoData;
    }

    private StatusType status;

    public void setStatus(StatusType status) {
        this.status = status;
    }

    /**
     * Maps the server's status text through StatusType.fromString.
     * parseGuardianWithContactFromString passes null here when the reply has no "status".
     */
    public void setStatus(String status) {
        this.status = StatusType.fromString(status);
    }

    public StatusType getStatus() {
        return status;
    }

    @Override
    public long getContactId() {
        return contactId;
    }

    @Override
    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    /**
     * Besides the comparators, this value is stored in the "sortorder" column and travels in the
     * Parcel.
     */
    @Deprecated
    public int getSortOrder() {
        return sortOrder;
    }

    @Deprecated
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public Guardian.Type getGuardianType() {
        return type;
    }

    @Override
    public void setGuardianType(Guardian.Type type) {
        this.type = type;
    }

    public boolean isBeingWatched() {
        return beingWatched;
    }

    public void setBeingWatched(boolean beingWatched) {
        this.beingWatched = beingWatched;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }

    @Override
    public String toString() {
        return "phoneNumber: " + phoneNumber + "  DbId="+databaseId+" UriId="+contactId + ", " + displayName + ", Type=" + type + ", Status=" + status +
                ", sortOrder=" + sortOrder;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Column names here must match the ones fromCursor reads. "_id" is written only for positive
     * ids, so a new guardian (id 0, or -1 from fromDetails) carries no id column. A null status is
     * stored as PENDING's value, and the Type is stored as its int.
     */
    public ContentValues getContentValues() {

        ContentValues values = new ContentValues();

        if ( this.getDatabaseId() > 0 ) {
            values.put("_id", this.getDatabaseId());
        }
        values.put("contacts_content_uri_id", this.getContactId());
        values.put("phonenumber", this.getPhoneNumber());
        values.put("displayname", this.getDisplayName());
        values.put("filepath", filePath);
        values.put("sortorder", this.getSortOrder());
        values.put("protector_type", type.type);
        values.put("protector_status", (status != null ? status.status : StatusType.PENDING.status) );
        values.put("server_id", this.getServerId());

        return values;
    }

    /**
     * moveToFirst rewinds the cursor, so all rows are read whatever its current position. A null
     * or empty cursor yields an empty list.
     */
    public static List<Guardian> fromCursorList( Cursor cur ) {

        List<Guardian> list = new ArrayList<>();

        if ( cur != null && cur.moveToFirst() ) {
            do {
                Guardian c = Guardian.fromCursor(cur);
                list.add(c);
            } while (cur.moveToNext());
        }

        return list;
    }

    /**
     * Reads the current row only and does not move the cursor. The status int goes through
     * StatusType.from and the type int through Type.from, so unknown values become NOT_SET.
     */
    public static Guardian fromCursor( Cursor c ) {
        Guardian contact = new Guardian();

        contact.setDatabaseId( c.getInt( c.getColumnIndex("_id")) );
        contact.setServerId( c.getInt( c.getColumnIndex("server_id")) );
        int contactId = c.getInt( c.getColumnIndex("contacts_content_uri_id"));
        contact.setContactId(contactId);
        contact.setSortOrder( c.getInt( c.getColumnIndex("sortorder")) );
        contact.setDisplayName( c.getString( c.getColumnIndex( "displayname" )) );

        contact.setPhoneNumber( c.getString( c.getColumnIndex( "phonenumber")) );

        contact.setGuardianType( Guardian.Type.from(c.getInt( c.getColumnIndex("protector_type")) ) );
        contact.setStatus( StatusType.from( c.getInt( c.getColumnIndex("protector_status"))));
        contact.setFilePath( c.getString( c.getColumnIndex("filepath") ) );

        return contact;
    }

    /**
     * True for a null or empty list, or when no guardian has REQUESTED status. The loop stops at
     * the first REQUESTED entry.
     */
    public static boolean isRequestedGuardiansEmpty(List<Guardian> savedGuardians) {
        if(savedGuardians == null || savedGuardians.isEmpty()) {
            return true;
        }

        boolean result = true;
        for ( Guardian g: savedGuardians ) {
            if ( g.getStatus() == StatusType.REQUESTED ) {
                result = false;
                break;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + new Long(contactId).intValue();
        result = prime * result
                + ((displayName == null) ? 0 : displayName.hashCode());
        result = prime * result
                + ((phoneNumber != null) ? phoneNumber.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof Guardian))
            return false;

        Guardian other = (Guardian) obj;
        if (contactId != other.contactId) {
            return false;
        }

        if (displayName == null) {
            if (other.displayName != null)
                return false;
        } else if (!displayName.equals(other.displayName))
            return false;

        if (phoneNumber == null) {
            return other.phoneNumber == null;
        } else
            return phoneNumber.equals(other.phoneNumber);

    }

    @Override
    public int compareTo(Guardian other) {
        return this.getDisplayName().compareTo(other.getDisplayName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(databaseId);
        dest.writeLong(contactId);
        dest.writeInt(sortOrder);
        dest.writeString(displayName);
        dest.writeString(phoneNumber);
        dest.writeInt( Type.toInt(type) );
        dest.writeString(filePath);
    }

    public static final Parcelable.Creator<Guardian> CREATOR
            = new Parcelable.Creator<Guardian>() {
        public Guardian createFromParcel(Parcel in) {
            return new Guardian(in);
        }

        public Guardian[] newArray(int size) {
            return new Guardian[size];
        }
    };

    @Override
    public String getNumber() {
        return getPhoneNumber();
    }

    @Override
    public String getName() {
        return getDisplayName();
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setTag(Object o) {
        tag = o;
    }

    /**
     * Returns the same instance, not a copy, when given a Guardian, so changes to the result
     * affect the caller's object. Other details get a new guardian whose database id is -1.
     */
    public static Guardian fromDetails(GuardianDetails gd) {
        Guardian g ;
        if ( gd instanceof Guardian ) {
            g = (Guardian)gd;
        } else {
            g = new Guardian();
            g.setDisplayName( gd.getName() );
            g.setPhoneNumber( gd.getNumber() );
            g.setGuardianType( gd.getGuardianType() );
            g.setDatabaseId(-1);
        }
        return g;
    }

    public boolean isPrimaryGuardian() {

        return this.type == Type.PRIMARY;

    }

    /**
     * Uses Android's PhoneNumberUtils.compare first, so formatting differences of the same number
     * give 0. Otherwise null numbers sort first and the rest are compared as plain strings.
     */
    public static Comparator<Guardian> phoneComparator = new Comparator<Guardian>() {

        @Override
        public int compare(Guardian g1, Guardian g2) {
            if ( PhoneNumberUtils.compare( g1.phoneNumber, g2.phoneNumber ) ) {
                return 0;
            } else if ( g1.phoneNumber == null || g2.phoneNumber == null ) {
                return g1.phoneNumber == null ? -1 : 1;
            } else {
                return g1.phoneNumber.compareTo(g2.phoneNumber);
            }
        }
    };

    /**
     * Top-level "name" and "phoneNumber" are read first. A nested "contact" object then overwrites
     * both and must hold both keys, or getString throws JSONException.
     */
    public static Guardian fromJson(JSONObject item) throws JSONException {
        Guardian guard = new Guardian();
        if ( item.has("name") ) {
            guard.setDisplayName( item.getString("name") );
        }

        if ( item.has("phoneNumber") ) {
            guard.setPhoneNumber( item.getString("phoneNumber") );
        }

        if ( item.has("contact") ) {
            JSONObject obj = item.getJSONObject("contact");
            guard.setDisplayName( obj.getString("name") );
            guard.setPhoneNumber( obj.getString("phoneNumber") );
        }
        return guard;
    }

    /**
     * Copies the list element by element into an array of the same size. An empty list gives a
     * zero-length array.
     */
    public static Guardian[] convertToArrayList(List<Guardian> list) {

        Guardian[] arr = new Guardian[list.size()];

        if ( !list.isEmpty() ) {
            for (int i = 0; i < list.size(); i++) {
                arr[i] = list.get(i);
            }
        }

        return arr;

    }

    /**
     * Each element is cast, so any non-Guardian entry throws ClassCastException.
     */
    public static List<Guardian> convertToList(Object[] arr) {

        List<Guardian> list = new ArrayList<Guardian>();
        for (Object o : arr) {
            list.add((Guardian) o);
        }

        return list;
    }

    /**
     * Null input or text that is not valid JSON gives an empty list, with the parse error logged,
     * so this never returns null. A malformed entry still throws the unchecked
     * GuardianJsonException from the per-item parser.
     */
    public static List<Guardian> parseGuardianList(String val) {
        List<Guardian> resultList = null;
        if (val == null) {
            resultList = new ArrayList<Guardian>();
        } else {
            try {
                JSONObject item = new JSONObject(val);
                resultList = getGuardians(item);
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
                resultList = new ArrayList<Guardian>();
            }
        }
        return resultList;
    }


    /**
     * Requires a "guardians" array on the object; if it is missing, JSONException is thrown.
     */
    public static List<Guardian> getGuardians(JSONObject obj) throws JSONException {
        JSONArray array = obj.getJSONArray("guardians");
        return getGuardians(array);
    }

    private static List<Guardian> getGuardians(JSONArray array) throws JSONException {
        List<Guardian> guardians = new ArrayList<>();

        for (int index = 0; index < array.length(); index++) {

            JSONObject item = array.getJSONObject(index);

            // Each element is turned back into text and parsed again, so every item goes through
            // the same rules as a single server reply.
            Guardian guardian = Guardian.parseGuardianWithContactFromString(item.toString());

            guardians.add(guardian);
        }

        return guardians;
    }

    public static Guardian parseGuardianWithContactFromString(String response) {
        try {
            Guardian guardian = new Guardian();

            JSONObject item = new JSONObject(response);
            boolean isPrimary = false;

            // A missing "shouldCall" gives NOT_SET, true gives PRIMARY and false gives SECONDARY.
            // For example {"shouldCall":false} produces a secondary guardian.
            if ( item.has("shouldCall") && item.getBoolean("shouldCall") ) {
                isPrimary = true;
            }

            if ( !item.has("shouldCall")) {
                guardian.setGuardianType(Type.NOT_SET);
            } else if(isPrimary) {
                guardian.setGuardianType(Type.PRIMARY);
            } else {
                guardian.setGuardianType(Type.SECONDARY);
            }

            guardian.setStatus( item.has("status") ? item.getString("status") : null );
            // "contact" must be present and must be a JSON object, and it must hold both
            // "phoneNumber" and "name"; a missing key throws JSONException, which is rethrown
            // below as GuardianJsonException.
            JSONObject contact = (JSONObject) item.get("contact");

            String phoneNumber = contact.getString("phoneNumber");
            String displayName = contact.getString("name");

            guardian.setDisplayName(displayName);
            guardian.setPhoneNumber(phoneNumber);

            // A missing or JSON null "id" leaves serverId at 0.
            if(item.has("id") && !item.isNull("id")) {
                guardian.setServerId(item.getInt("id"));
            }

            return guardian;
        } catch (JSONException e) {
            throw new GuardianJsonException(e);
        }
    }

    public static List<Guardian> getValidGuardians( String response ) {

        // Logs the full response at debug level before parsing.
        Log.d(TAG, "resp: " + response);

        try {
            List<Guardian> guardians = new ArrayList<>();
            JSONObject item = new JSONObject(response);

            // The cast throws ClassCastException if "guardians" is not an array. A missing key
            // throws JSONException, which is logged and rethrown as GuardianJsonException.
            JSONArray array = (JSONArray) item.get("guardians");

            for (int index = 0; index < array.length(); index++) {
                JSONObject obj = array.getJSONObject(index);

                Guardian guardian = Guardian.parseGuardianWithContactFromString(obj.toString());
                guardians.add(guardian);
            }

            return guardians;
        } catch ( JSONException e ) {
            Log.e( TAG, e.getMessage() );
            throw new GuardianJsonException(e);
        }
    }

    public static List<Guardian> getValidGuardians(HttpRequest result) {
        List<Guardian> guardians = null;
        // For status 200 the list comes from the request's result. For 333 it comes from the
        // response held in the request's exception. Any other code throws GuardianJsonException,
        // so a non-null list is returned or an exception is raised.
        if ( result.getStatusCode() == 200 ) {
            guardians = getValidGuardians( result.getResult() );
        } else if ( result.getStatusCode() == 333 ) {
            String response = result.getExeption().getResponse();
            guardians = getValidGuardians( response );
        } else {
            throw new GuardianJsonException(String.format("Invalid status code: %s", result.getStatusCode()));
        }

        return guardians;
    }

    /**
     * Reads only the "validationErrors" array through fromJson, and an absent key gives an empty
     * list. Invalid JSON returns null instead, so callers must tell "no errors" (empty) apart from
     * "unreadable" (null).
     */
    public static List<Guardian> getInvalidguardians( String response ) {
        try {
            List<Guardian> guardians = new ArrayList<Guardian>();

            JSONObject item = new JSONObject(response);
            if ( item.has("validationErrors") ) {
                JSONArray array = (JSONArray) item.get("validationErrors");

                for(int index = 0; index < array.length(); index++) {
                    JSONObject obj = array.getJSONObject(index);

                    Guardian guard = Guardian.fromJson(obj);

                    guardians.add(guard);
                }
            }

            return guardians;

        } catch ( JSONException e ) {
            Log.e( TAG, e.getMessage() );
            return null;
        }
    }

    /**
     * The call flag wins over the SMS flag. A request with both set becomes PRIMARY, and one with
     * neither becomes NOT_SET.
     */
    public static Guardian fromGuardianRequest(GuardianRequest guardianRequest) {
        Guardian guard = new Guardian();

        guard.setDisplayName( guardianRequest.getName() );
        guard.setPhoneNumber( guardianRequest.getPhoneNumber() );
        if ( guardianRequest.isCall() ) {
            guard.setGuardianType(Type.PRIMARY);
        } else if ( guardianRequest.isSMS() ) {
            guard.setGuardianType(Type.SECONDARY);
        } else {
            guard.setGuardianType(Type.NOT_SET);
        }

        return guard;
    }

    /**
     * Only name and number are copied, so the type stays NOT_SET and the status stays null.
     */
    public static Guardian fromContact(Contact contact) {
        Guardian guard = new Guardian();
        guard.setDisplayName( contact.getName() );
        guard.setPhoneNumber( contact.getPhoneNumber() );
        return guard;
    }

    /**
     * Inherits getValidGuardians' behaviour, so a non-200/333 status code throws before any
     * matching happens.
     */
    public static List<Guardian> convertServerToClientGuardians(List<Guardian> selectedGuardians, HttpRequest result) {
        List<Guardian> serverValidatedGuardians = getValidGuardians(result);
        return Guardian.convertServerToClientGuardians(selectedGuardians, serverValidatedGuardians);
    }

    /**
     * Keeps only the selected guardians whose number matches some server guardian, and marks those
     * guardian objects valid in place. Unmatched ones are left out of the result but their valid
     * flag is not changed.
     */
    public static List<Guardian> convertServerToClientGuardians(List<Guardian> selectedGuardians, List<Guardian> serverValidatedGuardians) {
        List<Guardian> returnList = new ArrayList<>();

        for ( Guardian guardian : selectedGuardians ) {
            if ( checkGuardians(guardian, serverValidatedGuardians) ) {
                guardian.setValid(true);
                returnList.add(guardian);
            }
        }

        return returnList;
    }

    /**
     * Returns false when either argument is null, otherwise true at the first server guardian
     * whose national number matches the searched guardian's number.
     */
    public static boolean checkGuardians( Guardian guardianToSearch, List<Guardian> guardians ) {
        boolean result = false;
        if ( guardians == null || guardianToSearch == null ) {
            return result;
        }

        for ( Guardian g:guardians ) {
            if ( com.calritia.phone.utils.PhoneNumberUtils.areNationalNumbersSame(guardianToSearch.getPhoneNumber(), g.getPhoneNumber()) ) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Removes unmatched guardians from the given list itself through its iterator, so the list
     * must support removal. If either list is null the method returns null rather than the client
     * list.
     */
    public static List<Guardian> removeGuardiansWhichAreNotReturnedFromServer(List<Guardian> clientGuardians, List<Guardian> serverGuardians ) {
        if ( clientGuardians != null && serverGuardians != null ) {
            Iterator<Guardian> it = clientGuardians.iterator();

            while ( it.hasNext() ) {
                Guardian clientGuardian = it.next();

                if ( !checkGuardians(clientGuardian, serverGuardians) ) {
                    it.remove();
                }
            }
        } else {
            clientGuardians = null;
        }

        return clientGuardians;
    }

    /**
     * A null previous list returns newList itself, not a copy. Otherwise it returns the entries of
     * newList whose national number matches none in the previous list, comparing every pair, so
     * the cost grows with the product of the two sizes.
     */
    public static List<Guardian> getNewCheckedGuardians( List<Guardian> prevoius, List<Guardian> newList ) {
        if ( prevoius == null ) {
            return newList;
        } else {
            List<Guardian> newGuardians = new ArrayList<Guardian>();

            for ( Guardian g:newList ) {
                boolean exists = false;
                for ( Guardian g1 : prevoius ) {
                    if ( com.calritia.phone.utils.PhoneNumberUtils.areNationalNumbersSame(g.getPhoneNumber(), g1.getPhoneNumber()) ) {
                        exists = true;
                        break;
                    }
                }

                if ( !exists ) {
                    newGuardians.add(g);
                }
            }

            return newGuardians;
        }
    }

    /**
     * Every entry gets a "contact" with name and number. With includeCallSms it also gets "id",
     * "shouldCall" (primary only) and "shouldSendSms" (any type but NOT_SET). Example: a SECONDARY
     * guardian in TO_BE_RENEWED gives shouldCall false, shouldSendSms true and status "ACCEPTED".
     * Statuses other than the three TO_BE_ ones leave out the "status" key.
     */
    public static JSONArray getShortGuardianListJson(List<Guardian> guardians, boolean includeCallSms) throws JSONException {
        JSONArray rootArray = new JSONArray();

        for (Guardian g : guardians ) {

            JSONObject obj = new JSONObject();

            JSONObject contact = new JSONObject();
            contact.put("name", g.getName());
            contact.put("phoneNumber", g.getPhoneNumber());

            obj.put( "contact", contact );

            if ( includeCallSms ) {
                obj.put("id", g.getServerId());
                obj.put( "shouldCall", g.isPrimaryGuardian() );
                obj.put( "shouldSendSms", g.getGuardianType() != Type.NOT_SET );

                if(g.getStatus() == StatusType.TO_BE_ACCEPTED || g.getStatus() == StatusType.TO_BE_RENEWED) {
                    obj.put("status", "ACCEPTED");
                }

                if ( g.getStatus() == StatusType.TO_BE_REMOVED  ) {
                    obj.put("status", "REMOVED");
                }
            }

            rootArray.put(obj);
        }

        return rootArray;
    }

    /**
     * Produces {"rejected":[...]} holding each guardian's raw phone number in list order.
     */
    public static JSONObject getPhonesGuardianListJson(List<Guardian> guardians) throws JSONException {

        JSONObject obj = new JSONObject();
        JSONArray rootArray = new JSONArray();

        for (Guardian g : guardians ) {
            rootArray.put(g.getPhoneNumber());
        }

        obj.put("rejected", rootArray);

        return obj;
    }

    /**
     * Uses moveToNext from the cursor's current position, so a fresh cursor yields every row but
     * one that has already been moved yields only the rows after it.
     */
    public static List<Guardian> getList(Cursor c) {
        List<Guardian> contacts = new ArrayList<Guardian>();

        while ( c.moveToNext() ) {

            Guardian contact = Guardian.fromCursor(c);

            contacts.add( contact );
        }

        return contacts;
    }

    /**
     * Keeps ACCEPTED and TO_BE_ACCEPTED entries in their original order, and returns an empty
     * list, never null, for null or empty input.
     */
    public static List<Guardian> getAcceptedGuardians(List<Guardian> list) {
        if(list == null || list.isEmpty()) {
            return new ArrayList<>();
        }

        List<Guardian> result = new ArrayList<>();
        for ( Guardian s:list ) {
            if((s.getStatus() == StatusType.ACCEPTED) || (s.getStatus() == StatusType.TO_BE_ACCEPTED)) {
                result.add(s);
            }
        }

        return result;
    }

    public static boolean isAcceptedGuardiansEmpty(List<Guardian> list) {
        List<Guardian> guardians = Guardian.getAcceptedGuardians(list);
        return guardians == null || guardians.isEmpty();
    }

    public boolean isRenewed() {
        return isRenewed;
    }

    public void setRenewed(boolean renewed) {
        isRenewed = renewed;
    }

    /**
     * Additional numbers gathered for this guardian. The list is separate from phoneNumber and is
     * not stored in the database, the Parcel or JSON.
     */
    private List<String> phoneNumberList;

    public void addPhoneNumberToList(String phoneNumber) {
        phoneNumberList.add(phoneNumber);
    }

    public List<String > getPhoneNumberList() {
        return phoneNumberList;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Boolean isDefaultImage() {
        return isDefaultImage;
    }

    public void setDefaultImage(Boolean defaultImage) {
        isDefaultImage = defaultImage;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    @Override
    public Bitmap getProfilePic() {
        return profilePic;
    }

    @Override
    public void setProfilePic(Bitmap profilePic) {
        this.profilePic = profilePic;
    }
}
