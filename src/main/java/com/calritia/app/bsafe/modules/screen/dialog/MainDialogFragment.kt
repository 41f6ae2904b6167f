/*
 * Shows a confirm dialog. The positive button logs out through the view model and restarts at
 * StartUpActivity in a fresh task, and the negative button pops this destination off the
 * navigation back stack. The view model is made by its own factory from the fragment's context.
 */
package com.calritia.app.bsafe.modules.screen.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentMainDialogBinding
import com.calritia.app.bsafe.modules.screen.base.BaseFragment
import com.calritia.app.bsafe.modules.screen.startup.StartUpActivity

class MainDialogFragment : BaseFragment<FragmentMainDialogBinding, MainDialogViewModel>(R.layout.fragment_main_dialog) {

    /**
     * The view model is created on first access and needs an attached fragment for requireContext.
     */
    val viewModel: MainDialogViewModel by viewModels {
        MainDialogViewModelFactory(requireContext())
    }

    override fun getViewModelInstance(): MainDialogViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            fragmentDialogCustomPositiveButton.setOnClickListener {
                viewModel.logout()
                // Logout is called before the start, and NEW_TASK with CLEAR_TASK clears the
                // current task so that Back cannot return here.
                startActivity(
                    Intent(requireContext(), StartUpActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            }
            fragmentDialogCustomNegativeButton.setOnClickListener {
                findNavController().popBackStack()
            }
        }
    }
}
