/*
 * Finishes sign-up by collecting name, password, phone and SMS code, handing validation and the
 * registration calls to FinishRegistrationViewModel and redrawing the screen from the LiveData it
 * exposes. onViewCreated binds the view model, wires the buttons and registers observers, then
 * calls onCreate, so every observer exists before the view model starts emitting. Validation
 * results arrive as events holding a string resource id, where 0 hides that field's error. The
 * timer events swap the resend link for a countdown. socialEnter builds the country spinner, and
 * the country list then fills it and preselects the network country. goToMainScreen replaces the
 * task with MainActivity.
 */
package com.calritia.app.bsafe.modules.screen.auth.finish_registration

import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ImageView
import android.os.Bundle
import android.content.Context
import androidx.fragment.app.viewModels
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentFinishRegistrationBinding
import com.calritia.app.bsafe.modules.models.domain.CountDownTimerEvent
import com.calritia.app.bsafe.modules.models.domain.Country
import com.calritia.app.bsafe.modules.screen.adapters.PrefixAdapter
import com.calritia.app.bsafe.modules.screen.base.BaseFragment
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.app.bsafe.modules.utils.Event
import com.calritia.app.bsafe.modules.utils.gone
import com.calritia.app.bsafe.modules.utils.isVisible
import com.calritia.app.bsafe.modules.utils.visible
import java.util.concurrent.TimeUnit
import timber.log.Timber

class FinishRegistrationFragment : BaseFragment<FragmentFinishRegistrationBinding, FinishRegistrationViewModel>(R.layout.fragment_finish_registration) {
    /**
     * The view model is created lazily on first access through a factory that receives the
     * context, so it must not be touched before the fragment is attached.
     */
    private val finishRegistrationViewModel: FinishRegistrationViewModel by viewModels { FinishRegistrationViewModelFactory(requireContext()) }
    /**
     * Assigned only in initCountryCodesSpinner, so onCountriesFetched running before socialEnter
     * has fired would throw UninitializedPropertyAccessException.
     */
    lateinit var prefixAdapter: PrefixAdapter

    override fun getViewModelInstance(): FinishRegistrationViewModel = finishRegistrationViewModel

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = finishRegistrationViewModel
        initViews()
        startObservingLiveData()
        // Called last so that anything onCreate posts is already seen by the observers registered
        // above.
        finishRegistrationViewModel.onCreate()
    }

    private fun initViews() {
        binding.apply {
            nextBtn.setOnClickListener {
                // The four fields are checked first. Only when validateInputs returns true are
                // they copied into the account and registration run with the typed code, while the
                // keyboard is hidden either way.
                if (finishRegistrationViewModel.validateInputs(
                        firstName = firstNameEt.text.toString(),
                        lastName = lastNameEt.text.toString(),
                        phoneNumber = enterNumberEt.text.toString(),
                        password = enterPassEt.text.toString(),
                    )
                ) {
                    finishRegistrationViewModel.updateUserAccountWithInputs()
                    finishRegistrationViewModel.proceedRegistration(
                        activity = requireActivity(),
                        code = verificationCodeEt.text.toString(),
                    )
                }
                hideKeyboard()
            }

            sendCodeAgain.setOnClickListener {
                // The activity is passed because resending the SMS code needs it, just as
                // proceedRegistration does.
                finishRegistrationViewModel.resendSmsCode(requireActivity())
            }

            seePassword.setOnClickListener {
                finishRegistrationViewModel.changeSeePasswordState(seePassword, enterPassEt)
            }
        }
    }

    private fun startObservingLiveData() {
        finishRegistrationViewModel.run {
            // Observers get stored values in the order they are added: socialEnter makes the
            // adapter that the countries fill, so it comes first.
            socialEnter.observe(viewLifecycleOwner) { showSocialViews() }
            countries.observe(viewLifecycleOwner, ::onCountriesFetched)
            firstNameValidationResult.observe(viewLifecycleOwner, ::onFirstNameValidationResult)
            lastNameValidationResult.observe(viewLifecycleOwner, ::onLastNameValidationResult)
            passwordValidationResult.observe(viewLifecycleOwner, ::onPasswordValidationResult)
            phoneValidationResult.observe(viewLifecycleOwner, ::onPhoneValidationResult)
            sendCodeTimerEvent.observe(viewLifecycleOwner, ::onSendCodeTimerEvent)
            verificationCodeSent.observe(viewLifecycleOwner) { showEnterCodeViews() }
            // Taking the content through getContentIfNotHandled means a stored navigation event
            // opens the main screen at most once.
            goToMainScreen.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let { openMainScreen() } }
        }
    }

    /**
     * The event body is read through contentIfNotHandled, so each timer event is applied once. A
     * TICK of 45999 ms shows 45 seconds, because toSeconds truncates.
     */
    private fun onSendCodeTimerEvent(event: Event<CountDownTimerEvent>) = with(binding) {
        event.contentIfNotHandled?.let { timerEvent ->
            when (timerEvent) {
                is CountDownTimerEvent.START -> {
                    sendCodeAgain.gone()
                    sendCodeAgainSeconds.visible()
                }
                is CountDownTimerEvent.STOP -> {
                    sendCodeAgain.visible()
                    sendCodeAgainSeconds.gone()
                }
                is CountDownTimerEvent.TICK ->
                    sendCodeAgainSeconds.text = getString(
                        R.string.send_code_again_seconds,
                        TimeUnit.MILLISECONDS.toSeconds(timerEvent.milliseconds)
                    )
            }
        }
    }

    private fun onPhoneValidationResult(phoneValidationResult: Event<Int?>) = with(binding) {
        phoneValidationResult.contentIfNotHandled?.let {
            // A non-null id other than 0 is a message resource, while 0 clears the error. The same
            // rule holds for the name and password handlers below.
            if (it != 0) {
                textViewPhoneTitleError.text = getString(it)
                textViewPhoneTitleError.visible()
            } else {
                textViewPhoneTitleError.gone()
            }
        }
    }

    private fun onFirstNameValidationResult(firstNameValidationResult: Event<Int?>) = with(binding) {
        firstNameValidationResult.contentIfNotHandled?.let {
            if (it != 0) {
                firstNameError.text = getString(it)
                firstNameError.visible()
            } else {
                firstNameError.gone()
            }
        }
    }

    private fun onLastNameValidationResult(lastNameValidationResult: Event<Int?>) = with(binding) {
        lastNameValidationResult.contentIfNotHandled?.let {
            if (it != 0) {
                lastNameError.text = getString(it)
                lastNameError.visible()
            } else {
                lastNameError.gone()
            }
        }
    }

    private fun onPasswordValidationResult(passwordValidationResult: Event<Int?>) = with(binding) {
        passwordValidationResult.contentIfNotHandled?.let {
            if (it != 0) {
                enterPassError.text = getString(it)
                enterPassError.visible()
            } else {
                enterPassError.gone()
            }
        }
    }

    /**
     * The social path asks for a phone number instead of a password, so the phone block is shown
     * and the password block hidden, and the spinner is built here before any country list
     * arrives.
     */
    private fun showSocialViews() = with(binding) {
        initCountryCodesSpinner()
        phoneNumberBlock.visible()
        passwordBlock.gone()
    }

    /**
     * Focus is requested before showSoftInput because the input method opens only for a focused
     * view.
     */
    private fun showEnterCodeViews(): Unit = with(binding) {
        progressBar.gone()
        verificationCodeBlock.visible()
        verificationCodeEt.requestFocus()
        (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(verificationCodeEt, 0)
    }

    /**
     * CLEAR_TASK together with NEW_TASK drops the existing task, so Back from the main screen
     * cannot return to registration.
     */
    private fun openMainScreen() = with(Intent(requireContext(), MainActivity::class.java)) {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(this)
    }

    private fun onCountriesFetched(countries: List<Country>) = with(binding) {
        prefixAdapter.addSupportedCountries(countries)
        // The network country drives the default prefix, for example "fr" selects the row whose
        // code matches it.
        val countryCode = getCountryCode()
        val position = prefixAdapter.findPositionByCode(countryCode)
        phoneNumberSpinner.setSelection(position)
    }

    /**
     * Any exception from the telephony lookup falls back to "us", so a country code is always
     * returned.
     */
    private fun getCountryCode(): String =
        try {
            (requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                .networkCountryIso
        } catch (e: Exception) {
            Timber.e("Device has no sim card")
            "us"
        }

    private fun initCountryCodesSpinner() = with(binding) {
        prefixAdapter = PrefixAdapter(requireContext())
        phoneNumberSpinner.adapter = prefixAdapter
        phoneNumberSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The spinner's selected view is cast to ImageView, so the adapter's item layout
                // must be an ImageView or this throws; before the row is laid out (view null)
                // there is none yet.
                val spinnerView = parent.getChildAt(0) as ImageView?
                val pref = prefixAdapter.getPrefixObject(position)!!
                var iso = pref.code?.lowercase()
                // The flag drawable for "do" is named "dom"
                if (iso.equals("do")) iso = "dom"
                else iso = pref.code!!.lowercase()

                // The drawable is looked up by the lowercase code, for example a code of "FR"
                // loads R.drawable.fr, and getIdentifier returns 0 when no drawable has that name.
                spinnerView?.setImageResource(resources.getIdentifier(iso, "drawable", requireActivity().packageName))

                // Only the country-code message is cleared on a new selection, and other phone
                // errors stay until the next validation.
                if (textViewPhoneTitleError.isVisible() && textViewPhoneTitleError.text
                        .toString() == getString(R.string.create_profile_validation_error_country_code)
                ) {
                    textViewPhoneTitleError.gone()
                }
                // The chosen prefix is stored in the view model, so the phone number is later
                // combined with whatever row is selected last.
                finishRegistrationViewModel.saveCountryCode(pref.prefix!!)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                Timber.d("prefix spinner nothing selected callback")
            }
        }
    }
}
