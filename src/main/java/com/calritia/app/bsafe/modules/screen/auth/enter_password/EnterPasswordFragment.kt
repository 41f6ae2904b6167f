package com.calritia.app.bsafe.modules.screen.auth.enter_password

import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.viewModels
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentEnterPasswordBinding
import com.calritia.app.bsafe.modules.screen.base.BaseFragment
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.app.bsafe.modules.utils.Event
import com.calritia.app.bsafe.modules.utils.gone
import com.calritia.app.bsafe.modules.utils.longToast
import com.calritia.app.bsafe.modules.utils.visible

class EnterPasswordFragment :
    BaseFragment<FragmentEnterPasswordBinding, EnterPasswordViewModel>(R.layout.fragment_enter_password) {


    /**
     * The factory needs a context, so the view model is created lazily on first access.
     */
    private val enterPasswordViewModel by viewModels<EnterPasswordViewModel> { EnterPasswordViewModelFactory(requireContext()) }

    override fun getViewModelInstance(): EnterPasswordViewModel = enterPasswordViewModel

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     * @param view The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        startObservingLiveData()
    }

    fun initViews() {
        with(binding) {
            enterPasswordContinueBtn.setOnClickListener {
                // This only validates; login starts from the validation result observer.
                enterPasswordViewModel.validatePass(enterPassEt.text.toString())
            }
            seePassword.setOnClickListener {
                enterPasswordViewModel.onSeePasswordClicked()
            }
            enterPasswordForgotPassTv.setOnClickListener {
                enterPasswordViewModel.retrievePassword()
            }
        }
    }

    private fun startObservingLiveData() {
        with(enterPasswordViewModel) {
            // Observers are tied to the view lifecycle, so they are removed with the view and not
            // duplicated when it is recreated.
            passwordValidationResult.observe(viewLifecycleOwner, ::onPasswordValidationResult)
            loginSuccess.observe(viewLifecycleOwner, ::startMainActivity)
            loginAuthenticationError.observe(viewLifecycleOwner, ::onLoginAuthenticationError)
            showPassword.observe(viewLifecycleOwner, ::onShowPassword)
            retrievePasswordMessage.observe(viewLifecycleOwner, ::onRetrievePasswordMessageReceived)
        }
    }



    private fun onShowPassword(show: Boolean) = with(binding) {
        enterPassEt.run {
            if (show) showPassword()
            else hidePassword()
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the typed text.
            setSelection(text.toString().length)
        }
    }

    private fun showPassword() = with(binding) {
        seePassword.setImageResource(R.drawable.ic_eye_pressed)
        enterPassEt.transformationMethod = null
    }

    private fun hidePassword() = with(binding) {
        seePassword.setImageResource(R.drawable.ic_eye)
        enterPassEt.transformationMethod = PasswordTransformationMethod()
    }

    // A non-zero result is the string resource of the validation error
    private fun onPasswordValidationResult(passwordValidationResult: Event<Int>) = with(binding) {
        val error = passwordErrorTv
        // Each event is consumed once, so re-observing after the view is recreated does not
        // validate or log in again.
        passwordValidationResult.getContentIfNotHandled()?.let { result ->
            if (result != 0) {
                error.text = getString(result)
                error.visible()
                // Leaves the error shown and skips login.
                return@let
            }
            error.gone()
            // Login runs only after a zero validation result, and it re-reads the password from
            // the field.
            enterPasswordViewModel.login(enterPassEt.text.toString())
        }
    }

    private fun onLoginAuthenticationError(loginAuthenticationError: Event<Unit>) = with(binding) {
        val error = passwordErrorTv
        loginAuthenticationError.getContentIfNotHandled()?.let {
            error.visible()
            error.text = getString(R.string.login_not_authenticated_toast)
        }
    }


    private fun onRetrievePasswordMessageReceived(message: Event<Int>) {
        // The event holds a string resource id, so the toast shows at most once per event.
        message.getContentIfNotHandled()?.let { requireContext().longToast(getString(it)) }
    }

    /**
     * The event content is consumed, so the activity starts at most once per event.
     */
    private fun startMainActivity(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        startActivity(Intent(requireContext(), MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
    }

}
