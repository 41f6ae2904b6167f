/*
 * Tests adding a guardian from the phone book. PhoneBook is a content provider registered under
 * the contacts authority. It answers contact queries with one contact and phone queries with one
 * mobile number, both read from companion fields the test sets first. ContactsTest signs in, goes
 * from the guardians list to the contact list and picks the contact. It then checks the backend
 * invitation, the list's sent section and the local database row. It also checks that a second
 * pick neither duplicates the listed guardian nor adds a backend invitation.
 */
package com.calritia.app.bsafe.modules.screen.contact

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.database.BsafeDatabase
import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.calritia.app.bsafe.modules.screen.guardians.clickRow
import com.calritia.app.bsafe.modules.screen.guardians.me
import com.calritia.app.bsafe.modules.screen.guardians.openGuardians
import com.calritia.app.bsafe.modules.screen.guardians.textsOf
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The phone book: one contact with one mobile number. */
class PhoneBook : ContentProvider() {
    /**
     * Static so the test can set the contact before Robolectric instantiates the provider, and
     * every query reads the current values.
     */
    companion object {
        var name = ""
        var number = ""
    }

    override fun onCreate() = true

    /**
     * Any URI whose first path segment is "contacts" gets one contact with id 1 and
     * HAS_PHONE_NUMBER 1. Every other URI, such as a phone-data query, gets one mobile number row.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        if (uri.pathSegments.first() == "contacts") {
            MatrixCursor(arrayOf(Contacts._ID, Contacts.DISPLAY_NAME, Contacts.PHOTO_URI, Contacts.HAS_PHONE_NUMBER))
                .apply { addRow(arrayOf(1, name, null, 1)) }
        } else {
            MatrixCursor(arrayOf(Phone.NUMBER, Phone.TYPE)).apply { addRow(arrayOf(number, Phone.TYPE_MOBILE)) }
        }

    /**
     * Writes and type lookups are not needed by the flow, so they return null or zero rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}

/**
 * The qualifiers give every test here a 400 by 1000 dp screen.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1000dp")
class ContactsTest : AppTest() {

    /** From the guardians list's add row to the contact list; returns that list. */
    private fun pickContacts(main: MainActivity): RecyclerView {
        // Taps the guardians list row titled with the add-connection text, then waits until the
        // contact list shows the phone-book name.
        clickRow(openGuardians(main), app.getString(R.string.add_connection))
        idleUntil { currentDestination(main) == "contactsFragment" }
        val contacts = main.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { PhoneBook.name in textsOf(contacts) }
        return contacts
    }

    @Test
    fun aPickedContactIsStoredInvitedAndListedAsSentButOnlyOnce() {
        val national = newNationalNumber()
        PhoneBook.name = "Anna Contact"
        // The phone-book number is written with spaces, as in "+46 70 1234567" for a national
        // "701234567". The local row is later looked up by this formatted string, while the
        // backend and list use the full number.
        PhoneBook.number = "+46 ${national.substring(0, 2)} ${national.substring(2)}"
        // Registers PhoneBook under ContactsContract.AUTHORITY, so the app's contact queries reach
        // it.
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val main = signedInMain()

        clickRow(pickContacts(main), PhoneBook.name)
        // Picking the contact invites it: the backend records the full number as a pending
        // guardian.
        idleUntil { backend.guardianStatuses(me)[fullNumber(national)] == "PENDING" }
        val list = main.findViewById<RecyclerView>(R.id.connectionRecyclerView)
        idleUntil { fullNumber(national) in textsOf(list) }
        val texts = textsOf(list)
        // The number appears after the sent section's title, so it is listed among sent
        // invitations.
        assertTrue("$texts", texts.indexOf(app.getString(R.string.connections_sent_title)) < texts.indexOf(fullNumber(national)))
        val stored = runBlocking { BsafeDatabase.getInstance(app).guardianContactsDao().getByPhone(PhoneBook.number) }
        assertEquals(StatusType.PENDING.status, stored.protectorStatus)

        // the number is now a guardian: the contact list marks it, and picking it again adds no
        // second invitation
        val contacts = pickContacts(main)
        // findViewById returns the first matching row view, the only contact, whose connected
        // marker is now visible.
        assertEquals(View.VISIBLE, contacts.findViewById<View>(R.id.item_connected).visibility)
        clickRow(contacts, PhoneBook.name)
        val dao = BsafeDatabase.getInstance(app).guardianContactsDao()
        // The second pick stores another local row for the same number, so two rows are awaited
        // before the list is checked.
        idleUntil { runBlocking { dao.getAllGuardians() }.count { it.phoneNumber == PhoneBook.number } == 2 && fullNumber(national) in textsOf(list) }
        assertEquals(1, textsOf(list).count { it == fullNumber(national) })
        // Still one guardian on the backend, so the second pick sent no new invitation.
        assertEquals(1, backend.guardianStatuses(me).size)
    }
}
