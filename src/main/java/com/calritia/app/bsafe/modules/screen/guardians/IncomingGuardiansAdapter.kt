/*
 * Shows a list of incoming guardian invitations, one row each with name, phone number and photo.
 * Each row has accept and decline buttons that hand the bound Guardian back to the listener given
 * to the constructor. Rows are created in onCreateViewHolder and filled by ViewHolder.bind from
 * the adapter's items at the bound position.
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
import com.calritia.app.bsafe.modules.screen.base.BaseAdapter
import com.squareup.picasso.Picasso

class IncomingGuardiansAdapter(
    private val listener: IncomingGuardianClickListener
) : BaseAdapter<IncomingGuardiansAdapter.ViewHolder, Guardian>() {

    interface IncomingGuardianClickListener {
        fun acceptInvitation(guardian: Guardian)
        fun declineInvitation(guardian: Guardian)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflate(parent, R.layout.item_incoming_invitation)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }


    /**
     * Declared inner so that bind can reach the adapter's listener without holding its own
     * reference.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val photoIv: ImageView = view.findViewById(R.id.photo)
        private val nameTv: TextView = view.findViewById(R.id.name)
        private val numberTv: TextView = view.findViewById(R.id.phone_number)
        private val acceptBtn: Button = view.findViewById(R.id.accept)
        private val declineBtn: Button = view.findViewById(R.id.decline)

        fun bind(guardian: Guardian) {
            nameTv.text = guardian.contact.name
            numberTv.text = guardian.contact.phoneNumber

            // Rows are recycled, so the empty-URL branch cancels any Picasso load still pending
            // for this ImageView; otherwise an earlier guardian's photo could arrive later and
            // replace the default image.
            if (guardian.profileImageUrl.isNotEmpty()) {
                Picasso.get().load(guardian.profileImageUrl).into(photoIv)
            } else {
                Picasso.get().cancelRequest(photoIv)
                photoIv.setImageResource(R.drawable.guardian_profile_image)
            }

            // Both click listeners are replaced on every bind, so a recycled row reports the
            // guardian it shows now and not the one it showed before.
            acceptBtn.setOnClickListener {
                listener.acceptInvitation(guardian)
            }

            declineBtn.setOnClickListener {
                listener.declineInvitation(guardian)
            }
        }
    }
}
