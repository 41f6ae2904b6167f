/*
 * Shows a string resource, or hides the view when no id is given.
 */
package com.calritia.app.bsafe.modules.utils.extensions

import android.widget.TextView
import com.calritia.app.bsafe.modules.utils.gone

fun TextView.setTextOrGone(textId: Int?) {
    textId?.let {
        text = resources.getString(it)
    } ?: gone()
}
