/*
 * Shows a simulated incoming call. When the view is created it binds the caller name, falling back
 * to a string resource if the name is empty, routes volume keys to the ring stream and starts a
 * ringtone through the view model. Answering stops the ringtone, reveals the answer layout and
 * starts a call timer. Either cancel button, or the view model's close event, navigates to the
 * main fragment. The screen is kept awake from onResume until onStop.
 */
package com.calritia.app.bsafe.modules.screen.fake_call

import android.media.AudioManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentFakeCallIncallBinding
import com.calritia.app.bsafe.modules.screen.base.BaseFragment
import com.calritia.app.bsafe.modules.utils.allowScreenSleep
import com.calritia.app.bsafe.modules.utils.preventScreenSleep
import com.calritia.app.bsafe.modules.utils.visible

class FakeCallDialFragment :
    BaseFragment<FragmentFakeCallIncallBinding, FakeCallDialViewModel>(R.layout.fragment_fake_call_incall) {
    /**
     * The factory reads the application from the hosting activity, so the first access must happen
     * while the fragment is attached.
     */
    val viewModel: FakeCallDialViewModel by viewModels {
        FakeCallDialViewModelFactory(requireActivity().application)
    }

    val args: FakeCallDialFragmentArgs by navArgs()

    /**
     * BaseFragment gets the view model through this override.
     */
    override fun getViewModelInstance(): FakeCallDialViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vm = viewModel
        val binding = binding

        binding.viewModel = viewModel
        // An empty argument such as "" shows the unknown-caller text instead of a blank name.
        binding.callerName =
            if (args.callerName.isEmpty()) {
                getString(R.string.fake_call_caller_unknown)
            } else {
                args.callerName
            }

        binding.answerButton.setOnClickListener {
            vm.stopPlaying()
            binding.answerLayout.visible()
            vm.startCallTimeTimer()
        }
        binding.cancelCallButton.setOnClickListener { navigateMainFragment() }
        binding.cancelAnswerButton.setOnClickListener { navigateMainFragment() }

        // Observing with viewLifecycleOwner stops this navigation callback once the view is
        // destroyed.
        vm.closeFakeCallDialEvent.observe(viewLifecycleOwner) { navigateMainFragment() }

        // Hardware volume keys control the ringtone volume while this screen is shown
        activity?.setVolumeControlStream(AudioManager.STREAM_RING)
        vm.playDefaultRingtone()
    }

    private fun navigateMainFragment() {
        findNavController().navigate(FakeCallDialFragmentDirections.actionFakeCallDialFragmentToMainFragment())
    }

    override fun onResume() {
        super.onResume()
        preventScreenSleep()
    }

    override fun onStop() {
        super.onStop()
        allowScreenSleep()

        val vm = viewModel
        // Stopping here also covers leaving without answering, because otherwise only the answer
        // button stops the ringtone.
        vm.stopPlaying()
        vm.onStop()
    }
}
