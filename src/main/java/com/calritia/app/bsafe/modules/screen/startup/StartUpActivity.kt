/*
 * Launch screen that waits for StartUpViewModel to decide between the main screen and the auth
 * screen, then replaces the whole task with that activity. On each start it also opens a Branch
 * session, and any voucher code and referrer name it finds are handed to the view model. A new
 * intent re-initialises the Branch session but only logs the result.
 */
package com.calritia.app.bsafe.modules.screen.startup

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.activity.viewModels
import androidx.work.WorkManager

import com.calritia.app.bsafe.modules.screen.auth.AuthActivity
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.app.bsafe.modules.utils.Event

import io.branch.referral.Branch

import timber.log.Timber

class StartUpActivity : AppCompatActivity() {

    /**
     * The factory is given baseContext rather than the activity, so the view model does not hold
     * onto this activity instance.
     */
    val viewModel by viewModels<StartUpViewModel> {
        StartUpViewModelFactory(baseContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are attached before the delayed start-up check is launched, so either
        // navigation event has a listener when it fires.
        startObservingLiveData()
        viewModel.onStartUpWithDelay()
        val workManager = WorkManager.getInstance(this)
        // Any pending unique work named "SendLocationWork" is cancelled on every fresh creation of
        // this activity.
        workManager.cancelUniqueWork("SendLocationWork")
    }

    override fun onStart() {
        super.onStart()

        // Branch init
        Branch.sessionBuilder(this).withCallback { branchUniversalObject, linkProperties, error ->
            if (error != null) {
                Timber.e("BranchSDK_Tester branch init failed. Caused by - " + error.message)
            } else {
                Timber.i("BranchSDK_Tester branch init complete!")
                var coupon: String? = null
                var referrerName: String? = null
                if (branchUniversalObject != null) {
                    // Both values come from the link's custom metadata and either may be null.
                    // They reach the view model only when the callback supplies a universal
                    // object.
                    coupon = branchUniversalObject.contentMetadata.customMetadata?.get("voucher_code")
                    referrerName = branchUniversalObject.contentMetadata.customMetadata?.get("referrer_name")
                    viewModel.setCoupon(coupon, referrerName)
                    Timber.i("BranchSDK_Tester coupon $coupon referrerName $referrerName")
                }
                if (linkProperties != null) {
                    Timber.i("BranchSDK_Tester Channel " + linkProperties.channel)
                }
            }
        }.withData(this.intent.data).init()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // For a new intent, reInit is used on the existing session instead of the init call made
        // in onStart.
        Branch.sessionBuilder(this).withCallback { referringParams, error ->
            if (error != null) {
                Timber.e("BranchSDK_Tester  " + error.message)
            } else if (referringParams != null) {
                Timber.i("BranchSDK_Tester  $referringParams")
            }
        }.reInit()
    }

    private fun startObservingLiveData() {
        viewModel.apply {
            mainScreenStartUpEvent.observe(this@StartUpActivity) {
                startMainActivity(it)
            }
            authScreenStartUpEvent.observe(this@StartUpActivity) {
                startAuthActivity(it)
            }
        }
    }

    private fun startMainActivity(event: Event<Unit>) {
        Intent(this, MainActivity::class.java).let {
            // Together these flags clear the existing task, so back from the new screen does not
            // return to this launch screen.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(it)
        }
    }

    private fun startAuthActivity(event: Event<Unit>) {
        Intent(this, AuthActivity::class.java).let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(it)
        }
    }

}
