package com.calritia.app.bsafe.modules.screen.share_location

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentShareLocationBinding
import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.calritia.app.bsafe.modules.screen.base.BaseFragment
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.calritia.app.bsafe.modules.utils.LocationEngineImpl
import com.calritia.app.bsafe.modules.utils.helpers.GeocoderUtils
import com.calritia.app.bsafe.modules.utils.longToast
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

class ShareLocationFragment :
    BaseFragment<FragmentShareLocationBinding, ShareLocationViewModel>(
        R.layout.fragment_share_location
    ), ChooseGuardianAdapter.GuardianClickListener {

    val viewModel: ShareLocationViewModel by viewModels { ShareLocationViewModelFactory() }

    override fun getViewModelInstance() = viewModel

    // Only guardians that accepted the invitation can be chosen
    val guardiansList: List<Guardian>
        get() = PrefsStorageImpl(
            GsonAdapter(Gson()),
            requireContext()
        ).guardians.filter {
            // Each read builds a new storage object, reloads the saved guardians and filters them
            // again, so it always reflects the current stored list.
            it.status == StatusType.ACCEPTED
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ChooseGuardianAdapter(this).apply {
            setAll(guardiansList)
        }

        // Four guardians are shown per row.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerView.adapter = adapter

        binding.buttonStart.setOnClickListener {
            viewModel.getSelectedGuardians()
        }

        viewModel.openLocationScreenEvent.observe(viewLifecycleOwner) {
            // This lambda's guardiansList shadows the property of the same name. It is the
            // selection from the view model, turned into an array for the navigation argument.
            it.contentIfNotHandled?.let { guardiansList ->
                findNavController().navigate(
                    ShareLocationFragmentDirections.actionShareLocationFragmentToImHereFragment(
                        guardiansList.toTypedArray()
                    )
                )
            }
        }

        viewModel.showSelectGuardianToast.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let {
                requireContext().longToast(getString(R.string.im_here_no_guardians_selected))
            }
        }

        // The callback runs once a location is available. The geocoder turns its coordinates into
        // an address string, which is inserted into the setup explanation text.
        LocationEngineImpl(requireContext()).getLastLocation {
            val text = getString(
                R.string.im_here_setup_explanation,
                GeocoderUtils(requireContext()).getStringAddressFromLatLng(LatLng(it.latitude, it.longitude))
            )

            binding.description.text = text
        }
    }

    /**
     * Called by ChooseGuardianAdapter when a guardian cell is tapped. The view model keeps track
     * of the selection.
     */
    override fun onGuardianSelected(guardian: Guardian) {
        viewModel.onGuardianClicked(guardian)
    }

    companion object
}
