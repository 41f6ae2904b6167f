/*
 * Drives a login screen that offers sign-in by phone number, Google or Facebook, and shows a
 * banner when an invite or voucher is present. Clicks are passed to LoginTourViewModel, and the
 * fragment observes that view model's LiveData. Country lists fill the prefix spinner, phone
 * errors appear under the field, and one-shot navigation events lead either to other screens or to
 * MainActivity. Google results come back through an Activity Result launcher, while Facebook
 * results come through onActivityResult, which forwards them to a CallbackManager. An invitation's
 * phone number is kept in a field and applied again each time the country list arrives.
 */
package com.calritia.app.bsafe.modules.screen.auth.login_tour

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentLoginTourBinding
import com.calritia.app.bsafe.modules.models.domain.Country
import com.calritia.app.bsafe.modules.models.domain.UserAccount
import com.calritia.app.bsafe.modules.screen.adapters.PrefixAdapter
import com.calritia.app.bsafe.modules.screen.base.BaseFragment
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.app.bsafe.modules.utils.Event
import com.calritia.app.bsafe.modules.utils.gone
import com.calritia.app.bsafe.modules.utils.helpers.BranchType
import com.calritia.app.bsafe.modules.utils.isVisible
import com.calritia.app.bsafe.modules.utils.longToast
import com.calritia.app.bsafe.modules.utils.view.CircleTransform
import com.calritia.app.bsafe.modules.utils.visible
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.squareup.picasso.Picasso
import timber.log.Timber
import java.util.Locale

/**
 * The base class receives the layout id and gets the view model from getViewModelInstance; binding
 * is read only after super.onCreateView has returned.
 */
class LoginTourFragment :
    BaseFragment<FragmentLoginTourBinding, LoginTourViewModel>(R.layout.fragment_login_tour) {
    /**
     * The factory needs requireContext, so the view model is built lazily on first access, when
     * the fragment is attached, and it stays scoped to this fragment.
     */
    private val loginTourViewModel: LoginTourViewModel by viewModels {
        LoginTourViewModelFactory(requireContext())
    }
    /**
     * Only assigned in initCountryDropDown, so using it before the first countries emission throws
     * UninitializedPropertyAccessException. This covers the phone button; the guardian invite
     * prefill waits for it.
     */
    lateinit var prefixAdapter: PrefixAdapter

    // The invitation's number; the link may answer before the countries have arrived.
    private var invitePhoneInfo: InvitePhoneInfo? = null
    /**
     * Assigned in onCreateView, before any click listener can call logIn.
     */
    private lateinit var facebookLoginManager: LoginManager
    /**
     * Rebuilt on every Google click with the web client id, so it is not read before the first
     * click.
     */
    private lateinit var gso: GoogleSignInOptions
    /**
     * Must exist before setUpFacebookLoginManager registers with it and before onActivityResult
     * forwards results to it.
     */
    private lateinit var facebookCallbackManager: CallbackManager

    /**
     * Declared as a property initializer so that registration happens while the fragment is being
     * created, which the Activity Result API requires. Any result code other than RESULT_OK, such
     * as the user backing out, is only logged.
     */
    private val googleResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                try {
                    val account = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                    // getResult rethrows a failed task's ApiException, which the catch below turns
                    // into a toast. The display name is givenName, a space, then familyName, with
                    // missing parts left empty: "Ana" with no family name gives "Ana ".
                    account.getResult(ApiException::class.java)?.let { googleSignInAccount ->
                        val userAccount =
                            UserAccount(
                                name =
                                    "${googleSignInAccount?.givenName ?: ""} " +
                                        (googleSignInAccount?.familyName ?: ""),
                                firstName = googleSignInAccount?.givenName ?: "",
                                lastName = googleSignInAccount?.familyName ?: "",
                                email = googleSignInAccount?.email ?: "",
                                googleToken = googleSignInAccount?.idToken ?: "",
                                googleUserId = googleSignInAccount?.id ?: "",
                            )
                        // The outcome returns through goToScreen rather than from this call.
                        loginTourViewModel.loginWithGoogle(userAccount)
                    }
                } catch (e: ApiException) {
                    Toast.makeText(
                        requireActivity(),
                        "Google sign in failed: ${e.message}",
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            } else {
                Timber.d("result =$result")
            }
        }

    override fun getViewModelInstance(): LoginTourViewModel = loginTourViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // super.onCreateView has to run first because binding is used on the following lines.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        facebookCallbackManager = CallbackManager.Factory.create()
        facebookLoginManager = LoginManager.getInstance()
        binding.viewModel = loginTourViewModel
        // The callback is registered before the Facebook button can start a login.
        setUpFacebookLoginManager()
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Observers are attached after initViews because onCountriesFetched and setPhoneError
        // write into the bound views.
        startObservingLiveData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so whatever the view model does in onCreate repeats each time the
        // screen returns to the foreground.
        loginTourViewModel.onCreate()
    }

    private fun startObservingLiveData() {
        loginTourViewModel.phoneError.observe(viewLifecycleOwner, ::setPhoneError)
        loginTourViewModel.countries.observe(viewLifecycleOwner, ::onCountriesFetched)
        // goToScreen and showYouHaveInvite carry Event wrappers, so a value redelivered to a new
        // view is acted on only once.
        loginTourViewModel.goToScreen.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { screenToGoTo -> handleGoToScreen(screenToGoTo) }
        }
        loginTourViewModel.showYouHaveInvite.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { voucherOrInvite -> showYouHaveInviteView(voucherOrInvite) }
        }
    }

    private fun handleGoToScreen(screenToGoTo: ScreenToGoTo) {
        when (screenToGoTo) {
            ScreenToGoTo.NUMBER_NOT_UNIQUE -> requireContext().longToast(" NUMBER_NOT_UNIQUE call")
            ScreenToGoTo.ENTER_PASSWORD ->
                findNavController().navigate(
                    LoginTourFragmentDirections.actionLoginTourFragmentToEnterPasswordFragment(),
                )
            ScreenToGoTo.FINISH_REGISTRATION ->
                findNavController().navigate(
                    LoginTourFragmentDirections.actionLoginTourFragmentToFinishRegistrationFragment(),
                )
            ScreenToGoTo.MAIN_FRAGMENT ->
                openMainScreen()
        }
    }

    private fun initViews() {
        binding.nextBtn.setOnClickListener { onContinueWithPhoneNumber() }
        binding.googleLoginBtn.setOnClickListener { onGoogleClick() }
        binding.facebookLoginBtn.setOnClickListener {
            // Asks only for the email permission; the outcome reaches the callback registered in
            // setUpFacebookLoginManager through onActivityResult.
            facebookLoginManager.logIn(this, mutableListOf("email"))
        }
    }

    /**
     * Called on every countries emission, so each emission replaces the adapter and the listener
     * with new ones.
     */
    private fun initCountryDropDown() {
        prefixAdapter = PrefixAdapter(requireContext())
        binding.phoneNumberSpinner.adapter = prefixAdapter
        binding.phoneNumberSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // The cast assumes the spinner's displayed row has an ImageView as its first
                    // child. Any other row layout throws ClassCastException here; before the row
                    // is laid out (view null) there is none yet.
                    val imageView = parent.getChildAt(0) as ImageView?
                    val prefix = prefixAdapter.getPrefixObject(position)
                    // The flag drawable for the Dominican Republic is named "dom"
                    val code =
                        if (prefix!!.code?.lowercase(Locale.ROOT).equals("do", false)) {
                            "dom"
                        } else {
                            // Locale.ROOT keeps the lowercasing independent of the device
                            // language, so "US" always becomes drawable name "us". getIdentifier
                            // returns 0 when no drawable has that name, and setImageResource(0)
                            // then leaves the flag empty. Each selected row must have a non-null
                            // code and prefix, or the !! operators throw.
                            prefix.code!!.lowercase(Locale.ROOT)
                        }
                    imageView?.setImageResource(
                        requireContext().resources.getIdentifier(
                            code,
                            "drawable",
                            requireActivity().packageName,
                        ),
                    )
                    // Only the country-code validation message is cleared here; any other phone
                    // error stays visible.
                    if (binding.textViewPhoneTitleError.isVisible() &&
                        binding.textViewPhoneTitleError.text.toString() ==
                        getString(R.string.create_profile_validation_error_country_code)
                    ) {
                        binding.textViewPhoneTitleError.gone()
                    }
                    val selectedPrefix = prefix.prefix!!
                    // The view model stores the selected prefix; onContinueWithPhoneNumber also
                    // reads the prefix directly from the adapter.
                    loginTourViewModel.saveCountryCode(selectedPrefix)
                }

                // When nothing is selected, the last saved country code is kept.
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Facebook SDK matches the request code and dispatches to the callback registered
        // earlier.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The order matters: the adapter is built and filled, then the SIM network country chooses the
     * default row, and finally any pending invite overrides that row and fills in the number. For
     * example, a device on a "gb" network first selects GB, then a guardian invite moves the
     * selection to the invite's prefix.
     */
    fun onCountriesFetched(countries: List<Country>) {
        initCountryDropDown()
        prefixAdapter.addSupportedCountries(countries)

        val countryCode = getCountryCode()
        binding.phoneNumberSpinner.setSelection(prefixAdapter.findPositionByCode(countryCode))
        invitePhoneInfo?.let(::setInvitePhoneData)
    }

    /**
     * The "us" fallback is used only when the lookup throws; any string the call returns is passed
     * through unchanged.
     */
    private fun getCountryCode(): String {
        try {
            val tm = requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return tm.networkCountryIso
        } catch (e: Exception) {
            Timber.e("Device has no sim card")
        }
        return "us"
    }

    private fun onContinueWithPhoneNumber() {
        hideKeyboard()
        val countryPrefixPosition = binding.phoneNumberSpinner.selectedItemPosition
        val countryPrefix = prefixAdapter.getPrefix(countryPrefixPosition)
        val phoneNumber = binding.enterNumberEt.text.toString()

        // Validation receives the raw spinner position as well, so the view model can report a
        // missing country choice through phoneError.
        if (loginTourViewModel.validateAndSetPhoneError(
                countryPrefixPosition,
                countryPrefix,
                phoneNumber,
            )
        ) {
            // The prefix and the typed number are joined with nothing in between.
            val fullPhoneNumber = "$countryPrefix$phoneNumber"
            loginTourViewModel.checkPhoneNumber(fullPhoneNumber)
        }
    }

    private fun showYouHaveInviteView(voucherOrInviteInfo: VoucherOrInviteInfo) {
        // Sets the default banner text first, so the voucher-organization branch below can
        // overwrite it.
        initInviteLayout(voucherOrInviteInfo)
        when (voucherOrInviteInfo.type) {
            BranchType.INVITE_GUARDIAN, BranchType.REFFERAL -> {
                Picasso.get().load(voucherOrInviteInfo.photoUrl)
                    .transform(CircleTransform())
                    .into(binding.photoPicImg)

                // Only guardian invites prefill the phone field; referrals show just the photo.
                if (voucherOrInviteInfo.type == BranchType.INVITE_GUARDIAN) {
                    // INVITE_GUARDIAN requires invitePhoneInfo to be non-null.
                    setInvitePhoneData(voucherOrInviteInfo.invitePhoneInfo!!)
                }
            }
            BranchType.VOUCHER_CODE,
            BranchType.VOUCHER_ORGANIZATION,
            BranchType.SUBSCRIPTION_ACTIVATION,
            -> {
                // Voucher-style links have no sender photo, so both photo views are hidden.
                binding.photoBorderImg.gone()
                binding.photoPicImg.gone()
                if (voucherOrInviteInfo.type == BranchType.VOUCHER_ORGANIZATION) {
                    binding.inviteDescriptionTxt.text = voucherOrInviteInfo.organizationMessage
                }

                if (voucherOrInviteInfo.type == BranchType.SUBSCRIPTION_ACTIVATION) {
                    binding.inviteDescriptionTxt.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.white,
                        ),
                    )
                    binding.inviteDescriptionTxt.setBackgroundColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            android.R.color.transparent,
                        ),
                    )
                }
            }
            else -> {
            }
        }
    }

    private fun onGoogleClick() {
        // The view model is told about the click before the sign-in intent is launched.
        loginTourViewModel.onGoogleClick()
        gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        val googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
        val signInIntent = googleSignInClient.signInIntent
        googleResultLauncher.launch(signInIntent)
    }

    private fun setInvitePhoneData(invitePhoneInfo: InvitePhoneInfo) {
        // The info is stored even when the adapter is not ready yet, so that onCountriesFetched
        // can apply it later. The number is set before the spinner selection, and the selection
        // change triggers onItemSelected, which saves the invite's prefix as the country code.
        this.invitePhoneInfo = invitePhoneInfo
        if (!::prefixAdapter.isInitialized) return
        binding.enterNumberEt.setText(invitePhoneInfo.phone)
        binding.phoneNumberSpinner.setSelection(
            prefixAdapter.findPositionByPrefix(
                invitePhoneInfo.phonePrefix,
            ),
        )
    }

    private fun initInviteLayout(voucherOrInviteInfo: VoucherOrInviteInfo) {
        binding.inviteLayout.visible()
        // inviteViewTextId must be non-null; params are spread as format arguments into that
        // string resource.
        binding.inviteDescriptionTxt.text =
            getString(
                voucherOrInviteInfo.inviteViewTextId!!,
                *voucherOrInviteInfo.params,
            )
    }

    /**
     * Returns null when the event was already handled; the observer ignores the result. The
     * message stays visible until the spinner listener clears a country-code error.
     */
    fun setPhoneError(errorStringRes: Event<Int>): Unit? =
        with(binding.textViewPhoneTitleError) {
            errorStringRes.getContentIfNotHandled()?.let {
                text = getString(it)
                visible()
            }
        }

    private fun setUpFacebookLoginManager() {
        facebookLoginManager.registerCallback(
            facebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    // The LoginResult is not used; the view model makes its own user request.
                    loginTourViewModel.facebookGetUserRequest()
                }

                override fun onCancel() {
                    Timber.e("OnBoarding. FacebookException: cancelled!")
                }

                override fun onError(error: FacebookException) {
                    Timber.e("OnBoarding. FacebookException: %s", error.message)
                    requireContext().longToast("Facebook API error: ${error.message}")
                }
            },
        )
    }

    private fun openMainScreen() {
        val intent = Intent(requireContext(), MainActivity::class.java)
        // Clearing the task means Back from the main screen does not return to this login flow.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }
}
