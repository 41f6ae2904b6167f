/*
 * Lets Picasso crop loaded images with getCircularBitmap and cache the result under one fixed key.
 */
package com.calritia.app.bsafe.modules.utils.view

import android.graphics.Bitmap
import com.calritia.app.bsafe.modules.utils.extensions.getCircularBitmap
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that crops an image to a circle.
 */
class CircleTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val output = source.getCircularBitmap()
        // Picasso expects the source to be recycled when a new bitmap is returned, but not when
        // the source itself is returned.
        if (output != source) source.recycle()
        return output
    }

    /**
     * The key never varies, so every instance shares Picasso's cached circular images.
     */
    override fun key(): String = "circle"
}
