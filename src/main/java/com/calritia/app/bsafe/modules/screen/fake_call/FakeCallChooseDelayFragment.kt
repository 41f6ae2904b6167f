/*
 * Lets the user pick a fake-call delay on three number pickers and schedules background work with
 * the chosen name and delay. The view model is bound to the layout. When it emits a start event,
 * the fragment takes the event's content, packs the delay and name into WorkManager input data,
 * and enqueues a one-time FakeCallTimerWorker request with no network requirement. It then pops
 * back.
 */
package com.calritia.app.bsafe.modules.screen.fake_call

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentFakeCallChooseDelayBinding
import com.calritia.app.bsafe.modules.network.entities.FakeCallArgs
import com.calritia.app.bsafe.modules.screen.base.BaseToolbarFragment
import com.calritia.app.bsafe.modules.utils.Event

class FakeCallChooseDelayFragment :
    BaseToolbarFragment<FragmentFakeCallChooseDelayBinding, FakeCallChooseDelayViewModel>(R.layout.fragment_fake_call_choose_delay) {

    /**
     * Created through FakeCallChooseDelayViewModelFactory and scoped to this fragment. The same
     * instance is returned to the base class and bound to the layout.
     */
    val viewModel: FakeCallChooseDelayViewModel by viewModels { FakeCallChooseDelayViewModelFactory() }
    override fun getToolbar(): Toolbar = binding.toolbar

    override fun getViewModelInstance(): FakeCallChooseDelayViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNumberPickers()

        binding.viewModel = viewModel

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.startFakeCallTimerEvent.observe(viewLifecycleOwner) { startFakeCallTimerService(it) }
    }

    private fun startFakeCallTimerService(event: Event<FakeCallArgs>) {
        hideKeyboard()

        // The worker is scheduled only when getContentIfNotHandled returns non-null content.
        event.getContentIfNotHandled()?.let {
            Intent(requireContext(), FakeCallTimerService::class.java).putExtras(Bundle().apply { putParcelable("fakeCallArgs", null) })
            // Data holds only simple values, so the args are split into a Long delay and a String
            // name under separate keys.
            val data = Data.Builder().putLong("fakeCallArgsDelay", it.delay).putString("fakeCallArgsName", it.name).build()

            // create constraints.
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .build()

            // create request.
            val request = OneTimeWorkRequest.Builder(FakeCallTimerWorker::class.java).setInputData(data)
                .setConstraints(constraints).build()

            context?.let {
                // enqueue request.
                WorkManager.getInstance(it.applicationContext).enqueue(request)
            }
        }

        // Runs whether or not the event carried content, so the screen closes after any emission.
        findNavController().popBackStack()
    }

    private fun initNumberPickers() {
        // Ranges are 0–23 for hours and 0–59 for minutes and seconds.
        initNumberPicker(binding.pickerHours, 23)
        initNumberPicker(binding.pickerMinutes, 59)
        initNumberPicker(binding.pickerSeconds, 59)
    }

    /**
     * NumberPicker shows the label at index value minus minValue, so with minValue 0, a value of 5
     * shows "5".
     */
    private fun initNumberPicker(numberPicker: NumberPicker, maxValue: Int) {
        val values = mutableListOf<String>()
        for (index in 0..60) {
            values.add("$index")
        }
        numberPicker.minValue = 0
        numberPicker.maxValue = maxValue
        numberPicker.displayedValues = values.toTypedArray()
        numberPicker.value = 0
        // Without this, scrolling past the maximum would jump back to 0.
        numberPicker.wrapSelectorWheel = false
    }
}
