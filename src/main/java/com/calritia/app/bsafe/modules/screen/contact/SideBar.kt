/*
 * Draws 27 labels stacked in equal cells down the view and maps each touch to the cell under the
 * finger. The chosen index links the two: touches set it, drawing bolds it, and lifting the finger
 * resets it to -1 and hides the hint.
 */
package com.calritia.app.bsafe.modules.screen.contact

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * The A-Z index beside the contact list: touching or dragging over a letter reports it to the
 * listener and shows it in the hint view while the finger is down.
 */
class SideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        // Sized as 12 scaled pixels, so the letters follow the user's font size setting.
        textSize = 12 * resources.displayMetrics.scaledDensity
    }
    private var hintView: TextView? = null
    private var listener: ((String) -> Unit)? = null
    private var chosen = -1

    fun setTextView(textView: TextView) {
        hintView = textView
    }

    fun setOnTouchingLetterChangedListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (letters.isEmpty() || height == 0) return
        val cell = height.toFloat() / letters.size
        letters.forEachIndexed { i, letter ->
            paint.isFakeBoldText = i == chosen
            // The baseline sits three quarters down each cell: with height 540 each of the 27
            // cells is 20 px, and B is drawn at y 35.
            canvas.drawText(letter, width / 2f, cell * i + cell * 0.75f, paint)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (height == 0) return false
        // Clamping keeps drags above or below the view on the first or last label: height 540 and
        // y 110 give 5.5, which is index 5, F.
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                chosen = -1
                hintView?.visibility = INVISIBLE
            }
            else -> if (index != chosen) {
                chosen = index
                listener?.invoke(letters[index])
                hintView?.apply {
                    text = letters[index]
                    visibility = VISIBLE
                }
            }
        }
        invalidate()
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true
    }
}
