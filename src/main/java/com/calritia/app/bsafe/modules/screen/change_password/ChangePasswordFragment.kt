/*
 * Lets the user set a new password through the fragment-scoped ProfileViewModel. setupValidation
 * registers rules for both text fields on the view model's validator, and the button hands both
 * raw strings to changePassword. The fragment then reacts to two view model streams: a success
 * event that shows a toast and pops back, and a loading flag that toggles the progress view.
 */
package com.calritia.app.bsafe.modules.screen.change_password

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.base.BaseToolbarFragment
import com.calritia.app.bsafe.modules.screen.profile.ProfileViewModel
import com.calritia.app.bsafe.modules.screen.profile.ProfileViewModelFactory
import com.calritia.app.bsafe.modules.utils.gone
import com.calritia.app.bsafe.modules.utils.longToast
import com.calritia.app.bsafe.modules.utils.observeNonNull
import com.calritia.app.bsafe.modules.utils.visible
import com.calritia.app.bsafe.modules.validation.ValidationInput
import com.calritia.app.bsafe.modules.validation.inputs.EditTextWrapper
import com.calritia.app.bsafe.modules.validation.rules.MinLengthRule
import com.calritia.app.bsafe.modules.validation.rules.NotEmptyRule
import com.calritia.app.bsafe.modules.validation.rules.PasswordMatchRule
import com.calritia.app.bsafe.databinding.FragmentChangePasswordBinding

class ChangePasswordFragment :
    BaseToolbarFragment<FragmentChangePasswordBinding, ProfileViewModel>(R.layout.fragment_change_password) {

    /**
     * Scoped to this fragment and built by the factory with the fragment's context, so it is
     * created on first access.
     */
    val viewModel: ProfileViewModel by viewModels { ProfileViewModelFactory(requireContext()) }

    /**
     * Hands the base class the same instance this fragment observes and calls.
     */
    override fun getViewModelInstance(): ProfileViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpToolbar()
        setupValidation()

        // Both field values go straight to the view model, and this listener does no checking of
        // its own.
        binding.changePasswordBtn.setOnClickListener {
            viewModel.changePassword(
                binding.changePasswordPasswordEt.text.toString(),
                binding.changePasswordConfirmEt.text.toString()
            )
        }

        viewModel.isPasswordChanged.observeNonNull(viewLifecycleOwner) {
            // getContentIfNotHandled yields the content only while unhandled, so a redelivered
            // event does not toast or navigate a second time.
            it.getContentIfNotHandled()?.let {
                requireContext().longToast(getString(R.string.change_password_pass_changed_ok))
                findNavController().navigateUp()
            }
        }

        viewModel._isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading) binding.progressBar.progressBar.visible()
            else binding.progressBar.progressBar.gone()
        }
    }

    /**
     * The password field must be non-empty and at least password_min_length characters long; for
     * example, "abcd" passes NotEmptyRule but fails MinLengthRule.
     */
    private fun setupValidation() {
        viewModel.validator.addValidation(
            ValidationInput.Builder(EditTextWrapper(binding.changePasswordPasswordEt))
                .addRule(NotEmptyRule(getString(R.string.create_profile_validation_error_password)))
                .addRule(
                    MinLengthRule(
                        password_min_length,
                        getString(R.string.create_profile_validation_error_password_short)
                    )
                )
                .build()
        )

        // The confirm field carries only the match rule, so an empty confirm fails only when the
        // password field is non-empty.
        viewModel.validator.addValidation(
            ValidationInput.Builder(EditTextWrapper(binding.changePasswordConfirmEt))
                .addRule(
                    PasswordMatchRule(
                        object: PasswordMatchRule.Password {
                            // This getter reads the password field at check time, so later edits
                            // to the password are compared with the confirm field.
                            override val value: String
                                get() = binding.changePasswordPasswordEt.text.toString()
                        }, getString(R.string.create_profile_validation_error_password_no_match)
                    )
                )
                .build()
        )
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    companion object {
        /**
         * This is the threshold used by MinLengthRule, so a password needs five or more
         * characters.
         */
        const val password_min_length: Int = 5
    }
}
