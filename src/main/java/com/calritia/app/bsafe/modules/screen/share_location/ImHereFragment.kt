package com.calritia.app.bsafe.modules.screen.share_location

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentImHereCheckedInBinding
import com.calritia.app.bsafe.modules.screen.base.BaseFragment
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel
import com.calritia.app.bsafe.modules.utils.Event
import com.calritia.app.bsafe.modules.utils.helpers.GeocoderUtils
import com.google.android.gms.maps.model.LatLng

class ImHereFragment : BaseFragment<FragmentImHereCheckedInBinding, ImHereViewModel>(
    R.layout.fragment_im_here_checked_in
) {

    val viewModel: ImHereViewModel by viewModels { ImHereViewModelFactory(requireContext()) }
    private val args: ImHereFragmentArgs by navArgs()
    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var geocoder: GeocoderUtils

    override fun getViewModelInstance() = viewModel

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        geocoder = GeocoderUtils(requireContext())
        // The shared view model is fetched from the host activity's provider, so this fragment
        // sees the same instance as other fragments of that activity; with no activity attached an
        // Exception is thrown instead.
        sharedViewModel = activity?.let { ViewModelProvider(it).get(SharedViewModel::class.java) } ?: throw Exception("Invalid Activity")
        viewModel.saveGuardians(args.guardians)
        startObservingLiveData()
        initViews()
        sharedViewModel.sendLocation(true)
    }

    private fun initViews() {
        binding.send.setOnClickListener {
            viewModel.logEventImHereConfirmed()

            val message = getString(R.string.im_here_notify_sms)
            viewModel.sendImHere(message)

            // navigateBack runs right after sendImHere is requested, without waiting for the
            // onSendImHere Intent to be observed.
            navigateBack()
        }
    }

    private fun navigateBack() {
        // Pops every destination above mainFragment; false keeps mainFragment itself on the stack.
        findNavController().popBackStack(R.id.mainFragment, false)
    }

    private fun startObservingLiveData() {
        sharedViewModel.onMapPositionChanged.observe(viewLifecycleOwner, this::onMapPositionChanged)
        viewModel.onSendImHere.observe(viewLifecycleOwner, this::onSendSmsImHere)
    }

    private fun onSendSmsImHere(event: Event<Intent?>) {
        // Only a non-null Intent whose content has not yet been handled is passed to
        // startActivity.
        event.getContentIfNotHandled()?.let(this::startActivity)
    }

    private fun onMapPositionChanged(naviTargetEvent: Event<LatLng?>) {
        // A null position or an already handled event leaves the address text and saved location
        // unchanged.
        naviTargetEvent.getContentIfNotHandled()?.let {
            binding.fragmentImHereAddressTv.text = geocoder.getStringAddressFromLatLng(it)
            viewModel.saveLastLocation(it)
        }
    }
}
