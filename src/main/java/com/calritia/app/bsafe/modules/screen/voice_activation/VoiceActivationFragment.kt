/*
 * Lets the user pick a voice-activation key phrase from a resource list shown in a dialog, and
 * stores the choice on a view model built with preference storage. The view model goes to the base
 * class and the layout binding, and the list adapter reports each pick back to it.
 */
package com.calritia.app.bsafe.modules.screen.voice_activation

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentVoiceActivationBinding
import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.screen.base.BaseToolbarFragment
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.google.gson.Gson

class VoiceActivationFragment :
    BaseToolbarFragment<FragmentVoiceActivationBinding, VoiceActivationViewModel>(
        R.layout.fragment_voice_activation
    ) {

    /**
     * Built lazily through a factory on first access; requireActivity means that access must
     * happen while the fragment is attached.
     */
    val viewModel: VoiceActivationViewModel by viewModels {
        val adapter = GsonAdapter(Gson())
        val storage = PrefsStorageImpl(adapter, requireActivity().applicationContext)

        VoiceActivationViewModelFactory(storage)
    }

    private lateinit var keyPhraseAdapter: KeyPhraseAdapter

    override fun getViewModelInstance(): VoiceActivationViewModel {
        return viewModel
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Starts from the current selection, and each pick is written straight back to the view
        // model.
        keyPhraseAdapter = KeyPhraseAdapter(viewModel.selectedKeyPhrase) {
            viewModel.selectedKeyPhrase = it
        }

        keyPhraseAdapter.setAll(
            resources.getStringArray(R.array.voice_activation_key_phrases).toList()
        )

        // The phrases are listed in a dialog opened from the select button.
        binding.buttonSelect.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setView(RecyclerView(requireContext()).apply {
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = keyPhraseAdapter
                })
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

}
