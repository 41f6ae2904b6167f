package com.calritia.app.bsafe.modules.subscription

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.StoreBuyer
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.app.bsafe.modules.screen.main.MainFragment
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel

/** The main screen's fragment (null while another destination is shown). */
fun AppTest.mainFragment(main: MainActivity): MainFragment? =
    main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
        ?.childFragmentManager?.fragments?.filterIsInstance<MainFragment>()?.firstOrNull()

/** Waits until the main screen has set its gate from the /subscriptionmanagement answer. */
fun AppTest.awaitGate(main: MainActivity, premium: Boolean) = idleUntil {
    currentDestination(main) == "mainFragment" &&
        ViewModelProvider(main)[SharedViewModel::class.java].isPremiumEvent.value?.peekContent() == premium &&
        mainFragment(main)?.isPremium == premium
}

/**
 * From the main screen: a gated button (SOS) opens the sales screen, the buyer completes the store's
 * purchase flow, the app posts it to the backend and returns to the main screen, which then shows
 * the premium gate open. Leaves the store answering unpaid again.
 */
fun AppTest.buyPremium(main: MainActivity) {
    main.findViewById<View>(R.id.mainSosBtn).performClick()
    idleUntil { currentDestination(main) == "salesFragment" }
    idleUntil { main.findViewById<TextView>(R.id.premiumYearPrice).text.endsWith("/yr") }
    StoreBuyer.approves = true
    try {
        clickText(main, app.getString(R.string.get_premium))
        awaitGate(main, premium = true)
    } finally {
        StoreBuyer.approves = false
    }
}
