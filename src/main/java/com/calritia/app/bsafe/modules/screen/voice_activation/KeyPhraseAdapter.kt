/*
 * Shows a list of key phrase strings, marks the one equal to selectedKeyPhrase, and reports taps
 * through listener.
 */
package com.calritia.app.bsafe.modules.screen.voice_activation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.base.BaseAdapter
import com.calritia.app.bsafe.modules.utils.toggleView

class KeyPhraseAdapter(
    private val selectedKeyPhrase: String?,
    private val listener: (String) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder, Any?>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflate(parent, R.layout.item_key_phrase)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ViewHolder) {
            // Items are held as Any?, so each entry is cast to String here; a non-String item
            // throws ClassCastException.
            bind(items[position] as String)
        }
    }

    override fun setData(items: List<*>?) = TODO("Not yet implemented")

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleTv = view.findViewById<TextView>(R.id.title)
        private val checkBoxIv = view.findViewById<TextView>(R.id.checked)

        fun bind(keyPhrase: String) {
            titleTv.text = keyPhrase
            // When no phrase is selected, toggleView is not called and the check view keeps
            // whatever state it already has.
            selectedKeyPhrase?.let {
                checkBoxIv.toggleView(it == keyPhrase)
            }
            // The click listener is set again on every bind, so a recycled row reports its current
            // phrase and not an earlier one.
            itemView.setOnClickListener {
                listener.invoke(keyPhrase)
            }
        }
    }
}
