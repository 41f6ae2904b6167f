/*
 * Lets the user type a coupon code and apply it. The apply button passes the text to
 * CouponViewModel.useCoupon. The fragment observes resultCouponEvent, and on a true result it asks
 * the activity-scoped SharedViewModel to re-check premium status, then pops back. The toolbar's
 * navigation button opens the subscription screen instead of going back.
 */
package com.calritia.app.bsafe.modules.screen.coupon

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentCouponBinding
import com.calritia.app.bsafe.modules.screen.base.BaseToolbarFragment
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel

class CouponFragment : BaseToolbarFragment<FragmentCouponBinding, CouponViewModel>(R.layout.fragment_coupon) {

    private lateinit var sharedViewModel: SharedViewModel
    val viewModel: CouponViewModel by viewModels { CouponViewModelFactory(requireContext()) }

    override fun getViewModelInstance(): CouponViewModel = viewModel
    override fun getToolbar(): Toolbar = binding.toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping SharedViewModel to the activity lets other fragments in that activity see the
        // premium re-check; with no activity attached this throws.
        sharedViewModel = activity?.let {
            ViewModelProvider(it).get(SharedViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        // Needed so data-binding expressions in the layout follow this view's lifecycle when
        // observing LiveData.
        binding.lifecycleOwner = viewLifecycleOwner
        initViews()

        // Each result is taken through contentIfNotHandled, so a redelivered event does not pop
        // the screen twice. A false result does nothing here.
        viewModel.resultCouponEvent.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { check ->
                if (check) {
                    sharedViewModel.checkPremium()
                    findNavController().popBackStack()
                }
            }
        }
    }

    private fun initViews() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigate(CouponFragmentDirections.actionCouponFragmentToSubscriptionFragment())
        }

        binding.applyBtn.setOnClickListener {
            viewModel.useCoupon(binding.inputCoupon.text.toString())
        }
    }

}
