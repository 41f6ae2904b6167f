/*
 * Bitmap helpers that crop an image to a circle and overlay one image onto another.
 */
package com.calritia.app.bsafe.modules.utils.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

/**
 * Draws an opaque circle on a transparent square, then paints the source through it so only pixels
 * inside the circle survive.
 */
fun Bitmap.getCircularBitmap(): Bitmap {
    // Square output sized to the shorter side
    val output: Bitmap = if (width > height) {
        Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_8888)
    } else {
        Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
    }

    val canvas = Canvas(output)
    val color = -0xbdbdbe
    val paint = Paint()
    // The source is copied at its own size from the top-left, so a 200x100 image gives a 100x100
    // output showing its left square.
    val rect = Rect(0, 0, width, height)
    // The radius is half the shorter side, so the circle's centre and radius are both that value,
    // e.g. 50 for a 200x100 source.
    val radiusX = if (width > height) height / 2 else width / 2
    val radiusY = radiusX

    paint.apply {
        isAntiAlias = true
    }

    canvas.drawARGB(0, 0, 0, 0)
    paint.color = color


    canvas.drawCircle(
        radiusX.toFloat(),
        radiusY.toFloat(),
        radiusX.toFloat(),
        paint
    )
    // SRC_IN keeps source pixels only where the circle was already drawn, which makes the fill
    // colour act only as a mask.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, rect, rect, paint)
    return output
}

/**
 * The result takes the argument's size; the receiver is scaled and drawn on top.
 */
fun Bitmap.combine(bitmap: Bitmap): Bitmap {
    val w = bitmap.width
    val combineBitmap = Bitmap.createBitmap(w, bitmap.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(combineBitmap)
    // For w=100 this makes a 75x75 square (70+5), drawn at x=12 (15-3), y=10.
    val container = Bitmap.createScaledBitmap(
        this,
        (w.toDouble() * 0.7).toInt() + 5,
        (w.toDouble() * 0.7).toInt() + 5,
        false
    )

    canvas.drawBitmap(bitmap, 0f, 0f, null)
    canvas.drawBitmap(container, (w.toDouble() * 0.3 / 2).toFloat() - 3, 10f, null)
    return combineBitmap
}
