/*
 * Shows a fixed list of Row objects as popup menu entries in a RecyclerView. Each entry's click
 * goes through the row's own performClick, which picks the matching RowClickListener method, so
 * the adapter never checks row types.
 */
package com.calritia.app.bsafe.modules.screen.guardians.popup_guardian_dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.utils.toggleView

class PopupMenuAdapter(
    private val items: List<Row>,
    private val listener: RowClickListener
) : RecyclerView.Adapter<PopupMenuAdapter.ViewHolder>() {

    /**
     * One callback per menu action; each of the shown Row subclasses calls one of these, passing
     * itself.
     */
    interface RowClickListener {
        fun onViewLocation(row: Row)
        fun onCall(row: Row)
        fun onSendSms(row: Row)
        fun onResendInvitation(row: Row)
        fun onDelete(row: Row)
        fun onSetPrimary(row: Row)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleTv = view.findViewById<TextView>(R.id.item_add)
        private val separator = view.findViewById<View>(R.id.item_line)

        /**
         * The icon goes in the left drawable slot with the other three slots empty.
         */
        fun bind(row: Row, toggleSeparator: Boolean) {
            titleTv.text = row.title
            titleTv.setCompoundDrawablesWithIntrinsicBounds(row.icon, 0, 0, 0)
            separator.toggleView(toggleSeparator)
            itemView.setOnClickListener { row.performClick(listener) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_connection_popup_menu, parent, false)
            .let(::ViewHolder)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(items[position], position != items.size - 1)

    override fun getItemCount(): Int = items.size
}
