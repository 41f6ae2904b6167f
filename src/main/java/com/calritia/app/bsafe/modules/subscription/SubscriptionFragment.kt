/*
 * Shows the user's subscription state and sends its buttons either to other screens or to intents
 * built by the view model. On view creation it attaches one shared click listener to five buttons,
 * subscribes to the view model's LiveData, and only then asks for the initial subscription info,
 * so the observers exist before that info is posted. Each observed value is read through
 * getContentIfNotHandled and acted on only when that returns non-null. setSkuDetails, from
 * GetSubsCallback, can later overwrite the plan text, disclaimer, buttons and date line with store
 * product data.
 */
package com.calritia.app.bsafe.modules.subscription

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.SkuDetails
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentSubscriptionBinding
import com.calritia.app.bsafe.modules.screen.base.BaseFragment
import com.calritia.app.bsafe.modules.utils.extensions.setTextOrGone
import com.calritia.app.bsafe.modules.utils.gone
import com.calritia.app.bsafe.modules.utils.toggleView
import com.calritia.app.bsafe.modules.utils.visible
import timber.log.Timber

class SubscriptionFragment : BaseFragment<FragmentSubscriptionBinding, SubscriptionViewModel>(R.layout.fragment_subscription), GetSubsCallback
{
    // The lazy viewModels delegate first runs when the view model is first used, after the
    // fragment is attached, so requireContext has a context to return to the factory.
    val viewModel: SubscriptionViewModel by viewModels { SubscriptionViewModelFactory(requireContext()) }
    override fun getViewModelInstance(): SubscriptionViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        initView()
        startObservingLiveData()
        // This must stay after startObservingLiveData, or the first info could be posted before
        // anything observes it.
        viewModel.getInitialSubscriptionInfo()
    }

    private fun initView()
    {
        binding.btnManageStoreSubs.setOnClickListener(clickListener)
        binding.btnManageOperatorSubs.setOnClickListener(clickListener)
        binding.btnGetPremium.setOnClickListener(clickListener)
        binding.btnUseVoucher.setOnClickListener(clickListener)
        binding.btnManageSubs.setOnClickListener(clickListener)
    }

    private fun startObservingLiveData()
    {
        viewModel.apply {
            // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
            // binding is only reached while the view exists.
            initSubscriptionInfo.observe(viewLifecycleOwner) {
                // Applies every field of the info object in one pass: texts by resource id, and
                // the visibility of five buttons and the double-subscription image.
                it.getContentIfNotHandled()?.let { initSubsInfo ->
                    binding.billingPlanDescription.text = resources.getString(initSubsInfo.billingPlanDescriptionTextId)
                    binding.nextDateDescription.setTextOrGone(initSubsInfo.nextDateDescriptionTextId)
                    binding.nextDateTitle.setTextOrGone(initSubsInfo.nextDateTitleTextId)
                    binding.btnGetPremium.toggleView(initSubsInfo.btnGetPremiumVisibility)
                    binding.btnUseVoucher.toggleView(initSubsInfo.btnUseVoucherVisibility)
                    binding.btnManageSubs.toggleView(initSubsInfo.btnManageSubsVisibility)
                    binding.btnManageStoreSubs.toggleView(initSubsInfo.btnManageStoreSubsVisibility)
                    binding.btnManageOperatorSubs.toggleView(initSubsInfo.btnManageOperatorSubsVisibility)
                    binding.ivDoubleSubs.toggleView(initSubsInfo.ivDoubleSubsVisibility)
                    binding.tvDisclaimer.setTextOrGone(initSubsInfo.tvDisclaimerTextId)
                    // A non-null endDate replaces the description set just above with the "will be
                    // charged on" text formatted with that date. Otherwise the description falls
                    // back to its resource id, which setTextOrGone may hide.
                    initSubsInfo.endDate?.let { endDate ->
                        binding.nextDateDescription.text = String.format(resources.getString(R.string.premium_s_will_be_charged_on_s), endDate)
                    } ?: kotlin.run {
                        binding.nextDateDescription.setTextOrGone(initSubsInfo.nextDateDescriptionTextId)
                    }

                }
            }

            openSaleScreen.observe(viewLifecycleOwner) {
                // The navigation runs only while the content is unhandled, so the same value does
                // not navigate twice.
                if (it.getContentIfNotHandled() != null)
                    findNavController().navigate(SubscriptionFragmentDirections.actionSubscriptionFragmentToSalesFragment())
            }

            openVoucherScreen.observe(viewLifecycleOwner) {
                if (it.getContentIfNotHandled() != null)
                    findNavController().navigate(SubscriptionFragmentDirections.actionSubscriptionFragmentToCouponFragment())
            }
            intentCreated.observe(viewLifecycleOwner) {
                it.getContentIfNotHandled()?.let { intent ->
                    requireActivity().startActivity(intent)
                }
            }

        }
    }

    // Does nothing for a null or empty list. Otherwise the store data wins over the initial info
    // for the plan text, disclaimer, Manage and Voucher buttons and the date line.
    override fun setSkuDetails(subs: List<SkuDetails?>?, currencyCode: String?)
    {
        if (!subs.isNullOrEmpty())
        {
            Timber.d("setSkuDetails $subs")
            binding.btnManageSubs.visible()
            binding.btnUseVoucher.visible()
            binding.tvDisclaimer.text = resources.getString(R.string.disclaimer_stores)
            // The first matching branch wins. The plan id is checked against the sku of the first
            // product, then the second, then the two old constants. For example, an id equal only
            // to OLD_MONTHLY_SUBS gets the monthly text.
            when (viewModel.getBillingPlan())
            {
                subs[0]?.sku ->
                {
                    binding.billingPlanDescription.text = resources.getString(R.string.premium_weekly_subscription)
                }

                subs[1]?.sku ->
                {
                    binding.billingPlanDescription.text = resources.getString(R.string.premium_annual_subscription)
                }

                SubscriptionManager.OLD_MONTHLY_SUBS ->
                {
                    binding.billingPlanDescription.text = resources.getString(R.string.premium_monthly_subscription)
                }

                SubscriptionManager.OLD_ANNUAL_SUBS ->
                {
                    binding.billingPlanDescription.text = resources.getString(R.string.premium_account_type)
                }

                else ->
                {
                    // An unmatched plan is shown as access valid until a date, with the Manage
                    // button hidden and the cancelled disclaimer.
                    binding.billingPlanDescription.text = resources.getString(R.string.premium_account_type)
                    binding.nextDateTitle.text = resources.getString(R.string.subscription_status_valid_until)
                    binding.btnManageSubs.gone()
                    binding.tvDisclaimer.text = resources.getString(R.string.disclaimer_canceled)
                }
            }


            // A cancelled subscription also shows Get Premium. Either template is filled with the
            // end date at the last step.
            val dateDesctiptionMessage = if (viewModel.isSubsCanceled())
            {
                binding.btnGetPremium.visible()
                resources.getString(R.string.premium_subscription_cancelled_description)
            }
            else
            {
                resources.getString(R.string.premium_s_will_be_charged_on_s)
            }
            binding.nextDateDescription.text = String.format(dateDesctiptionMessage, viewModel.getSubscriptionEndDate())
        }
    }

    // The one listener serves all five buttons. The view model chooses the action from the clicked
    // view's id.
    private val clickListener = View.OnClickListener { view ->
        viewModel.createIntentForBtn(view.id)
    }

}
