/*
 * Hosts the app's navigation graph, a left drawer menu and a right drawer holding the guardians
 * list, and routes signals from three sources into screen changes. Setup runs in a fixed order in
 * onCreate: view binding, navigation, the shared view model, views, then LiveData observers.
 * Intent actions from notifications and EventBus events from background work both lead to the same
 * helpers, which open the fake-call dial screen or the guardian banner. Alarm intents also cancel
 * the location-sending work and hand their hash to the view model.
 */
package com.calritia.app.bsafe.modules.screen.main

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.work.WorkManager
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.ActivityMainBinding
import com.calritia.app.bsafe.modules.events.AcceptedGuardianEvent
import com.calritia.app.bsafe.modules.events.GuardiansChangedEvent
import com.calritia.app.bsafe.modules.events.InvitedGuardianEvent
import com.calritia.app.bsafe.modules.events.RemovedGuardianEvent
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.screen.fake_call.FakeCallTimerExpiredEvent
import com.calritia.app.bsafe.modules.screen.fake_call.FakeCallTimerService
import com.calritia.app.bsafe.modules.screen.fake_call.incomingCallNotificationId
import com.calritia.app.bsafe.modules.screen.guardians.GuardiansFragment
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel
import com.calritia.app.bsafe.modules.screen.info_panel.GuardianInvitationFragment
import com.calritia.app.bsafe.modules.utils.Event
import com.calritia.app.bsafe.modules.utils.gone
import com.calritia.app.bsafe.modules.utils.visible
import com.vansuita.pickimage.bean.PickResult
import com.vansuita.pickimage.listeners.IPickResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class MainActivity : AppCompatActivity(), IPickResult {
    private lateinit var binding: ActivityMainBinding
    lateinit var navController: NavController
    /**
     * Keeps the toolbar's original navigation icon so the hideBottomBar observer can put it back
     * after clearing it.
     */
    var navIcon: Drawable? = null
    /**
     * Built lazily through MainActivityViewModelFactory, which is given this activity.
     */
    val viewModel by viewModels<MainActivityViewModel> { MainActivityViewModelFactory(this) }
    private lateinit var sharedViewModel: SharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpNavController()
        sharedViewModel = ViewModelProvider(this).get(SharedViewModel::class.java)
        sharedViewModel.checkUserStatus()
        initViews()
        startObservingLiveData()
        // The action is handled only on a fresh start; after recreation savedInstanceState is
        // non-null, so the same launching intent does not replay a fake call or a second alarm
        // stop.
        if (savedInstanceState == null) {
            intent.action?.let { handleIntentAction(it) }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // handleIntentAction reads its extras from the current intent
        intent?.let { setIntent(it) }
        intent?.action?.let { handleIntentAction(it) }
    }

    override fun onResume() {
        super.onResume()
        // The isRegistered check matters because onResume can run again after onPause without an
        // onStop, and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Events posted while the activity is stopped are not delivered here.
        EventBus.getDefault().unregister(this)
    }

    private fun setUpNavController() {
        setSupportActionBar(binding.toolbar)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        NavigationUI.setupWithNavController(binding.leftMenu, navController)
        NavigationUI.setupActionBarWithNavController(this, navController, binding.drawerLayout)
        // This listener replaces the one that setupWithNavController installed, so every item
        // other than share navigates here to the destination whose id equals the menu item id.
        binding.leftMenu.setNavigationItemSelectedListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            if (it.itemId == R.id.shareFragment) {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_TEXT,
                        getString(R.string.hi_i_ve_come_across_a_personal_safety_app_and_i_think_you_might_find_it_useful_too)
                                + "https://play.google.com/store/apps/details?id=com.calritia.app.bsafe"
                    )
                    type = "text/plain"
                }

                val shareIntent = Intent.createChooser(sendIntent, null)
                startActivity(shareIntent)
            } else {
                navController.navigate(it.itemId)
            }
            // Returning false leaves the tapped item unmarked as selected in the drawer.
            return@setNavigationItemSelectedListener false
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // With the drawer layout passed in, this opens the drawer on a top-level destination and
        // pops the back stack otherwise.
        return NavigationUI.navigateUp(navController, binding.drawerLayout)
    }

    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    private fun initViews() {
        binding.guardiansIv.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.END)
        }
        setUpGuardianFragment()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // navIcon and the tinted icon are the same drawable object, so the restored icon stays
        // white.
        navIcon = toolbar.navigationIcon
        toolbar.navigationIcon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        setSupportActionBar(toolbar)
    }

    private fun startObservingLiveData() {
        sharedViewModel.openContactsEvent.observe(this) {
            navController.navigate(
                MainFragmentDirections.actionMainFragmentToContactsFragment()
            )
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        }
        sharedViewModel.contactSelectedEvent.observe(this) {
            binding.drawerLayout.openDrawer(GravityCompat.END)
        }

        sharedViewModel.hideToolBarLive.observe(this) {
            // getContentIfNotHandled returns null once the event has been consumed, so each
            // toolbar change is applied only once, even when the observer is attached again.
            it?.getContentIfNotHandled()?.let { hideToolbar ->
                if (hideToolbar) {
                    binding.toolbar.gone()
                } else {
                    binding.toolbar.visible()
                }
            }
        }
        sharedViewModel.hideBottomBar.observe(this) {
            // peekContent does not consume the event, so the icon state is applied again on every
            // emission and every re-observation.
            if (it.peekContent()) {
                binding.toolbar.navigationIcon = null
            } else {
                binding.toolbar.navigationIcon = navIcon
            }
        }
        sharedViewModel.closeDrawerEnd.observe(this) {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        }

        viewModel.showInvitationGuardianEvent.observe(this, this::showInvitationGuardianScreen)
        // Runs once per onCreate, after the observers above are attached.
        viewModel.registerToken()
        viewModel.tempLoadGuardians()
    }

    private fun setUpGuardianFragment() {
        // After recreation the fragment manager restores GuardiansFragment under its class-name
        // tag, and this check stops a second copy being added to the right menu.
        if (supportFragmentManager.findFragmentByTag(GuardiansFragment::class.java.name) == null) {
            supportFragmentManager.beginTransaction().add(R.id.right_menu, GuardiansFragment(), GuardiansFragment::class.java.name)
                .commit()
        }
    }

    internal fun showInvitationGuardianScreen(event: Event<Guardian>) {
        // The result is null if this Event was already consumed; LiveData can deliver it again,
        // and in that case nothing is shown.
        val guardian = event.getContentIfNotHandled()

        guardian?.let {
            val fragment = GuardianInvitationFragment()
            val bundle = Bundle()
            bundle.putParcelable("guardian", it)
            fragment.arguments = bundle

            // replace keeps at most one fragment in the banner frame, so a newer guardian event
            // overwrites any banner already shown.
            supportFragmentManager.beginTransaction().replace(R.id.nav_banner_frame, fragment, "GuardianInvitationFragment").commit()
        }
    }

    private fun openFakeCallDialFragment(callerName: String) {
        val bundle = Bundle()
        bundle.putString("callerName", callerName)
        // Navigation uses the destination id instead of a generated direction, so it works from
        // whatever screen is current.
        navController.navigate(R.id.fakeCallDialFragment, bundle)
    }

    private fun handleIntentAction(action: String) {
        Timber.d("Main Activity received intent action: $action")
        // Each branch reads extras from the activity's current intent, so the intent must match
        // the action passed in; onNewIntent keeps them in step.
        when (action) {
            "ACTION_FAKE_CALL_TIMER_CANCELED" -> {
                stopService(Intent(this, FakeCallTimerService::class.java))
            }
            "ACTION_FAKE_CALL_TIMER_EXPIRED" -> {
                val callerName =
                    intent.extras?.getString("callerName") ?: getString(R.string.fake_call_caller_unknown)
                openFakeCallDialFragment(callerName)
            }
            "ACTION_TIMER_ALARM_STOPPED" -> {
                WorkManager.getInstance(applicationContext).cancelUniqueWork("SendLocationWork")
                // The hash may be null when the intent carries no such extra; it is passed to
                // stopAlarm unchanged.
                viewModel.stopAlarm(intent.extras?.getString("hash"))
            }
            "ACTION_TIMER_ALARM_CANCELED" -> {
                WorkManager.getInstance(applicationContext).cancelUniqueWork("SendLocationWork")
                // Canceling and stopping the timer alarm do the same work.
                viewModel.stopAlarm(intent.extras?.getString("hash"))
            }
        }
    }

    /**
     * Runs on the main thread: the event is posted from FakeCallTimerWorker's thread, and
     * navigation must happen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFakeCallTimerExpired(event: FakeCallTimerExpiredEvent) {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(incomingCallNotificationId)
        // The incoming-call notification is cancelled first, so it does not linger once the dial
        // screen is open.
        openFakeCallDialFragment(event.callerName)
    }

    /**
     * With the default thread mode this runs on the thread that posted the event. Every
     * GuardiansChangedEvent reaches this method and also onGuardiansChangedEvent below.
     */
    @Subscribe
    fun onGuardiansChanged(event: GuardiansChangedEvent) {
        viewModel.updateStoredGuardians()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuardiansChangedEvent(event: GuardiansChangedEvent) {
        // Reloads guardians on the main thread, separately from the stored-guardian update above.
        viewModel.tempLoadGuardians()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInvitedGuardianEvent(event: InvitedGuardianEvent) {
        // A fresh Event wrapper is always unhandled, so the banner is shown for every invitation.
        showInvitationGuardianScreen(Event(event.guardian))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAcceptedGuardianEvent(event: AcceptedGuardianEvent) {
        // Accepted, invited and removed guardians all use the same banner fragment, which receives
        // the guardian as its argument.
        showInvitationGuardianScreen(Event(event.guardian))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemovedChangedEvent(event: RemovedGuardianEvent) {
        showInvitationGuardianScreen(Event(event.guardian))
    }

    override fun onPickResult(r: PickResult) {
    }
}
