package com.calritia.app.bsafe.modules.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that rounds the corners of an image with the given radius, leaving
 * margin pixels free around it. With CornerType.ALL every corner is rounded; the other types round
 * only the corners they name and keep the rest square.
 */
class RoundedCornersTransformation(
    private val radius: Int,
    private val margin: Int,
    private val cornerType: CornerType = CornerType.ALL
) : Transformation {

    enum class CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    override fun transform(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint().apply {
            isAntiAlias = true
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val right = (width - margin).toFloat()
        val bottom = (height - margin).toFloat()
        val left = margin.toFloat()
        val top = margin.toFloat()
        val r = radius.toFloat()
        canvas.drawRoundRect(RectF(left, top, right, bottom), r, r, paint)
        // Corners the type leaves square are painted over again without rounding.
        when (cornerType) {
            CornerType.ALL -> Unit
            CornerType.TOP -> canvas.drawRect(RectF(left, bottom - r, right, bottom), paint)
            CornerType.BOTTOM -> canvas.drawRect(RectF(left, top, right, top + r), paint)
            CornerType.LEFT -> canvas.drawRect(RectF(right - r, top, right, bottom), paint)
            CornerType.RIGHT -> canvas.drawRect(RectF(left, top, left + r, bottom), paint)
        }
        if (output != source) source.recycle()
        return output
    }

    override fun key(): String = "RoundedCornersTransformation(radius=$radius, margin=$margin, cornerType=$cornerType)"
}
