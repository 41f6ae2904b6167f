package com.calritia.app.bsafe.helper;

import android.content.Intent;
import android.os.Environment;

/**
 * Helpers for choosing a photo to upload.
 */
public class ImageUploadHelper {

	/**
	 * An intent that lets the user pick an image from the gallery.
	 */
	public static Intent getPhotoGetIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		return intent;
	}

	/**
	 * True when external storage is mounted and writable.
	 */
	public static boolean isSDCARDMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
