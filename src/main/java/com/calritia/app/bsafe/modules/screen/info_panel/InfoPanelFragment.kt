/*
 * Shows a guardian passed in through the fragment arguments under the "guardian" key, backed by an
 * InfoPanelViewModel built by its factory. onViewCreated reads the Parcelable and passes it on
 * only when both the arguments and the value exist. closeScreen removes the fragment tagged
 * "GuardianInvitationFragment" from the parent fragment manager.
 */
package com.calritia.app.bsafe.modules.screen.info_panel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentInfoPanelBinding
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.screen.base.BaseFragment

class InfoPanelFragment : BaseFragment<FragmentInfoPanelBinding, InfoPanelViewModel>(R.layout.fragment_info_panel) {

    /**
     * Created lazily on first access; getViewModelInstance returns this same instance to the base
     * class.
     */
    private val viewModel: InfoPanelViewModel by viewModels { InfoPanelViewModelFactory() }

    override fun getViewModelInstance(): InfoPanelViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or no value under the key skip initGuardianView entirely.
        arguments?.getParcelable<Guardian>(GUARDIAN_KEY)?.let { guardian ->
            initGuardianView(guardian)
        }
    }

    private fun initGuardianView(guardian: Guardian) {
        with(binding) {
        }
    }

    /**
     * Does nothing when the parent manager holds no fragment with that tag.
     */
    private fun closeScreen() {
        parentFragmentManager.findFragmentByTag("GuardianInvitationFragment")?.let { fragment ->
            parentFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        }
    }

    companion object {
        private const val GUARDIAN_KEY = "guardian"
    }
}
