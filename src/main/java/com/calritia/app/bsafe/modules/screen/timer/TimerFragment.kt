/*
 * Lets the user pick hours and minutes on two number pickers, then asks the timer view model to
 * start a timer alarm with them. When the view model emits its start event, the fragment does
 * three things. It enqueues a one-time TimerTickWorker that carries the timer hash and time. It
 * tells the activity-scoped SharedViewModel to show the countdown timer. It then pops itself off
 * the back stack.
 */
package com.calritia.app.bsafe.modules.screen.timer

import android.os.Bundle
import android.view.View
import android.widget.NumberPicker

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.ActivityTimerBinding
import com.calritia.app.bsafe.modules.network.entities.TimerArgs
import com.calritia.app.bsafe.modules.screen.base.BaseToolbarFragment
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel

import timber.log.Timber

import com.calritia.app.bsafe.modules.screen.service.TimerTickWorker

class TimerFragment : BaseToolbarFragment<ActivityTimerBinding, TimerViewModel>(
    R.layout.activity_timer
) {

    val viewModel: TimerViewModel by viewModels {
        TimerViewModelFactory(requireContext())
    }

    private lateinit var sharedViewModel: SharedViewModel

    override fun getViewModelInstance(): TimerViewModel = viewModel

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping to the activity lets other fragments in the same activity observe
        // showCountDownTimerFragment; a detached fragment throws instead.
        sharedViewModel = activity?.let { ViewModelProvider(it).get(SharedViewModel::class.java) }
            ?: throw Exception("Invalid Activity")

        viewModel.startTimerTickServiceEvent.observe(viewLifecycleOwner) { event ->
            Timber.d("startTimerTickServiceEvent")
            event.getContentIfNotHandled()?.let {
                startTimerTickService(it)
                sharedViewModel.showCountDownTimerFragment()
            }
            // The pop runs on every emission, even an already-handled event, so a re-delivered
            // event leaves the screen without enqueuing the worker again.
            findNavController().popBackStack()
        }

        binding.apply {
            initNumberPicker(pickerHours, maxHoursPickerValue)
            initNumberPicker(pickerMinutes, maxMinutesPickerValue)

            buttonStart.setOnClickListener {
                viewModel.startTimerAlarm(pickerHours.value, pickerMinutes.value)
            }
        }
    }

    private fun startTimerTickService(timerArgs: TimerArgs) {
        val inputData = Data.Builder()
            .putString("timerHashArgs", timerArgs.hash)
            .putLong("timerTimeArgs", timerArgs.timerTime)
            .build()

        val workRequest = OneTimeWorkRequest.Builder(TimerTickWorker::class.java)
            .setInputData(inputData)
            .build()

        // With no context, no work is enqueued; the application context keeps WorkManager from
        // holding the fragment's context.
        context?.let {
            WorkManager.getInstance(it.applicationContext).enqueue(workRequest)
        }
    }

    private fun initNumberPicker(numberPicker: NumberPicker, maxValue: Int) {
        // The 61 labels "0" to "60" cover both ranges, since displayedValues needs at least
        // maxValue minus minValue plus one entries (24 for hours, 60 for minutes), and each label
        // equals its index.
        val values = (0..60).map { it.toString() }.toTypedArray()

        numberPicker.apply {
            minValue = 0
            this.maxValue = maxValue
            displayedValues = values
            value = 0
            // Without wrapping, scrolling past 59 minutes or 23 hours stops instead of going back
            // to 0.
            wrapSelectorWheel = false
        }
    }
}
