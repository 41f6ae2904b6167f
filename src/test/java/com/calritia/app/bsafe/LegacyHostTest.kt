/*
 * Exercises what the application object starts by itself: the location reporter and the user
 * status checker are taken from the service start intents it queued, and the profile picture
 * worker and the app's own contact are driven through the app. olderSignIn creates a user on the
 * backend replacement and signs in through PreferenceUtils and LoginRemoteClient. The location
 * test needs it before starting its service, and the status test needs it between its two
 * requests. Client sends Messenger requests carrying replyTo and collects the replies on the main
 * looper. Contacts is an in-memory provider registered under ContactsContract.AUTHORITY so the
 * app's resolver queries and inserts reach it.
 */
package com.calritia.app.bsafe

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.domain.UserAccount
import com.calritia.app.bsafe.domain.UserAccountStatus
import com.calritia.app.bsafe.remote.clients.LoginRemoteClient
import com.calritia.app.bsafe.services.LocationReporterService
import com.calritia.app.bsafe.services.UserStatusCheckerService
import com.calritia.app.bsafe.util.PreferenceUtils
import com.calritia.app.bsafe.util.ProfilePicUtils
import com.calritia.backend.BackendClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What AppBsafe starts on its own (the older services, the phone book picture worker and the
 * app's own contact), each run as the start runs it.
 */
@RunWith(AndroidJUnit4::class)
class LegacyHostTest : AppTest() {

    /**
     * A getter, so the object graph is read from the app on each access.
     */
    private val graph get() = app.objectGraph

    /**
     * Signs in as the older screens do (BackgroundTaskFragment's login): the account is stored in
     * PreferenceUtils, LoginRemoteClient logs in, the server's account is stored. Returns the
     * full number.
     */
    private fun olderSignIn(): String {
        // Each call yields a fresh national number, so repeated sign-ins in one JVM do not collide
        // on the backend.
        val national = newNationalNumber()
        // "46" is the country code that the stored account repeats below.
        BackendClient(backend.baseUrl()).signUp("46", national, "secret12", "Old", "User")
        val preferences = graph.get(PreferenceUtils::class.java)
        // The first store holds the typed password, which LoginRemoteClient then reads back
        // through preferences.userAccount.
        preferences.storeUserCredentials(UserAccount().apply {
            firstName = "Old"; lastName = "User"; countryCode = "46"; phoneNumber = national
            fullPhoneNumber = fullNumber(national); password = "secret12"
            // The email is copied from the backend's record of the full number so the stored
            // account matches the server's.
            email = backend.findUser(fullNumber(national))["email"].toString()
            accountType = UserAccount.AccountType.FREEMIUM
        })
        // The account is read back from preferences, so authenticate sees what was stored rather
        // than the object built here.
        val account = preferences.userAccount
        // The check right after this call turns a failed login into an immediate test failure
        // instead of a later timeout.
        val result = graph.get(LoginRemoteClient::class.java).authenticate(account)
        assertTrue(result.isAuthenticated)
        // The password is set again on the returned account before it replaces the stored one, so
        // later logins through preferences still have it.
        preferences.storeUserCredentials(result.userAccount.apply { password = "secret12" })
        return fullNumber(national)
    }

    /** A client bound to a Messenger service, as the older controllers bind: it registers first. */
    private class Client {
        /**
         * Message.obtain(it) copies each reply, because the looper recycles a message once its
         * handler returns.
         */
        val received = mutableListOf<Message>()
        /**
         * Returning true marks each message handled. Replies arrive only when the test idles the
         * main looper, which idleUntil does.
         */
        val messenger = Messenger(Handler(Looper.getMainLooper()) { received += Message.obtain(it); true })
        /**
         * replyTo tells the service where to send its answers to this request.
         */
        fun send(service: Messenger, what: Int) =
            service.send(Message.obtain(null, what).also { it.replyTo = messenger })
    }

    /** The intent AppBsafe started [type] with. */
    private fun startedByTheApp(type: Class<*>): Intent =
        generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == type.name }

    /**
     * Needs a signed-in user, so the posted position can be looked up by that user's phone.
     */
    @Test
    fun locationReporterPostsTheFixForTheSignedInUser() {
        // Sign-in comes first so the service finds an account when it reports.
        val phone = olderSignIn()
        // Without the granted fine location permission the service cannot request updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Only the network provider is enabled, and the simulated fix comes from it.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // nextStartedService removes each intent it returns, so the intent found here is consumed.
        val started = startedByTheApp(LocationReporterService::class.java)
        // startCommand(0, 1) passes no flags and start id 1.
        val controller = Robolectric.buildService(LocationReporterService::class.java, started).create().startCommand(0, 1)
        // Idling lets the service's start work, such as its location request, run before a fix
        // arrives.
        shadowOf(Looper.getMainLooper()).idle()
        // The time is set to now so the fix is current when it is delivered.
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 59.33; longitude = 18.06; accuracy = 12f; time = System.currentTimeMillis()
        }
        locations.simulateLocation(fix)
        // The wait ends once the service has kept the fix, so the post request below has a
        // position to send.
        idleUntil { controller.get().lastLocation != null }

        // PositionServiceController's bind: register, then "post location once"
        val client = Client()
        // The service's own binder is wrapped directly instead of going through bindService.
        val service = Messenger(controller.get().onBind(started))
        client.send(service, 200)
        client.send(service, 2)
        // The backend is checked only after the success reply, so the post has completed.
        idleUntil { client.received.any { it.what == LocationReporterService.MSG_POSITION_SUCCESS } }
        val position = backend.lastPosition(phone)!!
        // A tolerance of 1e-6 allows for the coordinates being carried as doubles through JSON.
        assertEquals(59.33, (position["latitude"] as Number).toDouble(), 1e-6)
        assertEquals(18.06, (position["longitude"] as Number).toDouble(), 1e-6)
        // Destroying the controller stops the service so it does not keep reporting into later
        // tests.
        controller.destroy()
    }

    /**
     * No account exists at first, so the same client sees two different replies across the test.
     */
    @Test
    fun userStatusCheckerTellsItsClientsTheStatusOnceSignedIn() {
        // The start intent is taken from the application object's own queued starts.
        val started = startedByTheApp(UserStatusCheckerService::class.java)
        // Like the location reporter, the service is created and started before any client talks
        // to it.
        val controller = Robolectric.buildService(UserStatusCheckerService::class.java, started).create().startCommand(0, 1)
        val client = Client()
        val service = Messenger(controller.get().onBind(started))
        client.send(service, 200)
        // a fresh start: no account yet, so the check asks the clients to sign in
        client.send(service, 2)
        // Reply code 203 has to arrive before the user signs in.
        idleUntil { client.received.any { it.what == 203 } }

        // Signing in between the requests changes only what is stored, and the service reads it on
        // the next check.
        olderSignIn()
        client.send(service, 2)
        // Reply code 205 has to follow once an account is stored.
        idleUntil { client.received.any { it.what == 205 } }
        // last picks the newest reply with that code, and its obj carries the UserAccountStatus.
        val status = client.received.last { it.what == 205 }.obj as UserAccountStatus
        // olderSignIn stores a FREEMIUM account, which the reported status must repeat.
        assertEquals(UserAccount.AccountType.FREEMIUM, status.accountType)
        controller.destroy()
    }

    /**
     * The worker reads the phone book through the Contacts provider below.
     */
    @Test
    fun profilePicWorkerHandsOnThePhoneBookPictures() {
        // create(ContactsContract.AUTHORITY) registers the provider under the contacts authority,
        // so the worker's queries reach it.
        val contacts = Robolectric.buildContentProvider(Contacts::class.java).create(ContactsContract.AUTHORITY).get()
        // a number too long for any plan is read as none, not a crash of the worker
        contacts.add("Code", "12345678901234567890")
        contacts.add("Anna", "+46701234567")
        // The wait that follows shows the call returns before the map is filled.
        app.profilePicWorker.generatePhotoDataList()
        val pictures = graph.get(ProfilePicUtils::class.java)
        // The map is keyed by the number exactly as the provider returns it.
        idleUntil { pictures.getPhotoDataFromAllContactsMap("+46701234567") != null }
        assertEquals("+46701234567", pictures.getPhotoDataFromAllContactsMap("+46701234567").phoneNumber)
    }

    /**
     * Two writes in a row must leave one contact behind.
     */
    @Test
    fun theAppsOwnContactIsWrittenOnce() {
        // the start's own try has ended (this host has no contacts provider, so it wrote nothing)
        idleUntil { Thread.getAllStackTraces().keys.none { t -> t.stackTrace.any { it.className.startsWith("${AppBsafe::class.java.name}$") } } }
        // The provider is registered only after the start's thread has ended, so nothing written
        // at start-up lands here.
        val contacts = Robolectric.buildContentProvider(Contacts::class.java).create(ContactsContract.AUTHORITY).get()
        // The first call writes the contact, and its result is not checked.
        app.phonebookRepo.createbSafeContact(app.resources)
        // The second call must return an empty result.
        assertTrue(app.phonebookRepo.createbSafeContact(app.resources).isEmpty())
        // rawContacts counts inserts into RawContacts.CONTENT_URI, so 1 means the second call
        // inserted none.
        assertEquals(1, contacts.rawContacts)
        // numbers() keeps insertion order, so the four phone rows must have been written in this
        // order.
        assertEquals(listOf("55555", "+447700900000", "+4700000000", "+46700000000"), contacts.numbers())
        // The name row is matched by its mimetype and the app_name string.
        assertNotNull(contacts.rows.find { it[ContactsContract.Data.MIMETYPE] == StructuredName.CONTENT_ITEM_TYPE && it[StructuredName.DISPLAY_NAME] == app.getString(R.string.app_name) })
    }

    /**
     * The phone's contacts provider, which Robolectric lacks: raw contacts and data rows in memory,
     * read through the phone table and the number lookup.
     */
    class Contacts : ContentProvider() {
        /**
         * Each row maps column names to values, from add or from an inserted ContentValues.
         */
        val rows = mutableListOf<Map<String, Any?>>()
        /**
         * Shared by add and raw contact inserts as the next raw contact id.
         */
        var rawContacts = 0

        /**
         * Adds one raw contact as two data rows under the same id: a name row and a phone row.
         */
        fun add(name: String, number: String) {
            // Pre-increment makes the first id 1, matching the count after one contact.
            val raw = ++rawContacts
            rows += mapOf(ContactsContract.Data.RAW_CONTACT_ID to raw.toLong(), ContactsContract.Data.MIMETYPE to StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME to name)
            rows += mapOf(ContactsContract.Data.RAW_CONTACT_ID to raw.toLong(), ContactsContract.Data.MIMETYPE to Phone.CONTENT_ITEM_TYPE, Phone.NUMBER to number)
        }

        /**
         * Numbers come back in insertion order, one per phone row.
         */
        fun numbers() = phones().map { it[Phone.NUMBER] }

        private fun phones() = rows.filter { it[ContactsContract.Data.MIMETYPE] == Phone.CONTENT_ITEM_TYPE }

        override fun onCreate() = true

        /**
         * A raw contact insert stores no row and returns only a new id. Any other insert stores
         * its values as a row and returns the row count as id, so a third stored row gets id 3.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            if (uri == ContactsContract.RawContacts.CONTENT_URI) {
                return ContentUris.withAppendedId(uri, (++rawContacts).toLong())
            }
            // `values.get` keeps each value's boxed type, such as Long or String.
            rows += values!!.keySet().associateWith { values.get(it) }
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }

        /**
         * Selection, arguments and sort order are ignored.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // A phone lookup URI has "phone_lookup" as its first path segment.
            val lookup = uri.pathSegments.firstOrNull() == "phone_lookup"
            // A lookup returns only phone rows whose number equals the last path segment exactly,
            // with no normalization. Any other URI returns every phone row.
            val found = phones().filter { !lookup || it[Phone.NUMBER] == uri.lastPathSegment }
            // The cursor's columns are exactly the requested projection.
            val cursor = MatrixCursor(projection)
            for (row in found) {
                // Each requested column is filled from the row in projection order.
                cursor.addRow(projection!!.map { column ->
                    when (column) {
                        // _ID and CONTACT_ID both answer with the raw contact id, and unknown
                        // columns get null.
                        ContactsContract.PhoneLookup._ID, Phone.CONTACT_ID -> row[ContactsContract.Data.RAW_CONTACT_ID]
                        ContactsContract.PhoneLookup.NUMBER, Phone.NUMBER -> row[Phone.NUMBER]
                        else -> null
                    }
                })
            }
            // An empty cursor, not null, comes back when nothing matches.
            return cursor
        }

        /**
         * getType, delete and update do nothing, and the last two report 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
