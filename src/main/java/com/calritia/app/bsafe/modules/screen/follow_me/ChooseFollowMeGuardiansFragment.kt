/*
 * Lets the user pick guardians from a four-column grid and start a follow-me session. Taps on
 * guardians and on the start button go to the view model. The fragment then reacts to its one-time
 * events: it hands the toolbar-screen value to an activity-wide SharedViewModel and leaves, opens
 * an SMS app for the chosen guardians, or shows a toast when nobody is selected.
 */
package com.calritia.app.bsafe.modules.screen.follow_me

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentChooseFollowMeGuardiansBinding
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.screen.base.BaseFragment
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel
import com.calritia.app.bsafe.modules.screen.share_location.ChooseGuardianAdapter
import com.calritia.app.bsafe.modules.utils.longToast
import com.calritia.app.bsafe.modules.utils.toggleView
import com.calritia.app.bsafe.modules.utils.extensions.splitPhoneNumbersWithComma

class ChooseFollowMeGuardiansFragment : BaseFragment<FragmentChooseFollowMeGuardiansBinding, ChooseFollowMeGuardiansViewModel>(R.layout.fragment_choose_follow_me_guardians),
    ChooseGuardianAdapter.GuardianClickListener {

    private lateinit var adapter: ChooseGuardianAdapter
    private lateinit var sharedViewModel : SharedViewModel
    /**
     * Built lazily by the viewModels delegate through a factory that needs a Context, so it must
     * not be read before the fragment is attached.
     */
    private val viewModel: ChooseFollowMeGuardiansViewModel by viewModels {
        ChooseFollowMeGuardiansViewModelFactory(requireContext())
    }
    override fun getViewModelInstance(): ChooseFollowMeGuardiansViewModel {
        return viewModel
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity rather than this fragment, so the value passed to it still exists
        // after this fragment is popped; a missing activity throws.
        sharedViewModel = activity?.let { ViewModelProvider(it).get(SharedViewModel::class.java)
        }?: throw Exception("Invalid Activity")
        // The adapter is created here before any observer can call setAll on it, and observers are
        // attached before getGuardians requests the list.
        initViews()
        startObservingLiveData()

        viewModel.getGuardians()
    }


    private fun initViews() {
        binding.apply {
            adapter  = ChooseGuardianAdapter(this@ChooseFollowMeGuardiansFragment)
            // Four columns, scrolling vertically, not reversed.
            recyclerView.layoutManager = GridLayoutManager(requireContext(),4,RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter
            buttonLocation.setOnClickListener{
                viewModel.startFollowMe()
            }
            smsGotIt.setOnClickListener{
                binding.smsDialogTopPart.toggleView(false)
                binding.smsDialogBottomPart.toggleView(false)
            }

            sendSmsIcon.setOnClickListener{
                // Each part is passed whether it is currently GONE, so every tap flips both parts
                // based on their own visibility.
                binding.smsDialogTopPart.toggleView(binding.smsDialogTopPart.visibility == View.GONE)
                binding.smsDialogBottomPart.toggleView(binding.smsDialogBottomPart.visibility == View.GONE)
            }

            // Every checked-state change, including one made in code, is forwarded.
            sendSmsSwitch.setOnCheckedChangeListener { _, isSendChecked ->
                viewModel.apply{
                    onSmsSwitchChanged(isSendChecked)
                }
            }

        }
    }
    private fun startObservingLiveData() {
        viewModel.apply {
            showFollowMeToolbarScreen.observe(viewLifecycleOwner) {
                // Acts only when contentIfNotHandled returns a value. The value is forwarded
                // before popping, so it is set before this screen leaves.
                it.contentIfNotHandled?.let {
                    sharedViewModel.onShowFollowMeToolbarScreen(it)
                    findNavController().popBackStack()
                }
            }
            sendSMSLive.observe(viewLifecycleOwner){
                it.contentIfNotHandled?.let{ it ->
                    sendSMS(it.toTypedArray(),getString(R.string.follow_me_sms_trace_start))
                }
            }
            showSelectGuardianToast.observe(viewLifecycleOwner) {
                it.contentIfNotHandled?.let {
                    requireContext().longToast(getString(R.string.im_here_no_guardians_selected))
                }
            }
            guardians.observe(viewLifecycleOwner) {
                it.contentIfNotHandled?.let{
                    adapter.setAll(it)
                }
            }

        }
    }


    override fun onGuardianSelected(guardian: Guardian) {
        viewModel.onGuardianClicked(guardian)
    }

    fun sendSMS(guardians: Array<Guardian>, smsFormatString: String){
        // Builds an "smsto:" URI from the guardians' numbers, joined by
        // splitPhoneNumbersWithComma, so one message goes to all of them.
        val smsLinkUri  = Uri.parse("smsto:" + guardians.splitPhoneNumbersWithComma())
        val sendSmsIntent = Intent(Intent.ACTION_SENDTO,smsLinkUri)
        sendSmsIntent.putExtra("sms_body", smsFormatString )
        sendSmsIntent.putExtra("exit_on_sent", true)
        // Opens the SMS app in a fresh task. If no app handles ACTION_SENDTO, startActivity throws
        // ActivityNotFoundException.
        sendSmsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(sendSmsIntent)
    }
}
