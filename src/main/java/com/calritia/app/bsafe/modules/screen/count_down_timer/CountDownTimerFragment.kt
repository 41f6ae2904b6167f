/*
 * Shows a countdown screen that rewrites its description on every timer tick and closes itself
 * when the timer runs out or a stop is confirmed. Tick and run-out events arrive over EventBus,
 * which is only subscribed between onStart and onStop, so ticks sent while the screen is stopped
 * are not shown. The stop button only asks the view model to stop. Closing happens later, when the
 * view model's onTimerAlarmStopped event fires, and that path also cancels tick work. The host's
 * bottom bar is hidden when the view is created and shown again when the fragment removes itself.
 */
package com.calritia.app.bsafe.modules.screen.count_down_timer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentCountdownTimerBinding
import com.calritia.app.bsafe.formatMillisecondsToTickTimeReverse
import com.calritia.app.bsafe.modules.events.TimerRunOutEvent
import com.calritia.app.bsafe.modules.events.TimerTickEvent
import com.calritia.app.bsafe.modules.screen.base.BaseFragment
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel
import com.calritia.app.bsafe.modules.screen.service.SendLocationWorker
import com.calritia.app.bsafe.modules.utils.AnalyticsUtils
import com.calritia.app.bsafe.modules.utils.Event
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.calritia.app.bsafe.modules.screen.service.TimerTickWorker
import java.util.concurrent.TimeUnit

class CountDownTimerFragment :
    BaseFragment<FragmentCountdownTimerBinding, CountDownTimerViewModel>(R.layout.fragment_countdown_timer) {

    /**
     * Scoped to this fragment and built by a factory that needs a Context, so it is first created
     * on access after attach; getViewModelInstance hands the base class this same instance.
     */
    val viewModel: CountDownTimerViewModel by viewModels { CountDownTimerViewModelFactory(requireContext()) }
    /**
     * Assigned in onViewCreated and read by removeFragment, so any removal path must run after the
     * view exists or access throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedViewModel: SharedViewModel

    override fun getViewModelInstance(): CountDownTimerViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ticks go on until the server confirms the stop (the observer below cancels them).
        binding.stopTimerBtn.setOnClickListener {
            AnalyticsUtils.build(requireContext()).logTimerStopEvent()
            viewModel.stopAlarm()
        }

        viewModel.onTimerAlarmStopped.observe(viewLifecycleOwner) { event: Event<Unit> ->
            event.getContentIfNotHandled()?.let {
                removeFragment()
                // Cancels only work whose tag equals TimerTickWorker's fully qualified class name,
                // so tick work enqueued under any other tag keeps running.
                WorkManager.getInstance(requireContext().applicationContext)
                    .cancelAllWorkByTag(TimerTickWorker::class.java.name)
            }
        }

        // activity is null once the fragment is detached, and the screen cannot reach the shared
        // view model without it.
        val mainActivity = activity ?: throw Exception("Invalid Activity")
        // Scoped to the activity, so hiding the bar here affects the same SharedViewModel instance
        // other fragments of that activity see.
        sharedViewModel = ViewModelProvider(mainActivity).get(SharedViewModel::class.java)
        sharedViewModel.hideMainBottomBar(true)
    }

    private fun startLocationSendWorker() {
        val workManager = context?.let { WorkManager.getInstance(it.applicationContext) }
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresCharging(true)
            .build()
        val workRequest = PeriodicWorkRequestBuilder<SendLocationWorker>(2, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .build()

        workManager?.enqueueUniquePeriodicWork(
            "SendLocationWork",
            ExistingPeriodicWorkPolicy.UPDATE,
            workRequest
        )
    }

    override fun onStart() {
        super.onStart()
        // Registers the two @Subscribe methods below; paired with unregister in onStop so
        // registration never happens twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun removeFragment() {
        // The bar is restored even when no fragment with the tag is found and nothing is removed.
        sharedViewModel.hideMainBottomBar(false)
        val fragmentManager = parentFragmentManager
        // Removal only works if this fragment was added with the tag "CountDownTimerFragment".
        val mTimerFragment = fragmentManager.findFragmentByTag("CountDownTimerFragment")
        if (mTimerFragment != null) {
            fragmentManager.beginTransaction().remove(mTimerFragment).commit()
        }
    }

    /**
     * MAIN delivery lets the handler write to the view binding from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimerTickEvent(event: TimerTickEvent) {
        // The tick's currentTimestamp, in milliseconds, is formatted and placed into the string
        // resource's placeholder.
        binding.description.text = getString(
            R.string.scheduled_alarm_will_start_in_s,
            event.currentTimestamp.formatMillisecondsToTickTimeReverse()
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimerRunOutEvent(event: TimerRunOutEvent) {
        // Unlike the stop path, running out removes the screen without cancelling the tick work.
        removeFragment()
    }
}
