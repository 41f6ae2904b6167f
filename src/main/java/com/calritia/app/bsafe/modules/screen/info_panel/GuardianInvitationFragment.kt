/*
 * Shows a guardian invitation screen. The fragment reads a Guardian from its arguments, passes it
 * to its view model, and draws whatever the view model sends back through showGuardianInfo. What
 * the screen shows depends on the guardian's status: a pending request wires accept and dismiss to
 * the view model, while an accepted or removed guardian gets a one-button notice. A close request
 * can come from the view model, from the activity-scoped SharedViewModel, or from the OK button,
 * and every path refreshes the shared guardian list and then removes the fragment by tag.
 */
package com.calritia.app.bsafe.modules.screen.info_panel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentGuardianInvitationBinding
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.calritia.app.bsafe.modules.screen.base.BaseFragment
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel
import com.calritia.app.bsafe.modules.utils.Event
import com.calritia.app.bsafe.modules.utils.gone
import com.calritia.app.bsafe.modules.utils.longToast
import com.calritia.app.bsafe.modules.utils.visible
import com.squareup.picasso.Picasso

/**
 * Callers must store the Parcelable Guardian in the fragment arguments under this key, because
 * onViewCreated reads it back with the same key.
 */
const val GUARDIAN_BUNDLE_KEY = "guardian"

class GuardianInvitationFragment : BaseFragment<FragmentGuardianInvitationBinding, GuardianInvitationViewModel>(
    R.layout.fragment_guardian_invitation
) {

    override fun getViewModelInstance(): GuardianInvitationViewModel = viewModel

    private lateinit var sharedViewModel: SharedViewModel

    private val viewModel: GuardianInvitationViewModel by viewModels {
        GuardianInvitationViewModelFactory(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The SharedViewModel is scoped to the activity, so other screens share it; it must be
        // assigned before startObservingLiveData, which observes it.
        sharedViewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(SharedViewModel::class.java)

        startObservingLiveData()

        // If the argument is missing, null is passed on to saveGuardian.
        viewModel.saveGuardian(
            arguments?.getParcelable(GUARDIAN_BUNDLE_KEY) as Guardian?
        )
    }

    private fun startObservingLiveData() {
        with(viewModel) {
            showGuardianInfo.observe(viewLifecycleOwner, ::initGuardianInfo)
            closeScreenEvent.observe(viewLifecycleOwner, ::closeScreen)
            sharedViewModel.closeGuardianInvitationScreenEvent.observe(viewLifecycleOwner, ::closeScreen)
        }
    }

    private fun initGuardianInfo(guardianEvent: Event<Guardian>) = with(binding) {
        // Views are only updated when contentIfNotHandled returns non-null, so an event that was
        // already consumed leaves the screen as it is.
        guardianEvent.contentIfNotHandled?.let { guardian ->
            if (guardian.profileImageUrl.isNotEmpty()) {
                Picasso.get()
                    .load(guardian.profileImageUrl)
                    .into(guardianPhoto)
            }
            // Name and phone are joined into one format argument, e.g. "Ann (555) ". The ACCEPTED
            // and REMOVED branches below overwrite this text.
            guardianDescription.text = getString(
                R.string.s_would_like_to_add_you_as_guardian,
                guardian.contact.name + " (" + guardian.contact.phoneNumber + ") "
            )
            when (guardian.status) {
                StatusType.REQUESTED -> {
                    accept.setOnClickListener { viewModel.acceptGuardian() }
                    dismiss.setOnClickListener { viewModel.dismissGuardian() }
                }

                StatusType.ACCEPTED -> {
                    accept.text = getString(R.string.button_ok)
                    guardianDescription.text = getString(
                        R.string.s_accepted_your_guardian_invitation_text,
                        guardian.contact.name + " (" + guardian.contact.phoneNumber + ") "
                    )
                    dismiss.gone()
                    guardianStatus.visible()
                    // The OK button builds a fresh Event so it goes through the same closeScreen
                    // path as close events from the view models.
                    accept.setOnClickListener { closeScreen(Event(Unit)) }
                }

                StatusType.REMOVED -> {
                    guardianStatus.setImageResource(R.drawable.declined_icon)
                    // Unlike the other branches, this string takes the name and the phone as two
                    // separate format arguments.
                    guardianDescription.text = getString(
                        R.string.delete_guardian_dialog_text,
                        guardian.contact.name,
                        guardian.contact.phoneNumber
                    )
                    accept.text = getString(R.string.button_ok)
                    dismiss.gone()
                    guardianStatus.visible()
                    accept.setOnClickListener { closeScreen(Event(Unit)) }
                }

                else -> requireContext().longToast("Unexpected guardian status")
            }
        }
    }

    private fun closeScreen(unit: Event<Unit>) {
        unit.contentIfNotHandled?.let {
            sharedViewModel.refreshGuardians()
            // The lookup is by tag, so nothing is removed unless the fragment was added under
            // "GuardianInvitationFragment"; the refresh above has run either way.
            val fragment = parentFragmentManager.findFragmentByTag("GuardianInvitationFragment")
            fragment?.let {
                parentFragmentManager.beginTransaction().remove(it).commit()
            }
        }
    }

}
