/*
 * Runs the app's main screen: five action buttons, each gated by a premium flag, plus observers
 * that turn events into navigation, dialogs and banner fragments. Events come from two view
 * models, one owned by this fragment and one shared through the host activity. EventBus events for
 * alarm start, Follow Me start and timer expiry are received only between onStart and onStop. A
 * periodic location-sending worker runs under the unique name "SendLocationWork". It is
 * re-enqueued whenever the view is created or location sending is switched on, and cancelled by
 * that same name when sending is switched off or the fragment is destroyed.
 */
package com.calritia.app.bsafe.modules.screen.main

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentMainBinding
import com.calritia.app.bsafe.modules.events.FollowMeStartAlarmEvent
import com.calritia.app.bsafe.modules.events.StartAlarmEvent
import com.calritia.app.bsafe.modules.events.TimerRunOutEvent
import com.calritia.app.bsafe.modules.models.domain.AlarmHash
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.network.entities.TwilioCredentials
import com.calritia.app.bsafe.modules.network.entities.response.AlarmType
import com.calritia.app.bsafe.modules.network.entities.response.WatchWrapper
import com.calritia.app.bsafe.modules.screen.base.BaseFragment
import com.calritia.app.bsafe.modules.screen.count_down_timer.CountDownTimerFragment
import com.calritia.app.bsafe.modules.screen.follow_me.FollowMeToolbarFragment
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel
import com.calritia.app.bsafe.modules.screen.service.SendLocationWorker
import com.calritia.app.bsafe.modules.screen.streaming.SosCountDownDialog
import com.calritia.app.bsafe.modules.utils.Event
import com.calritia.app.bsafe.modules.utils.gone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class MainFragment : BaseFragment<FragmentMainBinding, MainFragmentViewModel>(R.layout.fragment_main) {

    /**
     * Assigned in onViewCreated from the activity scope, so anything touching it before the view
     * exists throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedViewModel: SharedViewModel
    /**
     * Created lazily on first access through a factory that needs requireContext, so the first
     * access must happen while the fragment is attached.
     */
    val viewModel: MainFragmentViewModel by viewModels {
        MainFragmentViewModelFactory(requireContext())
    }


    /**
     * Starts false and is only set from isPremiumEvent, so until that event delivers true every
     * button leads to the sales screen. It also picks the SOS button background.
     */
    var isPremium = false

    /**
     * LifeCycle
     * */
    override fun getViewModelInstance(): MainFragmentViewModel {
        // Hands the base fragment the same lazily created instance the rest of this class uses.
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.let { ViewModelProvider(it)[SharedViewModel::class.java] }
            ?: throw Exception("Invalid Activity")).also {
            // The shared view model comes from the activity's ViewModelProvider, so every fragment
            // of that activity sees the same instance; with no activity this throws instead of
            // continuing.
            sharedViewModel = it
        }
        binding.viewModel = viewModel
        initViews()
        startObservingLiveData()
        // Runs on every view creation; the CANCEL_AND_REENQUEUE policy replaces any copy already
        // scheduled rather than adding a second one.
        startLocationSendWorker()
    }

    private fun initViews() {
        // All five listeners share one pattern: a non-premium user is sent to the sales screen and
        // the listener returns before the feature opens.
        binding.fakeCallBtn.setOnClickListener {
            if (isPremium.not()) {
                findNavController().navigate(MainFragmentDirections.actionMainFragmentToSalesFragment())
                return@setOnClickListener
            }
            openFakeCallScreen()
        }
        binding.timerBtn.setOnClickListener {
            if (isPremium.not()) {
                findNavController().navigate(MainFragmentDirections.actionMainFragmentToSalesFragment())
                return@setOnClickListener
            }
            openTimerScreen()
        }
        binding.mainSosBtn.setOnClickListener {
            if (isPremium.not()) {
                findNavController().navigate(MainFragmentDirections.actionMainFragmentToSalesFragment())
                return@setOnClickListener
            }

            // The direct tap calls openAlarmStream with no argument; the delayed path further down
            // passes true.
            viewModel.openAlarmStream()
        }
        binding.imHereBtn.setOnClickListener {
            if (isPremium.not()) {
                findNavController().navigate(MainFragmentDirections.actionMainFragmentToSalesFragment())
                return@setOnClickListener
            }
            openImHereScreen()
        }
        binding.followMeBtn.setOnClickListener {
            if (isPremium.not()) {
                findNavController().navigate(MainFragmentDirections.actionMainFragmentToSalesFragment())
                return@setOnClickListener
            }
            openChooseFollowMeGuardiansScreen()
        }
    }

    private fun startObservingLiveData() {
        sharedViewModel.checkUserStatusEvent.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                viewModel.checkUserStatus()
            }
        }
        // true reschedules the location worker and false cancels it. The cancel uses the same
        // unique name as startLocationSendWorker, so the two must stay in sync.
        sharedViewModel.sendLocationsEvent.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { sendLocation ->
                sharedViewModel.setLocationOff(sendLocation)
                if (sendLocation) {
                    startLocationSendWorker()
                } else {
                    // If the fragment is detached, context is null, no WorkManager is obtained and
                    // nothing is cancelled.
                    val workManager = context?.applicationContext?.let {
                        WorkManager.getInstance(it.applicationContext)
                    }
                    workManager?.cancelUniqueWork("SendLocationWork")
                }
            }
        }
        sharedViewModel.checkPremiumEvent.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                viewModel.checkSubscription()
            }
        }
        // peekContent applies the sound setting on every emission, including redelivery to a
        // recreated view, while stopping the sound worker happens only the first time the event is
        // handled.
        sharedViewModel.isSoundEnabledLive.observe(viewLifecycleOwner) { event ->
            viewModel.setSoundEnabled(event.peekContent())
            event.contentIfNotHandled?.let { soundEnabled ->
                if (soundEnabled.not()) {
                    viewModel.stopSoundAlarmWorker(requireContext())
                }

            }
        }
        // Passes the view model's subscription result on to the shared view model so other screens
        // of the activity can read it.
        viewModel.updatedPremiumEvent.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { updatedPremium ->
                sharedViewModel.setPremium(updatedPremium)
            }
        }
        // Stores the premium state and swaps the SOS button drawable; both branches replace the
        // background, so the button always matches the latest value.
        sharedViewModel.isPremiumEvent.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { isPremiumUser ->
                this.isPremium = isPremiumUser
                if (isPremium.not()) {
                    binding.mainSosBtn.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.sos_button_no_prem)

                } else {
                    binding.mainSosBtn.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.sos_button_alarm_central
                        )
                }

            }
        }
        sharedViewModel.showCountDownTimer.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                showCountDownTimerScreen()
            }
        }

        // The event is passed through unconsumed; showFollowMeToolbarScreen reads
        // contentIfNotHandled itself.
        sharedViewModel.showFollowMeToolbarScreen.observe(viewLifecycleOwner) { event ->
            showFollowMeToolbarScreen(event)
        }

        sharedViewModel.hideBottomBar.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                hideBottomBar(it)
            }
        }

        viewModel.showUseCouponEvent.observe(viewLifecycleOwner) { event ->
            showUseCouponDialog(event)
        }

        viewModel.showAlarmStreamEvent.observe(viewLifecycleOwner) { event ->
            openAlarmStreamScreen(event)
        }

        viewModel.showActiveAlarmEvent.observe(viewLifecycleOwner) { event ->
            openActiveAlarmScreen(event)
        }
        viewModel.openWatchStreamEvent.observe(viewLifecycleOwner) { event ->
            openWatchAlarmScreen(event)
        }
        viewModel.openSosCountDownDialogEvent.observe(viewLifecycleOwner) { event ->
            openSosCountDownDialog(event)
        }
        viewModel.showCountDownTimerEvent.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                showCountDownTimerScreen()
            }
        }
        viewModel.showMyAlarmEvent.observe(viewLifecycleOwner) { event ->
            showActiveAlarmScreen(event)
        }
        viewModel.showFollowMeAlarmEvent.observe(viewLifecycleOwner) { event ->
            showFollowMeToolbarScreen(event)
        }
        viewModel.showVoiceActivationRemoveEvent.observe(viewLifecycleOwner) { event ->
            openVoiceActivationRemoveNotifyScreen(event)
        }

        // These checks are issued after all observers above are attached, and their outcomes reach
        // the screen only through those events.
        viewModel.checkIsTimerRun()
        viewModel.useCoupon()
        viewModel.checkForVoiceActivationRemoveShow()
        // Opens the alarm stream in its delayed form by passing true, unlike the direct SOS tap.
        sharedViewModel.openDelayedAlarmStream.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                viewModel.openAlarmStream(true)
            }
        }
    }

    /**
     * Shows the dialog only when the event content is true and not yet handled; false, null or
     * already handled content does nothing. Touches outside don't dismiss it, so the OK button is
     * the main way out.
     */
    private fun showUseCouponDialog(event: Event<Boolean>?) {
        event?.let {
            if (it.contentIfNotHandled == true) {
                val alertDialog = Dialog(requireContext()).apply {
                    setContentView(R.layout.fragment_dialog_info)
                    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    setCanceledOnTouchOutside(false)
                }
                val headerView = alertDialog.findViewById<TextView>(R.id.fragment_dialog_custom_tv_header)
                headerView.text = getString(R.string.congratulations)
                val positiveButton = alertDialog.findViewById<Button>(R.id.fragment_dialog_custom_positive_button)
                positiveButton.text = getString(R.string.ok)
                positiveButton.setOnClickListener {
                    alertDialog.dismiss()
                }
                val message = alertDialog.findViewById<TextView>(R.id.fragment_dialog_custom_tv_message)
                message.setTextColor(ContextCompat.getColor(requireContext(), R.color.dialog_grey))
                message.text = getString(R.string.coupon_has_been_activated)
                alertDialog.show()
            }
        }
    }


    /**
     * Launch Screens functions
     * */

    private fun hideBottomBar(hide: Boolean) {
        // Dims and disables the buttons rather than hiding them. Because setOnClickListener makes
        // a view clickable again, initViews must not run after this call or it would undo the
        // disabling.
        binding.mainBottomBar.alpha = if (hide) 0.3f else 1.0f
        binding.mainSosBtn.alpha = if (hide) 0.7f else 1.0f
        binding.followMeBtn.isClickable = !hide
        binding.followMeBtn.isFocusable = !hide
        binding.fakeCallBtn.isClickable = !hide
        binding.fakeCallBtn.isFocusable = !hide
        binding.imHereBtn.isClickable = !hide
        binding.imHereBtn.isFocusable = !hide
        binding.timerBtn.isClickable = !hide
        binding.timerBtn.isFocusable = !hide
        binding.mainSosBtn.isClickable = !hide
        binding.mainSosBtn.isFocusable = !hide
    }

    private fun showCountDownTimerScreen() {
        // Uses the activity's fragment manager and the shared nav_banner_frame slot. A countdown
        // banner and a Follow Me toolbar therefore displace each other, and the banner outlives
        // this fragment's view.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(
                R.id.nav_banner_frame, CountDownTimerFragment(), "CountDownTimerFragment"
            )?.commit()
    }

    private fun startLocationSendWorker() {
        val workManager = context?.applicationContext?.let {
            WorkManager.getInstance(it.applicationContext)
        }
        // No network and no charging requirement, so the worker is eligible to run in any
        // connectivity or power state.
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .setRequiresCharging(false)
                .build()
        // Requests a one-minute repeat interval for SendLocationWorker.
        val myWorkRequest =
            PeriodicWorkRequest.Builder(SendLocationWorker::class.java, 1, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()
        // CANCEL_AND_REENQUEUE cancels the existing run under this name and schedules a fresh
        // request each time.
        workManager?.enqueueUniquePeriodicWork(
            "SendLocationWork",
            ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
            myWorkRequest
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen: it shows the toolbar and passes false to the shared
        // view model's sendLocation.
        sharedViewModel.setToolBarVisibility(true)
        sharedViewModel.sendLocation(false)
        Timber.d("MainFragment onResume")
    }

    override fun onPause() {
        super.onPause()
        Timber.d("MainFragment onPause")
    }

    override fun onDestroy() {
        // The fragment is still attached in onDestroy, so requireContext is usable here; the
        // worker is cancelled before the base class tears down.
        WorkManager.getInstance(requireContext()).cancelUniqueWork("SendLocationWork")
        super.onDestroy()

    }

    /**
     * The seconds value reaches the dialog under "KEY_COUNT_SEC". Adding it through
     * childFragmentManager ties the dialog's lifecycle to this fragment.
     */
    private fun openSosCountDownDialog(event: Event<Long>) {
        event.contentIfNotHandled?.let { seconds ->
            val dialog = SosCountDownDialog()
            dialog.arguments = Bundle().apply {
                putLong("KEY_COUNT_SEC", seconds)
            }
            childFragmentManager.beginTransaction().apply {
                add(dialog, "SosCountDownDialog")
                commit()
            }
        }
    }

    /**
     * The sound alarm worker starts before navigating, so it is already running when the streaming
     * screen receives the credentials.
     */
    private fun openAlarmStreamScreen(event: Event<TwilioCredentials>) {
        event.contentIfNotHandled?.let { credentials ->
            viewModel.startSoundAlarmWorker(requireContext())
            findNavController().navigate(
                MainFragmentDirections.actionMainFragmentToStreamingFragment(credentials)
            )
        }
    }

    private fun openActiveAlarmScreen(event: Event<AlarmHash>) {
        // A null phone number becomes an empty string, because the navigation argument takes a
        // non-null string.
        event.contentIfNotHandled?.let { alarmHash ->
            findNavController().navigate(
                MainFragmentDirections.actionMainFragmentToActiveAlarmFragment(
                    alarmHash.hash,
                    alarmHash.phoneNumber ?: ""
                )
            )
        }
    }

    private fun openWatchAlarmScreen(event: Event<WatchWrapper>) {
        event.contentIfNotHandled?.let { watchWrapper ->
            findNavController().navigate(
                MainFragmentDirections.actionMainFragmentToAlarmWatcherFragment(watchWrapper)
            )
        }
    }


    private fun openFakeCallScreen() {
        findNavController().navigate(
            MainFragmentDirections.actionMainFragmentToFakeCallChooseDelayFragment()
        )
    }

    private fun openChooseFollowMeGuardiansScreen() {
        findNavController().navigate(
            MainFragmentDirections.actionMainFragmentToChooseFollowMeGuardiansFragment()
        )
    }

    private fun openImHereScreen() {
        findNavController().navigate(
            MainFragmentDirections.actionMainFragmentToShareLocationFragment()
        )
    }

    private fun openTimerScreen() {
        findNavController().navigate(
            MainFragmentDirections.actionMainFragmentToTimerFragment()
        )
    }

    /**
     * Navigates only when the content is true and unhandled; false is consumed silently.
     */
    private fun openVoiceActivationRemoveNotifyScreen(event: Event<Boolean>) {
        event.contentIfNotHandled?.let {
            if (it) {
                findNavController().navigate(
                    MainFragmentDirections.actionMainFragmentToVoiceActivationRemoveNotifyFragment()
                )
            }
        }
    }

    /**
     * Event Bus
     */


    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop, so the @Subscribe handlers below only fire
        // while the fragment is started, and always on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: StartAlarmEvent) {
        // An EventBus alarm start is routed through checkUserStatus(true); the subscriber ignores
        // the event's fields.
        viewModel.checkUserStatus(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowMeStartEvent(event: FollowMeStartAlarmEvent) {
        // name and phoneNumber must be non-null; a null value throws NullPointerException on the
        // main thread before any dialog is built.
        val name = event.name!!
        val phoneNumber = event.phoneNumber!!
        val hash = event.hash
        showFollowMeStartedDialog(name, phoneNumber, hash)
    }

    /**
     * Offers a single action: the negative button is hidden, outside touches are ignored, and the
     * positive button opens the watch stream for this hash as FOLLOW_ME before dismissing.
     */
    private fun showFollowMeStartedDialog(name: String, phoneNumber: String, hash: String) {
        val alertDialog = Dialog(requireContext()).apply {
            setContentView(R.layout.fragment_dialog_custom)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setCanceledOnTouchOutside(false)
        }

        val headerView = alertDialog.findViewById<TextView>(R.id.fragment_dialog_custom_tv_header)
        headerView.text = getString(R.string.dialog_watch_guardian_follow_me_header)

        val positiveButton = alertDialog.findViewById<Button>(R.id.fragment_dialog_custom_positive_button)
        positiveButton.text =
            getString(R.string.dialog_watch_guardian_follow_me_positive_button)
        positiveButton.setOnClickListener {
            viewModel.openWatchStream(hash, AlarmType.FOLLOW_ME)
            alertDialog.dismiss()
        }

        val negativeButton = alertDialog.findViewById<Button>(R.id.fragment_dialog_custom_negative_button)
        negativeButton.gone()

        val message = alertDialog.findViewById<TextView>(R.id.fragment_dialog_custom_tv_message)
        message.setTextColor(ContextCompat.getColor(requireContext(), R.color.dialog_grey))
        // The string resource receives name and phoneNumber as format arguments, in that order.
        message.text = getString(
            R.string.dialog_watch_guardian_follow_me_text, name, phoneNumber
        )

        alertDialog.show()
    }

    /**
     * The guardians list is copied into an ArrayList because putParcelableArrayList accepts only
     * ArrayList; Guardian must therefore be Parcelable. The toolbar goes into the same banner slot
     * the countdown timer uses.
     */
    private fun showFollowMeToolbarScreen(event: Event<List<Guardian>>) {
        event.contentIfNotHandled?.let { guardians ->
            val followMeToolbarFragment = FollowMeToolbarFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("guardians", ArrayList(guardians))

                }
            }
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.nav_banner_frame, followMeToolbarFragment, "FollowMeToolbarFragment")
                ?.commit()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimerRunOutEvent(event: TimerRunOutEvent) {
        // When the timer expires, the bottom bar is restored through the shared view model, and
        // the user status is then re-checked with false. StartAlarmEvent passes true to the same
        // method.
        sharedViewModel.hideMainBottomBar(false)
        print("TimerRunOutEvent on activity")
        viewModel.checkUserStatus(false)
    }

    /**
     * Only the hash is known on this path, so the phone number argument is an empty string.
     */
    private fun showActiveAlarmScreen(event: Event<String>) {
        event.contentIfNotHandled?.let { alarmHash ->
            findNavController().navigate(
                MainFragmentDirections.actionMainFragmentToActiveAlarmFragment(alarmHash, "")
            )
        }
    }


}
