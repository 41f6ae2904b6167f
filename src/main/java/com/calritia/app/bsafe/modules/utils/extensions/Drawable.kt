/*
 * Turns any Drawable into a Bitmap, reusing a BitmapDrawable's own bitmap when it has one.
 */
package com.calritia.app.bsafe.modules.utils.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(): Bitmap {
    if (this is BitmapDrawable) {
        bitmap?.let {
            return this.bitmap
        }
    }
    // A drawable with no intrinsic size, which reports zero or negative, is drawn into a 1x1
    // bitmap so createBitmap gets valid dimensions.
    val bitmap = if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    } else {
        Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    }
    val canvas = Canvas(bitmap)
    // Bounds must be set before draw, or the drawable renders nothing.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}
