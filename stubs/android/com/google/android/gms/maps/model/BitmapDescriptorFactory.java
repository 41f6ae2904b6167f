// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Maps SDK).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * Works uninitialized; the SDK throws before maps initialization.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) throw new NullPointerException("image");
        return new BitmapDescriptor(image);
    }
}
