/*
 * Binds phonebook contacts to rows of a sticky-header list, where each row shows the name, a typed
 * number, a photo and a connected state, and a tap passes the contact to the listener. Headers
 * group rows by the name's first character: getHeaderId turns that raw character into an id,
 * onBindHeaderViewHolder shows its upper-cased form, and getPositionForSection finds the first row
 * for an index letter. All three read BaseAdapter's items list and cast each entry to
 * PhonebookContact.
 */
package com.calritia.app.bsafe.modules.screen.contact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.network.entities.PhonebookContact
import com.calritia.app.bsafe.modules.screen.base.BaseAdapter
import com.calritia.app.bsafe.modules.utils.toggleView
import com.jiang.android.lib.adapter.expand.StickyRecyclerHeadersAdapter
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import java.util.Locale

class ContactsAdapter(private val listener: ContactClickListener) : BaseAdapter<ContactsAdapter.ContactViewHolder, PhonebookContact>(), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Views are looked up once per inflated row; bind must reset every field because rows are
     * recycled for other contacts.
     */
    inner class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val state: ImageView = itemView.findViewById(R.id.state)
        private val photo: ImageView = itemView.findViewById(R.id.item_contact_icon)
        private val name: TextView = itemView.findViewById(R.id.item_contact_title)

        private val number: TextView = itemView.findViewById(R.id.item_contact_number)

        private val contactConnected: TextView = itemView.findViewById(R.id.item_connected)

        fun bind(phonebookContact: PhonebookContact) {
            name.text = phonebookContact.name

            // Type 1 is home, 2 is mobile and 3 is work; any other value gives an empty prefix, so
            // the number text then starts with a space.
            val namePrefix: String = when (phonebookContact.type) {
                1 -> itemView.context.resources.getString(R.string.contact_screen_number_home)
                2 -> itemView.context.resources.getString(R.string.contact_screen_number_mobile)
                3 -> itemView.context.resources.getString(R.string.contact_screen_number_work)
                else -> ""
            }

            number.text = "$namePrefix ${phonebookContact.phoneNumber}"

            // Memory caching is skipped, so every bind loads the photo again.
            if (phonebookContact.photo.isNotEmpty()) {
                Picasso
                        .get()
                        .load(phonebookContact.photo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(photo)
            } else {
                // Cancelling stops an earlier load meant for this recycled row from overwriting
                // the placeholder.
                Picasso.get().cancelRequest(photo)
                photo.setImageResource(R.drawable.shape_avatar_camera)
            }

            // The connected label and the state icon are both toggled by the same connected flag.
            contactConnected.toggleView(phonebookContact.connected)
            state.toggleView(phonebookContact.connected)

            // Both branches set a colour, since a recycled row would otherwise keep the previous
            // contact's grey or white.
            if (phonebookContact.connected) {
                name.setTextColor(itemView.context.resources.getColor(R.color.colorGreyContacts))
                number.setTextColor(itemView.context.resources.getColor(R.color.colorGreyContacts))
            } else {
                name.setTextColor(itemView.context.resources.getColor(R.color.colorWhite))
                number.setTextColor(itemView.context.resources.getColor(R.color.colorWhite))
            }

            // The click handler is replaced on each bind, so a recycled row reports its current
            // contact.
            itemView.setOnClickListener {
                listener.onContactClicked(phonebookContact)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContactViewHolder(inflate(parent, R.layout.item_contact))

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(items[position] as PhonebookContact)
    }

    /**
     * Returns the first item whose upper-cased first letter equals section, or -1.
     */
    fun getPositionForSection(section: Char): Int {
        // The first match wins: for names Anna, bob, Ben and section 'B', this returns 1 because
        // "bob" upper-cases to 'B'.
        for (i in 0 until itemCount) {

            val item = items[i] as PhonebookContact

            if (item.name.toUpperCase(Locale.getDefault()).firstOrNull() == section) {
                return i
            }
        }

        return -1
    }

    override fun getHeaderId(position: Int): Long {
        // The id is the code of the unmodified first character, so "adam" (97) and "Anna" (65) get
        // separate headers although both display "A"; an empty name gives -1.
        return (items[position] as PhonebookContact).name.firstOrNull()?.toLong() ?: -1L
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The header holder is anonymous; onBindHeaderViewHolder reaches its text through the
        // layout's first child.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.contact_header, parent, false)

        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Needs contact_header's root to be a LinearLayout whose first child is a TextView; an empty
     * name shows an empty header.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, postition: Int) {
        (holder.itemView as LinearLayout).getChildAt(0).apply {
            (this as TextView).text = (items[postition] as PhonebookContact).name.toUpperCase(Locale.getDefault()).take(1)
        }
    }

    /**
     * Implemented by the screen to react when a contact row is tapped.
     */
    interface ContactClickListener {
        fun onContactClicked(phonebookContact: PhonebookContact)
    }
}
