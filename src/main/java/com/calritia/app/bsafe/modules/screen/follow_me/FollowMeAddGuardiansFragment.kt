/*
 * Shows a dialog with a four-column grid of guardians. Tapping a tile toggles that guardian in the
 * dialog's view model. The positive button sends the selected list to the activity-scoped
 * SharedViewModel. The shared model is fetched in onAttach, so it is already set before any button
 * handler in onCreateDialog can run.
 */
package com.calritia.app.bsafe.modules.screen.follow_me

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentFollowMeAddGuardiansBinding
import com.calritia.app.bsafe.modules.models.view.ViewSelectedGuardian
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel

@Suppress("unused")
class FollowMeAddGuardiansFragment : DialogFragment(), FollowMeAddGuardiansAdapter.GuardianClickListener {
    private lateinit var sharedViewModel: SharedViewModel
    /**
     * The delegate builds the model lazily on first access, which here is inside onCreateDialog,
     * once requireContext() is valid.
     */
    private val viewModel: FollowMeAddGuardiansViewModel by viewModels {
        FollowMeAddGuardiansViewModelFactory(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the host activity so screens sharing that activity receive the chosen
        // guardians; a null activity raises an exception instead of leaving the field unset.
        sharedViewModel = activity?.let { ViewModelProvider(it).get(SharedViewModel::class.java) }
                ?: throw Exception("Invalid Activity")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding: FragmentFollowMeAddGuardiansBinding = DataBindingUtil
                .inflate(LayoutInflater.from(requireContext()),
                        R.layout.fragment_follow_me_add_guardians, null, false)

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = FollowMeAddGuardiansAdapter(this).apply {
            // Filled once when the dialog is built, so guardians stored later do not appear until
            // it is recreated.
            setAll(viewModel.getGuardians())
        }

        val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogGuardian)
                .apply {
                    setView(binding.root)
                }

        // The view model's own list is passed, not a copy, so the receiver sees the same ArrayList
        // the toggles modified.
        builder.setPositiveButton(getString(R.string.dialog_general_positive_button)) { _, _ ->
            sharedViewModel.onUpdateFollowMeGuardians(viewModel.getSelectedGuardians())
        }

        builder.setNegativeButton(getString(R.string.dialog_general_negative_button)) { dialog, _ ->
            dialog?.dismiss()
        }

        return builder.create()
    }

    /**
     * Called by the adapter for each tile tap; a second tap on the same guardian removes it again.
     */
    override fun onGuardianClick(guardian: ViewSelectedGuardian) {
        viewModel.selectGuardian(guardian)
    }
}
