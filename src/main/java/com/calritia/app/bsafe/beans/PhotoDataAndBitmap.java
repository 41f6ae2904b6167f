/*
 * Pairs a PhotoData with a Bitmap, stored as given and only read back. Unlike PhotoData's
 * transient profilePic, this bitmap is an ordinary field.
 */
package com.calritia.app.bsafe.beans;

import android.graphics.Bitmap;

public class PhotoDataAndBitmap {

    private PhotoData photoData;
    private Bitmap bitmap;

    public PhotoDataAndBitmap(PhotoData photoData, Bitmap bitmap) {
        this.photoData = photoData;
        this.bitmap = bitmap;
    }

    public PhotoData getPhotoData() {
        return photoData;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
