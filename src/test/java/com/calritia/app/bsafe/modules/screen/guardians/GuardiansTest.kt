/*
 * Robolectric tests of guardian links on the main screen, run against a live test backend that the
 * other phones reach through BackendClient sessions. The helpers above the class find the
 * signed-in number, open a second session of the same account and wait for this install's push
 * token. They also open the guardians drawer, read or click rows by walking view trees, and drain
 * started intents. Changes made over HTTP reach the app only by push, so awaitPushes comes before
 * them, and idleUntil then polls until the list, banner or backend shows the result. Because
 * lastStarted consumes the queue, a test calls it once before an action so the next call returns
 * only that action's intent.
 */
package com.calritia.app.bsafe.modules.screen.guardians

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.repository.factories.GeneralPrefsStorageFactory
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.app.bsafe.modules.utils.LoginUtils
import com.calritia.backend.BackendClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.firebase.messaging.PushDelivery
import io.branch.referral.Branch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// Helpers the main-screen tests share (guardians, contacts, dialog, main).

/** The signed-in user's full number. */
val AppTest.me: String get() = LoginUtils.create(app).preferences.userAccount.fullPhoneNumber

/** The signed-in user on a second connection (same account, own session), as another device. */
fun AppTest.meOverHttp() = BackendClient(AppTest.backend.baseUrl()).apply { login(me, "secret12") }

/** Waits until the start has registered this install's push token, so pushes reach the app. */
fun AppTest.awaitPushes() = idleUntil { AppTest.backend.pushTokens(me).isNotEmpty() }

/** Opens the right drawer with the toolbar's guardians icon; returns the guardians list. */
fun AppTest.openGuardians(main: MainActivity): RecyclerView {
    main.findViewById<View>(R.id.guardians_iv).performClick()
    // The condition is already true, so this call only lets idleUntil do its own settling once
    // before the list is looked up.
    idleUntil { true }
    return main.findViewById(R.id.connectionRecyclerView)
}

/** Texts of a view tree, in layout order (shown or not). */
fun textsOf(v: View): List<String> = when {
    // Blank texts are dropped, so empty labels never appear; an EditText or Button counts here
    // too, since both are TextViews.
    v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
    // Children are visited depth first in index order, so the result follows the view hierarchy,
    // whatever each view's visibility or scroll position.
    v is ViewGroup -> (0 until v.childCount).flatMap { textsOf(v.getChildAt(it)) }
    else -> emptyList()
}

/** Clicks the row of a list (in [root]) that shows [text]. */
fun clickRow(root: View, text: String) {
    // Depth-first search for the first TextView whose text contains text as a substring, so a
    // shorter number that is part of a longer one can match another row.
    fun find(v: View): View? = when {
        v is TextView && v.text.toString().contains(text) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    // Fails with the missing text named when no TextView matches.
    var row = checkNotNull(find(root)) { "no row \"$text\"" }
    // Climbs from the matched text to the direct child of the RecyclerView, which is the row whose
    // click the list handles; a match outside any RecyclerView ends in a failed cast once the
    // parent is no longer a View.
    while (row.parent !is RecyclerView) row = row.parent as View
    row.performClick()
}

/** Clicks a row of the guardian popup (shown by a click on a guardian's row). */
fun AppTest.clickInPopup(list: RecyclerView, guardianPhone: String, item: Int) {
    // A click on the guardian's row opens the popup as a dialog.
    clickRow(list, guardianPhone)
    idleUntil { true }
    // The item is found by its string inside the newest dialog's window; window!! throws if that
    // dialog has none.
    clickRow(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(item))
    idleUntil { true }
}

/** Drains the started activities; returns the last one. */
fun lastStarted(activity: android.app.Activity): Intent? {
    var last: Intent? = null
    // Each nextStartedActivity call removes one intent, and the loop stops at the first null and
    // returns the intent before it. With three queued, the third is returned and the queue is left
    // empty; with none queued, the result is null.
    while (true) last = shadowOf(activity).nextStartedActivity ?: return last
}

/**
 * Null while no invitation banner is added, and null again once accepting or declining has removed
 * it.
 */
fun bannerOf(activity: FragmentActivity): Fragment? =
    activity.supportFragmentManager.findFragmentByTag("GuardianInvitationFragment")

/**
 * A signed-in main screen whose user invited the second phone, which accepted: the app hears it
 * by push (ACCEPTED_GUARDIAN, CHANGED_GUARDIANS) and its list shows the guardian.
 */
fun AppTest.mainWithGuardian(second: BackendClient = secondPhone()): Pair<MainActivity, RecyclerView> {
    val main = signedInMain()
    // The token must be registered first, or the pushes caused by the next two calls would not
    // reach the app.
    awaitPushes()
    // The user's side sends the request as PENDING and the second phone answers ACCEPTED, which
    // brings the pushes named above.
    meOverHttp().guardian(second.phone(), "Second", "PENDING")
    second.guardian(me, "Me", "ACCEPTED")
    val list = openGuardians(main)
    // Returns only once the guardian's number shows in the list.
    idleUntil { second.phone() in textsOf(list) }
    return main to list
}

/**
 * The qualifiers give every test here a 400 by 1000 dp screen.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1000dp")
class GuardiansTest : AppTest() {

    @Test
    fun theListShowsTheSectionsAndAGuardianCanBeCalledAndLocated() {
        // Granted before the start; the call check below expects an ACTION_CALL intent.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val second = secondPhone()
        // The position is posted before the app starts, so the map opened later has 59.33, 18.07
        // to center on.
        second.postPosition(59.33, 18.07)
        val main = signedInMain()
        awaitPushes()
        val asker = secondPhone("Asker")
        // A pending request sent to this user fills the incoming section.
        asker.guardian(me, "Me", "PENDING")
        // A fresh number that this user invites and that never answers belongs in the sent
        // section.
        val invited = fullNumber(newNationalNumber())
        meOverHttp().guardian(invited, "Invited", "PENDING")
        // Invited and then accepted, the second phone is the entry in the guardians section.
        meOverHttp().guardian(second.phone(), "Second", "PENDING")
        second.guardian(me, "Me", "ACCEPTED")
        val list = openGuardians(main)
        idleUntil { second.phone() in textsOf(list) }
        val texts = textsOf(list)
        // Maps each expected heading and number to its index in the texts; indexOf yields -1 for
        // any that is missing.
        val order = listOf(app.getString(R.string.connections_incoming_title), asker.phone(),
            app.getString(R.string.connections_section_title), second.phone(),
            app.getString(R.string.connections_sent_title), invited).map { texts.indexOf(it) }
        // All indexes present and in rising order means incoming, guardians and sent appear in
        // that order, each heading before its entry.
        assertTrue("$texts", order.all { it >= 0 } && order == order.sorted())

        // Drains the intents started so far, so the call intent is the last one.
        lastStarted(main)
        clickInPopup(list, second.phone(), R.string.connections_popup_call)
        val call = lastStarted(main)!!
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:${second.phone()}", call.dataString)

        // the map polls its guardians' positions once a minute
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // With the minute's poll passed, the view-location item opens a map of the guardian.
        clickInPopup(list, second.phone(), R.string.connections_popup_view_location)
        var map: GoogleMap? = null
        // The map fragment sits inside nested child fragment managers, so every fragment is
        // searched through allFragments and the first SupportMapFragment is taken.
        main.supportFragmentManager.fragments.flatMap { allFragments(it) }
            .filterIsInstance<SupportMapFragment>().first().getMapAsync { map = it }
        // The callback fills map asynchronously; the wait ends when the camera centers on the
        // posted latitude.
        idleUntil { map?.cameraPosition?.target?.latitude == 59.33 }
        assertEquals(18.07, map!!.cameraPosition.target.longitude, 1e-9)
    }

    /**
     * Returns f followed by all its descendants, depth first.
     */
    private fun allFragments(f: Fragment): List<Fragment> =
        listOf(f) + f.childFragmentManager.fragments.flatMap { allFragments(it) }

    @Test
    fun sendSmsBuildsABranchLinkAndAnSmsIntent() {
        val second = secondPhone()
        val (main, list) = mainWithGuardian(second)
        val phone = second.phone()
        lastStarted(main)
        clickInPopup(list, phone, R.string.connections_popup_sms)
        // The SMS intent starts only after the link is built, so this waits; peek leaves the
        // intent in the queue for lastStarted.
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val sms = lastStarted(main)!!
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:$phone", sms.dataString)
        val body = sms.getStringExtra("sms_body")!!
        // The body must be the edit_sms_text_message string, a space, then a link starting with
        // the Branch prefix; the body itself serves as the failure message.
        assertTrue(body, body.startsWith(app.getString(R.string.edit_sms_text_message) + " " + Branch.LINK_PREFIX))
    }

    @Test
    fun resendingAnInvitationTextsTheInviteeALinkCarryingTheInviteesNumber() {
        val national = newNationalNumber()
        // The account and the pending invitation exist before the app starts, so the first load
        // already lists the invitee.
        storedAccount()
        meOverHttp().guardian(fullNumber(national), "Invited", "PENDING")
        // Marks the notice as acknowledged, so the start goes straight to the main screen without
        // the OK step that other tests take.
        GeneralPrefsStorageFactory.build(app).voiceActivationRemoveAcknowledged = true
        val main = startUpInto(MainActivity::class.java)
        val list = openGuardians(main)
        idleUntil { fullNumber(national) in textsOf(list) }
        lastStarted(main)
        clickInPopup(list, fullNumber(national), R.string.connections_popup_resend)
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        // The popup has closed by the time the SMS intent starts.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        val sms = lastStarted(main)!!
        assertEquals("smsto:${fullNumber(national)}", sms.dataString)

        var params: org.json.JSONObject? = null
        // The link is the body's last space-separated word; a Branch session opened with it hands
        // the link's data to the callback.
        Branch.sessionBuilder(main).withData(android.net.Uri.parse(sms.getStringExtra("sms_body")!!.substringAfterLast(' ')))
            .withCallback(Branch.BranchReferralInitListener { p, _ -> params = p }).init()
        idleUntil { params != null }
        // The invitee's number travels as its national part and its country code separately, with
        // this user as the referrer.
        assertEquals(national, params!!.getString("invited_users_phone_number"))
        assertEquals("46", params!!.getString("invited_users_country_code"))
        assertEquals(me, params!!.getString("referrer_phone"))
    }

    @Test
    fun anInvitationPushShowsTheBannerAndAcceptingLinksBothSides() {
        val main = signedInMain()
        // Needed before the request below, whose push shows the banner.
        awaitPushes()
        val second = secondPhone()
        second.guardian(me, "Me", "PENDING")
        idleUntil { bannerOf(main)?.view != null }
        val banner = bannerOf(main)!!.requireView()
        // The banner's first text names the requester's number in brackets.
        assertTrue(textsOf(banner).first().contains("(${second.phone()}) would like"))
        val notifications = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The same push also posts exactly one notification.
        assertEquals(1, shadowOf(notifications).allNotifications.size)

        banner.findViewById<View>(R.id.accept).performClick()
        // Accepting removes the banner and marks the link ACCEPTED on both sides, and the
        // requester gets an ACCEPTED_GUARDIAN push.
        idleUntil { bannerOf(main) == null && backend.guardianStatuses(me)[second.phone()] == "ACCEPTED" }
        assertEquals("ACCEPTED", backend.guardianStatuses(second.phone())[me])
        assertTrue(backend.pushesFor(second.phone()).any { it["gcmType"] == "ACCEPTED_GUARDIAN" })
        val list = openGuardians(main)
        idleUntil { second.phone() in textsOf(list) }
    }

    @Test
    fun decliningTheBannerRejectsTheRequest() {
        val main = signedInMain()
        awaitPushes()
        val second = secondPhone()
        second.guardian(me, "Me", "PENDING")
        idleUntil { bannerOf(main)?.view != null }
        bannerOf(main)!!.requireView().findViewById<View>(R.id.dismiss).performClick()
        // Declining sets the requester's side to REJECTED and leaves no entry at all on this
        // user's side.
        idleUntil { bannerOf(main) == null && backend.guardianStatuses(second.phone())[me] == "REJECTED" }
        assertNull(backend.guardianStatuses(me)[second.phone()])
        assertTrue(backend.pushesFor(second.phone()).any { it["gcmType"] == "REJECTED_GUARDIAN" })
    }

    @Test
    fun deleteRemovesTheLinkOnBothSides() {
        val second = secondPhone()
        val (main, list) = mainWithGuardian(second)
        clickInPopup(list, second.phone(), R.string.connections_popup_delete)
        // Deleting empties both sides and removes the row; the other phone is told with a
        // REJECTED_GUARDIAN push, the same type that a declined request sends.
        idleUntil { backend.guardianStatuses(me).isEmpty() && second.phone() !in textsOf(list) }
        assertTrue(backend.guardianStatuses(second.phone()).isEmpty())
        assertTrue(backend.pushesFor(second.phone()).any { it["gcmType"] == "REJECTED_GUARDIAN" })
    }

    @Test
    fun aTypeWithoutItsOwnCaseAndAnUnknownTypeAreIgnored() {
        val main = signedInMain()
        // Delivered straight to the app with no backend involved; INFO_MESSAGE must post no
        // notification and show no banner.
        PushDelivery.deliver(app, mapOf("gcmType" to "INFO_MESSAGE", "header" to "h", "text" to "t"))
        idleUntil { true }
        val notifications = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        assertNull(bannerOf(main))

        // An unknown type must be ignored too; one idle of the main looper runs whatever the
        // delivery queued.
        PushDelivery.deliver(app, mapOf("gcmType" to "NO_SUCH_TYPE"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }
}
