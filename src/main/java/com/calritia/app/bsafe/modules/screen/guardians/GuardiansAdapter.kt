/*
 * Shows a user's guardian connections in a RecyclerView as header rows, guardian rows, an add row
 * and incoming invitation rows. getItemViewType picks a view type for each item and turns any
 * guardian whose status is REQUESTED into an invitation. onCreateViewHolder inflates the layout
 * for that type, and onBindViewHolder fills the matching holder from the item at the same
 * position. Clicks on rows and buttons go to the ConnectionClickListener given to the constructor,
 * which decides what happens.
 */
package com.calritia.app.bsafe.modules.screen.guardians

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.calritia.app.bsafe.modules.screen.base.BaseAdapter
import com.squareup.picasso.Picasso

class GuardiansAdapter(
    private val listener: ConnectionClickListener
) : BaseAdapter<RecyclerView.ViewHolder, GuardiansAdapter.ConnectionItem>() {

    /**
     * Every row item reports one of these codes, and the same numbers serve as RecyclerView view
     * types.
     */
    interface ConnectionItem {
        companion object {
            const val type_header = 1
            const val type_contact = 2
            const val type_add = 3
            const val type_invitation = 4
        }

        val type: Int
    }

    /**
     * headerId is a string resource id, resolved to text only when the header is bound.
     */
    class ConnectionHeader(val headerId: Int) : ConnectionItem {
        override val type: Int
            get() = ConnectionItem.type_header
    }

    class ConnectionAdd : ConnectionItem {
        override val type: Int
            get() = ConnectionItem.type_add
    }

    /**
     * Example: a Guardian with status REQUESTED yields 4 and gets an invitation row, while a
     * guardian with any other status, and every non-guardian item, yields its own type.
     */
    override fun getItemViewType(position: Int): Int {
        // Guardians with a pending request are shown as incoming invitations
        return when (val item = items[position]) {
            is Guardian -> if (item.status == StatusType.REQUESTED) ConnectionItem.type_invitation else items[position].type
            else -> items[position].type
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Codes 1 to 3 map to their own holders. Every other code, including 4, falls through to
        // the invitation layout, so an unexpected type is shown as an invitation.
        return when (viewType) {
            ConnectionItem.type_header -> {
                HeaderViewHolder(
                    inflate(
                        parent,
                        R.layout.item_connection_header
                    )
                )
            }

            ConnectionItem.type_contact -> {
                ContactViewHolder(
                    inflate(
                        parent,
                        R.layout.item_connection_contact
                    )
                )
            }

            ConnectionItem.type_add -> {
                AddViewHolder(
                    inflate(
                        parent,
                        R.layout.item_connection_add
                    )
                )
            }

            else -> {
                InvitationViewHolder(
                    inflate(
                        parent,
                        R.layout.item_incoming_invitation
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on getItemViewType: a holder's class fixes what the item at that position
        // must be, e.g. a ContactViewHolder position holds a Guardian. AddViewHolder has nothing
        // to bind.
        when (holder) {
            is HeaderViewHolder -> holder.bind((items[position] as ConnectionHeader).headerId)
            is ContactViewHolder -> holder.bind(items[position] as Guardian, position)
            is InvitationViewHolder -> holder.bind(items[position] as Guardian)
            else -> {}
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val titleTv = view.findViewById<TextView>(R.id.header)

        fun bind(titleId: Int) {
            titleTv.text = itemView.resources.getString(titleId)
        }
    }

    inner class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameTv = view.findViewById<TextView>(R.id.name)
        private val phoneTv = view.findViewById<TextView>(R.id.phone_number)
        private val photoIv = view.findViewById<ImageView>(R.id.photo)


        fun bind(guardian: Guardian, position: Int) {
            nameTv.text = guardian.contact.name
            phoneTv.text = guardian.contact.phoneNumber
            if (guardian.profileImageUrl.isNotEmpty()) {
                Picasso.get().load(guardian.profileImageUrl).into(photoIv)
            } else {
                // Cancelling any pending Picasso load for this recycled ImageView stops an image
                // from an earlier binding from replacing the placeholder.
                Picasso.get().cancelRequest(photoIv)
                photoIv.setImageResource(R.drawable.guardian_profile_image)
            }
            // The click handler is set again on each bind, so a click reports the guardian and
            // position of the current binding rather than an earlier one.
            itemView.setOnClickListener {
                listener.onContactClicked(itemView, guardian, position)
            }
        }
    }

    inner class AddViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The add row carries no data, so its click handler is set once when the holder is
         * created.
         */
        init {
            view.setOnClickListener {
                listener.onAddClicked()
            }
        }
    }

    inner class InvitationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val photoIv = view.findViewById<ImageView>(R.id.photo)
        private val nameTv = view.findViewById<TextView>(R.id.name)
        private val numberTv = view.findViewById<TextView>(R.id.phone_number)
        private val acceptBtn = view.findViewById<Button>(R.id.accept)
        private val declineBtn = view.findViewById<Button>(R.id.decline)

        fun bind(guardian: Guardian) {
            nameTv.text = guardian.contact.name
            numberTv.text = guardian.contact.phoneNumber

            if (guardian.profileImageUrl.isNotEmpty()) {
                Picasso.get().load(guardian.profileImageUrl).into(photoIv)
            } else {
                Picasso.get().cancelRequest(photoIv)
                photoIv.setImageResource(R.drawable.guardian_profile_image)
            }

            // Both buttons are wired again on each bind, so accept or decline acts on the guardian
            // currently shown in this recycled row.
            acceptBtn.setOnClickListener {
                listener.acceptInvitation(guardian)
            }

            declineBtn.setOnClickListener {
                listener.declineInvitation(guardian)
            }
        }
    }

    /**
     * Receives every user action from the rows. The adapter itself never changes its items in
     * response.
     */
    interface ConnectionClickListener {
        fun onAddClicked()
        fun onContactClicked(view: View, guardian: Guardian, position: Int)
        fun acceptInvitation(guardian: Guardian)
        fun declineInvitation(guardian: Guardian)
    }
}
