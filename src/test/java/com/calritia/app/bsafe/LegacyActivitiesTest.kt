/*
 * Robolectric tests that open each older activity by an explicit intent and check one view it
 * reads, then drive the sliding main screen's guardian menu, its progress dialog and a recreation.
 * Every test calls serveBinds before it builds an activity. Binds made while an activity is set up
 * then find the binders already registered. The screens table pairs each activity class with a
 * view id and an intent initializer. View.NO_ID switches the check from that view to a visible OK
 * text.
 */
package com.calritia.app.bsafe

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.activites.MyPlansActivity_
import com.calritia.app.bsafe.activites.premiumflow.BraintreeActivity_
import com.calritia.app.bsafe.activites.premiumflow.ConfirmIdentityActivity_
import com.calritia.app.bsafe.activites.premiumflow.CreatePremiumActivity_
import com.calritia.app.bsafe.activites.wizard.LoginTourActivity_
import com.calritia.app.bsafe.activites.wizard.NumberNotUniqueActivity
import com.calritia.app.bsafe.activities.AddFriendsActivity_
import com.calritia.app.bsafe.activities.EnterPasswordActivity
import com.calritia.app.bsafe.activities.RequestFriendActivity_
import com.calritia.app.bsafe.domain.Address
import com.calritia.app.bsafe.domain.history.HistoryItem
import com.calritia.app.bsafe.menu.SlidingMainActivity
import com.calritia.app.bsafe.services.LocationReporterService
import com.calritia.app.bsafe.services.TimerTickService
import com.calritia.app.bsafe.services.UserStatusCheckerService
import com.calritia.app.bsafe.ui.WebViewActivity
import com.calritia.app.bsafe.ui.settings.PinCodeOptionsActivity
import com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The older versions' screens: not reachable from the current ones, each opens on its own. */
@RunWith(AndroidJUnit4::class)
class LegacyActivitiesTest : AppTest() {

    /** Robolectric runs no bound service by itself: the older controllers' binds get the services' own binders. */
    private fun serveBinds(vararg types: Class<out Service>) {
        // Each service is created but never started or destroyed. Only its onBind result is kept.
        for (type in types) {
            // The registration applies to a bind made with an intent matching this one, which
            // names the app and the service class.
            val intent = Intent(app, type)
            // create() runs the service's onCreate before onBind is asked, so the binder comes
            // from a set-up instance.
            val service = Robolectric.buildService(type, intent).create().get()
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, type), service.onBind(intent))
        }
    }

    /**
     * Opens the screens one after another in the same test, so they all share the same registered
     * binders and backend.
     */
    @Test
    fun eachOlderActivityOpensFromAnExplicitIntent() {
        // The same three services are served in every test of this class.
        serveBinds(LocationReporterService::class.java, UserStatusCheckerService::class.java, TimerTickService::class.java)
        // a history row as HistoryActivity hands it to the details screen
        val historyItem = HistoryItem.parseHistoryJsonList("""{"clientHistoryItems":[{"clientHistoryItemTypeString":"I_AM_HERE",
            "startDateTimeString":"2024-05-01T10:00+0200","traceUrl":"","guardians":[],"coordinates":[]}]}""")[0]

        // each screen with one view its code reads
        val screens: List<Triple<Class<out Activity>, Int, Intent.() -> Unit>> = listOf(
            Triple(ForgotPasswordActivity::class.java, R.id.forgot_password_submit_btn, {}),
            Triple(HistoryActivity::class.java, R.id.history_empty_tv, {}),
            Triple(HistoryDetailsActivity::class.java, R.id.history_details_layout, { putExtra("com.calritia.bsafe_HISTORY_ITEM", historyItem) }),
            Triple(ChangePasswordActivity::class.java, R.id.change_password_password_et, {}),
            Triple(FakeCallActivity::class.java, R.id.fragment_container, {}),
            Triple(ProfileActivity_::class.java, R.id.create_profile_button, {}),
            Triple(MyPlansActivity_::class.java, R.id.my_plan_email_txt, {}),
            Triple(ConfirmIdentityActivity_::class.java, R.id.confirm_identity_accept_btn, {}),
            Triple(CreatePremiumActivity_::class.java, R.id.btnConfirm, {}),
            Triple(BraintreeActivity_::class.java, View.NO_ID, {}),
            Triple(LoginTourActivity_::class.java, R.id.login_standard_btn, {}),
            Triple(NumberNotUniqueActivity::class.java, R.id.not_unique_continue_btn, {}),
            Triple(EnterPasswordActivity::class.java, R.id.enter_password_forgot_pass_tv, {}),
            Triple(RequestFriendActivity_::class.java, R.id.activity_request_friend_accept_btn, {}),
            Triple(AddFriendsActivity_::class.java, View.NO_ID, {}),
            Triple(SlidingMainActivity::class.java, R.id.go_premium_banner_main, {}),
            Triple(WebViewActivity::class.java, R.id.webview_header, {}),
            Triple(EnterPhoneActivity::class.java, R.id.enter_number_continue_btn, {}),
            Triple(PinCodeOptionsActivity::class.java, View.NO_ID, {}),
        )
        // Destructuring takes the class, the view id and the intent initializer from each Triple.
        for ((type, id, extras) in screens) {
            // apply(extras) runs the lambda with the new intent as receiver, so only the history
            // details screen gets an extra. setup() takes the activity through create, start,
            // postCreate, resume and visible before the view is looked up.
            val activity = Robolectric.buildActivity(type, Intent(app, type).apply(extras)).setup().get()
            // The three NO_ID rows have no layout id to look up.
            if (id == View.NO_ID) {
                // built in code, no layout: its form shows its button
                assertTrue(type.name, visibleTexts(activity).contains(app.getString(android.R.string.ok)))
            } else {
                // The `!!` makes the test fail at once if the screen's layout lacks the id.
                val view = activity.findViewById<View>(id)!!
                // isShown is true only when the view and all its ancestors are visible and
                // attached, so a hidden parent also fails.
                assertTrue(type.name, view.isShown)
                // An EditText is a TextView too, and input fields may start empty, so only
                // non-editable texts such as button labels must carry text.
                if (view is TextView && view !is android.widget.EditText) assertTrue(type.name, view.text.isNotBlank())
            }
        }
    }

    /**
     * Each step below runs in order on one activity instance.
     */
    @Test
    fun theSlidingScreenClosesItsGuardianMenuAndShowsItsProgressDialogAgainAfterBack() {
        // The sliding screen binds the same services as in the first test.
        serveBinds(LocationReporterService::class.java, UserStatusCheckerService::class.java, TimerTickService::class.java)
        // get() keeps only the activity, because this test never recreates it.
        val sliding = Robolectric.buildActivity(SlidingMainActivity::class.java).setup().get()
        // Opening and then closing leaves the menu closed only if the false call undoes the true
        // one.
        sliding.showGuardianMenu(true)
        sliding.showGuardianMenu(false)
        // isMenuShowing is read from the screen's own slidingMenu field.
        assertFalse(sliding.slidingMenu.isMenuShowing)

        // The first progress dialog becomes ShadowDialog's latest dialog.
        sliding.onShowProgressBar(-1)
        // Cancelling it acts as the back key would.
        ShadowDialog.getLatestDialog().cancel()
        // dismissProgressDialog runs after the cancel, as the screen would when its work ends.
        sliding.dismissProgressDialog()
        // A second request must create or reshow a dialog even though the earlier one was
        // cancelled.
        sliding.onShowProgressBar(-1)
        // getLatestDialog returns the most recently shown dialog, so this checks the second
        // request.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * The address must survive a configuration change that rebuilds the activity.
     */
    @Test
    fun theCheckInAddressStaysWhenTheSlidingScreenIsTurned() {
        serveBinds(LocationReporterService::class.java, UserStatusCheckerService::class.java, TimerTickService::class.java)
        // The controller is kept rather than the activity, because recreate is called on it.
        val sliding = Robolectric.buildActivity(SlidingMainActivity::class.java).setup()
        // The address is handed straight to the fragment controller, skipping any location lookup.
        sliding.get().fragmentController.showImHereFragment(Address("Storgatan 1, Stockholm", 20))
        // The text appears only after the main looper runs the fragment transaction, hence the
        // wait.
        idleUntil { visibleTexts(sliding.get()).contains("Storgatan 1, Stockholm") }
        // recreate destroys the activity and builds a new instance through its saved state. get()
        // then returns that new instance.
        val turned = sliding.recreate().get()
        // Restored fragments resume asynchronously, so the test waits for the fragment tagged
        // ImHereCheckInFragment to be resumed.
        idleUntil { turned.supportFragmentManager.findFragmentByTag("ImHereCheckInFragment")?.isResumed == true }
        assertTrue(visibleTexts(turned).contains("Storgatan 1, Stockholm"))
    }
}
