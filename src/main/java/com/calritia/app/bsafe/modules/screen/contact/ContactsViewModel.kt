/*
 * Reads the device phonebook through a ContentResolver and turns each phone number of each contact
 * into a PhonebookContact, flagging numbers that match a stored guardian. getContacts runs the
 * queries on the IO dispatcher, keeps the full result in allContacts and posts it to contacts.
 * filterContacts narrows that stored list by name and posts the result to the same LiveData. Until
 * a load has finished, a filter finds no stored list and posts an empty one. Read failures and an
 * empty phonebook are posted to _genericErrorMessage instead of being thrown.
 */
package com.calritia.app.bsafe.modules.screen.contact

import android.content.ContentResolver
import android.database.Cursor
import android.provider.ContactsContract
import android.text.Editable
import android.widget.Filter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.app.bsafe.modules.network.entities.PhonebookContact
import com.calritia.app.bsafe.modules.repository.GuardianRepository
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

class ContactsViewModel(
        private val prefsStorage: PrefsStorage,
        private val guardianRepository: GuardianRepository
) : BaseViewModel() {

    /**
     * Full, unfiltered result of the last load, null until one finishes; filtering always starts
     * from this list, not from the list currently shown, so successive filters do not narrow each
     * other.
     */
    private var allContacts: ArrayList<PhonebookContact>? = null
    /**
     * Held while the loaded list is stored and posted, so both steps happen together.
     */
    private val allContactsMutex = Mutex()

    /**
     * Written by both loading and filtering; whichever posts last decides what is shown.
     */
    val contacts = MutableLiveData<List<PhonebookContact>>()

    fun getContacts(resolver: ContentResolver) {
        Timber.d("CONTACTS_VIEW_MODEL: GET_CONTACTS_START")
        viewModelScope.launch {
            Timber.d("CONTACTS_VIEW_MODEL: GET_CONTACTS_START")
            withContext(Dispatchers.IO) {
                // Sorting by display name keeps the entries alphabetical and keeps each contact's
                // numbers next to each other.
                val cur: Cursor? = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                        null, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC ")
                // With no cursor the error is posted and the null-safe calls below skip
                // everything, so contacts keeps its previous value.
                if (cur == null) {
                    Timber.d("CONTACTS_VIEW_MODEL: Reading phonebook contacts error")
                    _genericErrorMessage.postValue(Exception("Reading phonebook contacts error"))
                }
                cur?.apply {
                    // An empty phonebook is reported as an error and nothing is posted to
                    // contacts.
                    if (count <= 0) {
                        Timber.d("CONTACTS_VIEW_MODEL: Phonebook contacts list is empty")
                        _genericErrorMessage.postValue(Exception("Phonebook contacts list is empty"))
                    } else {
                        val contacts = arrayListOf<PhonebookContact>()
                        while (moveToNext()) {
                            val id = getString(getColumnIndex(ContactsContract.Contacts._ID))
                            val name = getString(getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                            val photoUri = getString(getColumnIndex(ContactsContract.Contacts.PHOTO_URI))
                            val hasPhoneNumber = getString(getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                            // HAS_PHONE_NUMBER is compared as a number; contacts with none get no
                            // entry at all.
                            if (hasPhoneNumber.toInt() > 0) {
                                // A separate query per contact fetches only the rows whose
                                // CONTACT_ID equals this contact's id.
                                val phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(id), null)
                                if (phoneCursor == null) {
                                    _genericErrorMessage.postValue(Exception("Reading phone number from contact $name error"))
                                }
                                phoneCursor?.apply {

                                    // a contact can have several numbers; each one becomes its own entry
                                    while (moveToNext()) {
                                        val phoneNumber = getString(getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                        val type = getInt(getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))
                                        Timber.d("*** Count " + prefsStorage.guardians.size)
                                        // Only spaces are removed before comparing, so "+1 555
                                        // 0100" matches a guardian stored as "+15550100", but
                                        // "555-0100" does not match "5550100".
                                        val hasContact = prefsStorage.guardians.asIterable().find {
                                            Timber.d("*** hasContact")
                                            it.contact.phoneNumber == phoneNumber.replace(" ", "")
                                        } != null
                                        // A missing name or photo becomes an empty string, and the
                                        // guardian flag is set only when the number is present and
                                        // matched.
                                        contacts.add(PhonebookContact(id, type, name ?: "", photoUri ?: "", phoneNumber != null && hasContact, phoneNumber))
                                    }
                                }
                                // Closed per contact, inside the outer loop, so a cursor is not
                                // left open for each contact.
                                phoneCursor?.close()
                            }
                        }
                        Timber.d("CONTACTS_VIEW_MODEL: GET_CONTACTS_RESULT: %s", contacts.toString())
                        allContactsMutex.withLock {
                            allContacts = contacts
                            this@ContactsViewModel.contacts.postValue(contacts)
                        }
                    }
                }
                cur?.close()
            }
        }
    }

    /**
     * A new Filter is built per call; filter() runs performFiltering on a worker thread and hands
     * the result to publishResults afterwards.
     */
    fun filterContacts(it: Editable?) {
        Timber.d("CONTACTS_VIEW_MODEL: FILTER_CONTACTS_INPUT: %s", it.toString())
        object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val searchQuery = constraint.toString()
                return FilterResults().apply {
                    values = if (searchQuery.isEmpty()) {
                        // An empty query returns the stored list itself, not a copy.
                        allContacts ?: arrayListOf()
                    } else {
                        ArrayList<PhonebookContact>().apply {
                            allContacts?.forEach {
                                // Case-insensitive substring match on the name, so "an" keeps
                                // "Anna" and "Joan".
                                if (it.name.toLowerCase().contains(searchQuery.toLowerCase()) ||
                                        it.name.contains(constraint)) {
                                    this.add(it)
                                }
                            }
                        }
                    }
                }
            }

            override fun publishResults(constraint: CharSequence, filterResults: FilterResults) {
                Timber.d("CONTACTS_VIEW_MODEL: FILTER_CONTACTS_RESULT: %s", filterResults.values.toString())
                // The cast holds because both branches above produce an ArrayList.
                contacts.postValue(filterResults.values as ArrayList<PhonebookContact>)
            }
        }.filter(it)
    }
}
