/*
 * Shows a notice with an okay button whose click makes the view model store the acknowledgement
 * and post a one-shot event, which this fragment observes to navigate to the main fragment. While
 * the view exists, the toolbar is hidden through the activity-scoped SharedViewModel, and it is
 * shown again when the view is destroyed.
 */
package com.calritia.app.bsafe.modules.screen.voice_activation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentVoiceActivationRemoveNotifyBinding
import com.calritia.app.bsafe.modules.screen.base.BaseFragment
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel

class VoiceActivationRemoveNotifyFragment : BaseFragment<FragmentVoiceActivationRemoveNotifyBinding, VoiceActivationRemoveNotifyViewModel>(R.layout.fragment_voice_activation_remove_notify) {
    val viewModel: VoiceActivationRemoveNotifyViewModel by viewModels { VoiceActivationRemoveNotifyViewModelFactory(requireContext()) }

    override fun getViewModelInstance(): VoiceActivationRemoveNotifyViewModel = viewModel

    /**
     * Set in onViewCreated; onDestroyView reads it, so it must be assigned before the view can be
     * torn down.
     */
    private lateinit var sharedViewModel: SharedViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a host activity there is no shared view model to hide the toolbar, so the
        // fragment fails fast.
        activity?.let {
            sharedViewModel = ViewModelProvider(it).get(SharedViewModel::class.java)
            sharedViewModel.setToolBarVisibility(false)
        } ?: throw Exception("Invalid Activity")

        binding.btnOkay.setOnClickListener {
            viewModel.okayClicked()
        }
        viewModel.okayEvent.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.let {
                findNavController().navigate(
                    VoiceActivationRemoveNotifyFragmentDirections.actionVoiceActivationRemoveNotifyFragmentToMainFragment()
                )
            }
        })
    }

    override fun onDestroyView() {
        // Restored before super so the toolbar returns while the fragment is still attached.
        sharedViewModel.setToolBarVisibility(true)
        super.onDestroyView()
    }

}
