/*
 * Turns an activity result Intent into a Bitmap. When the Intent carries a data Uri, the content
 * it points at is decoded; otherwise the Bitmap stored under the "data" extra is used. Any path
 * that yields no bitmap ends in ProfilePictureException. A Uri whose content can't be opened or
 * read throws the I/O exception instead.
 */
package com.calritia.app.bsafe.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.calritia.app.bsafe.exceptions.ProfilePictureException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

/**
 * Reads the picture a camera or gallery activity returned: the image its result Uri points at,
 * or the thumbnail in its "data" extra.
 */
public class ImageUploadUtils {

    private final ContentResolver mContentResolver;

    @Inject
    public ImageUploadUtils(ContentResolver contentResolver) {
        mContentResolver = contentResolver;
    }

    public Bitmap getImageFromIntent(Intent data) throws FileNotFoundException, IOException, ProfilePictureException {
        if (data == null) {
            throw new ProfilePictureException("no picture in the result");
        }
        Uri uri = data.getData();
        // A Uri takes precedence: when it is present the extra is never consulted, even if
        // decoding fails.
        if (uri != null) {
            InputStream in = mContentResolver.openInputStream(uri);
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new ProfilePictureException("not a picture: " + uri);
                }
                return bitmap;
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        }
        Bundle extras = data.getExtras();
        Object thumbnail = extras == null ? null : extras.get("data");
        // instanceof also rejects a missing extra or a missing extras bundle, since null is not a
        // Bitmap.
        if (thumbnail instanceof Bitmap) {
            return (Bitmap) thumbnail;
        }
        throw new ProfilePictureException("no picture in the result");
    }
}
