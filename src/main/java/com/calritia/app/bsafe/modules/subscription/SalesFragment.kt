/*
 * Shows a subscription sales screen: it sets up the terms, privacy and close actions, shows button
 * text and launches intents emitted by the view model, and shows the offer price it receives
 * through onItemUpdated. onViewCreated creates the activity-scoped SharedViewModel and a
 * SubscriptionManager before initViews and observation run, and every later path uses them.
 * Tapping the buy button starts the manager's flow, and results come back in onPurchasesUpdated,
 * which passes each successful purchase to sendOrder. Both the manager and sendOrder are given
 * onPurchaseComplete, which thanks the user, rechecks premium and closes the screen.
 */
package com.calritia.app.bsafe.modules.subscription

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentSalesBinding
import com.calritia.app.bsafe.modules.screen.base.BaseFragment
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

class SalesFragment : BaseFragment<FragmentSalesBinding, SalesViewModel>(R.layout.fragment_sales),
    PurchasesUpdatedListener,
    ItemListener {

    /**
     * viewModels creates this lazily on first access, and the factory calls requireContext, so the
     * fragment must be attached by then.
     */
    val viewModel by viewModels<SalesViewModel> {
        SalesViewModelFactory(
            requireContext()
        )
    }

    private lateinit var subscriptionManager: SubscriptionManager

    private lateinit var sharedViewModel: SharedViewModel

    override fun getViewModelInstance(): SalesViewModel {
        return viewModel
    }

    private val fragmentScope = CoroutineScope(Dispatchers.Main)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no activity there is no place for the shared view model, so the method throws
        // instead of running.
        activity?.let {
            sharedViewModel = ViewModelProvider(it).get(SharedViewModel::class.java)
                ?: throw Exception("Invalid Activity")
            sharedViewModel.setToolBarVisibility(false)
            // The fragment and onPurchaseComplete are handed to the manager, which can report
            // purchases back through that callback.
            subscriptionManager =
                SubscriptionManager(requireActivity(), this, this, ::onPurchaseComplete)
            initViews()
            startObservingLiveData()
        } ?: throw Exception("Invalid Activity")

    }

    private fun initViews() {
        binding.termsOfUse.paintFlags = binding.termsOfUse.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.privacyPolicy.paintFlags =
            binding.privacyPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.termsOfUse.setOnClickListener {
            viewModel.getTermOfUseLink()
        }
        binding.privacyPolicy.setOnClickListener {
            viewModel.getPrivacyPolicyLink()
        }
        binding.closeAction.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun startObservingLiveData() {
        with(viewModel) {
            // A value arrives only when contentIfNotHandled returns non-null, and that value is a
            // string resource id resolved with getString.
            initGetPremiumBtnText.observe(viewLifecycleOwner) { event ->
                event.contentIfNotHandled?.let {
                    binding.premiumGetPremiumBtn.text = getString(it)
                }
            }
            // The view model builds the intent and the fragment starts it, once per unhandled
            // event.
            openActivityFromIntent.observe(viewLifecycleOwner) { event ->
                event.contentIfNotHandled?.let {
                    startActivity(it)
                }
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Timber.v("billingResult ${billingResult.responseCode} ")
        // Orders go out only for an OK result with a non-null list, and each purchase is given the
        // same completion callback.
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                viewModel.sendOrder(purchase, ::onPurchaseComplete)
            }
        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
            // Nothing to do when the user cancels the purchase flow.
        } else {
            // Any code other than OK or USER_CANCELED is only logged at verbose level.
            Timber.v("billingResult ${billingResult.responseCode} ")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentScope.cancel()
    }

    override fun onItemUpdated(item: ProductDetails.SubscriptionOfferDetails?) {
        binding.premiumYearPrice.text =
            "${item?.pricingPhases?.pricingPhaseList?.first()?.formattedPrice}/yr"
        // The buy button gets its click handler only here, so it starts the subscription flow only
        // after an offer has been delivered.
        binding.premiumGetPremiumBtn.setOnClickListener {
            subscriptionManager.startSubFlow()
        }
    }

    private fun onPurchaseComplete() {
        // Launching in lifecycleScope runs the toast and navigation on the main thread, and they
        // do not run once the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            Toast.makeText(
                requireContext(),
                getString(R.string.thank_you_for_your_purchase),
                Toast.LENGTH_SHORT
            ).show()
            // The premium status is refreshed through the shared view model before this screen is
            // popped.
            sharedViewModel.checkPremium()
            findNavController().popBackStack()
        }
    }
}
