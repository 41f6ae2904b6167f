/*
 * Photo-picking settings: distinct request codes for the gallery and the camera, pixel sizes, a
 * square 1:1 crop, three true flags and a temporary JPEG file name.
 */
package com.calritia.app.bsafe.constants;

public class ImageUploadConstants {
    public static final int CODE_FROM_GALLERY = 12;
    public static final int CODE_FROM_CAMERA = 2;;
    public static final int imgSize = 300;
    public static final int THUMBNAIL_SIZE = 200;
    public static final int aspectX = 1, aspectY = 1;
    public static final boolean return_data = true;
    public static final boolean faceDetection = true;
    public static final boolean scale = true;
    public static final String TEMP_PHOTO_FILE = "tempPhoto.jpg";
}
