/*
 * Builds a menu of switches that starts from the stored alarm-sound preference and forwards each
 * click to an activity-scoped SharedViewModel. It also shows or hides three of the switches
 * according to map-mode events from that same model. onViewCreated must assign sharedViewModel
 * before the observer and listeners run, since they all use it.
 */
package com.calritia.app.bsafe.modules.screen.streaming

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentMenuVideosoundBinding
import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.screen.base.BaseFragment
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.calritia.app.bsafe.modules.utils.toggleView
import com.google.gson.Gson

class SoundVideoMenuFragment : BaseFragment<FragmentMenuVideosoundBinding, SoundVideoMenuViewModel>(
    R.layout.fragment_menu_videosound
) {

    val viewModel by viewModels<SoundVideoMenuViewModel> { SoundVideoMenuViewModelFactory() }

    private lateinit var sharedViewModel: SharedViewModel

    override fun getViewModelInstance(): SoundVideoMenuViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to the activity gives this fragment the same SharedViewModel instance as other
        // fragments of that activity; a detached fragment has no activity and throws here.
        sharedViewModel = activity?.let {
            ViewModelProvider(it).get(SharedViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        val prefs = PrefsStorageImpl(
            GsonAdapter(Gson()),
            requireContext()
        )
        // Read once per view creation, so the switch reflects the stored value only at this point.
        val soundEnabled = prefs.alarmSoundEnabled

        // Show or hide the map-related options depending on the map mode
        sharedViewModel.normalMapMode.observe(viewLifecycleOwner) {
            // The block runs only when contentIfNotHandled yields a non-null value; the same
            // boolean then drives all three switches together.
            it.contentIfNotHandled?.let { centerEnabled ->
                binding.mainShareLocation.toggleView(centerEnabled)
                binding.mainSoundAlarm.toggleView(centerEnabled)
                binding.mainVoiceActivation.toggleView(centerEnabled)
            }
        }
        // Setting isChecked in code does not trigger the click listener attached below, so no
        // update is sent at startup.
        binding.mainSoundAlarm.isChecked = soundEnabled
        binding.mainSoundAlarm.setOnClickListener {
            // By the time the click listener runs the switch has already toggled, so isChecked is
            // the new state.
            sharedViewModel.setSoundEnabled(binding.mainSoundAlarm.isChecked)
        }
        binding.mainCenterMeOnmap.setOnClickListener {
            // Sends the negation of the checked state, so a switch that has just been checked
            // sends false.
            sharedViewModel.centerMap(!binding.mainCenterMeOnmap.isChecked)
        }
        binding.mainShareLocation.setOnClickListener {
            sharedViewModel.sendLocation(!binding.mainShareLocation.isChecked)
        }
    }
}
