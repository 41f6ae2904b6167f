/*
 * Describes where a contact's photo can come from (a content URI, a photo row id, or a file path)
 * alongside its phone number and contact id. getRank picks the strongest available source.
 * buildPhotoUri turns the URI or id source into a Uri. getBestRankingPhotoData chooses among
 * several candidates by comparing Rank values. The profilePic bitmap is kept beside this data but
 * is marked transient.
 */
package com.calritia.app.bsafe.beans;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.List;

public class PhotoData{

        private String phoneNumber;
        private long contactId;
        private int photoId;
        private String photoUri;
        private String photoThumbnailUri;
        /**
         * Marked transient, so serializers that honor that modifier skip the bitmap. It is set
         * only through setProfilePic.
         */
        private transient Bitmap profilePic;
        private String filePath;

        /**
         * Delegates to the full constructor with a null filePath.
         */
        public PhotoData(String phoneNumber, long contactId, int photoId, String photoUri, String photoThumbnailUri) {
                this(phoneNumber,contactId, photoId, photoUri, photoThumbnailUri, null);
        }

        public PhotoData(String phoneNumber, long contactId, int photoId, String photoUri, String photoThumbnailUri, String filePath) {
                this.phoneNumber = phoneNumber;
                this.contactId = contactId;
                this.photoId = photoId;
                this.photoUri = photoUri;
                this.photoThumbnailUri = photoThumbnailUri;
                this.filePath = filePath;
        }

        /**
         * Leaves contactId and photoId at 0 and the URIs null, so getRank returns HAVE_NONE until
         * a file path is set.
         */
        public PhotoData(String phoneNumber) {
                this.phoneNumber = phoneNumber;
        }

        public PhotoData(String phoneNumber, String filePath) {
                this.phoneNumber = phoneNumber;
                this.filePath = filePath;
        }

        /**
         * Checks sources in a fixed order: URI, then nonzero photoId, then filePath. This order
         * differs from the rank numbers, because photoId is checked before filePath even though
         * HAVE_SERVER_PHOTO (3) outranks HAVE_PHOTO_ID (2). For example, photoUri null, photoId 7
         * and a filePath set gives HAVE_PHOTO_ID.
         */
        public Rank getRank(){

                // A URI equal to the display_photo/0 literal is treated as no URI, so evaluation
                // falls through to the id and file checks.
                if(photoUri != null && !(photoUri.equals("content://com.android.contacts/display_photo/0"))){
                        return Rank.HAVE_PHOTO_URI;
                }
                else if(photoId != 0){
                        return Rank.HAVE_PHOTO_ID;
                }
                else if(filePath != null){
                        return Rank.HAVE_SERVER_PHOTO;
                }
                else{
                        return Rank.HAVE_NONE;
                }
        }

        /**
         * Only the URI and id ranks produce a Uri. HAVE_SERVER_PHOTO and HAVE_NONE return null, so
         * a file-path source must be handled by the caller through getFilePath. The id case
         * appends photoId to ContactsContract.Data.CONTENT_URI.
         */
        public Uri buildPhotoUri(){
                Rank rank = getRank();
                Uri uri = null;
                switch (rank){
                        case HAVE_PHOTO_URI:
                                uri = Uri.parse(photoUri);
                                break;
                        case HAVE_PHOTO_ID:
                                uri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, photoId);
                                break;
                }
                return uri;
        }

        /**
         * Keeps the first element and replaces it only on a strictly higher rank value, so ties
         * keep the earliest entry. For example, ranks 2, 4, 4 select the first 4. A null or empty
         * list returns null.
         */
        public static PhotoData getBestRankingPhotoData(List<PhotoData> list){
                PhotoData photoData = null;
                if(list!= null && !list.isEmpty()){
                        for(PhotoData tempPhotoData : list){
                               if(photoData == null){
                                       photoData = tempPhotoData;
                               }else if(tempPhotoData.getRank().getRank() > photoData.getRank().getRank()){
                                       photoData = tempPhotoData;
                               }
                        }
                }

                return photoData;
        }

        public String toString(){
                StringBuilder str = new StringBuilder();
                str.append("phone="+phoneNumber)
                        .append(" contactId="+contactId)
                 .append(" photoId="+photoId)
                 .append(" photoUri="+photoUri)
                 .append(" photoThumbnailUri="+photoThumbnailUri)
                        .append(" filePath="+filePath);
                return str.toString();
        }

        /**
         * A higher number marks a preferred source; only getBestRankingPhotoData compares these
         * values.
         */
        public enum Rank{
                HAVE_PHOTO_URI(4), HAVE_SERVER_PHOTO(3), HAVE_PHOTO_ID(2), HAVE_NONE(1);
                private int rank;
                Rank(int rankValue){
                        this.rank = rankValue;
                }

                public int getRank() {
                        return rank;
                }
        }




        public String getPhoneNumber() {
                return phoneNumber;
        }

        public long getContactId() {
                return contactId;
        }

        public int getPhotoId() {
                return photoId;
        }

        public String getPhotoUri() {
                return photoUri;
        }

        public String getPhotoThumbnailUri() {
                return photoThumbnailUri;
        }

        public Bitmap getProfilePic() {
                return profilePic;
        }

        public void setProfilePic(Bitmap profilePic) {
                this.profilePic = profilePic;
        }

        public String getFilePath() {
                return filePath;
        }

        /**
         * Setting a path can raise getRank to HAVE_SERVER_PHOTO, but only when there is no usable
         * URI and photoId is 0.
         */
        public void setFilePath(String filePath) {
                this.filePath = filePath;
        }

        public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
        }
}
