/*
 * Shows the guardians of an active follow-me session in a horizontal list, with buttons to stop
 * the session or add guardians. On view creation it fills the adapter from the "guardians"
 * argument, attaches observers, asks its own view model for guardians, and flags the
 * activity-scoped SharedViewModel to send location and hide the main bottom bar. Each guardian
 * event replaces the adapter's whole list through setAll. Updates from the shared model are passed
 * on to this fragment's view model. When stopping completes, the banner fragment is removed, and
 * onDestroy shows the bottom bar again.
 */
package com.calritia.app.bsafe.modules.screen.follow_me

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentFollowMeToolbarBinding
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.screen.base.BaseFragment
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel
import com.calritia.app.bsafe.modules.utils.Event

class FollowMeToolbarFragment : BaseFragment<FragmentFollowMeToolbarBinding, FollowMeViewModel>(R.layout.fragment_follow_me_toolbar), FollowMeGuardiansAdapter.GuardianClickListener {

    /**
     * The factory needs a context, and requireContext runs only when the lazy delegate is first
     * read, which is after the fragment is attached.
     */
    private val viewModel: FollowMeViewModel by viewModels { FollowMeViewModelFactory(requireContext()) }
    override fun getViewModelInstance() = viewModel

    /**
     * This is assigned in onViewCreated, and onDestroy reads it, so onDestroy depends on
     * onViewCreated having run first.
     */
    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var adapter: FollowMeGuardiansAdapter
    private var args: ArrayList<Guardian>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The model is scoped to the host activity, so it is the same instance that other
        // fragments of that activity see. The call throws if the fragment has no activity.
        sharedViewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(SharedViewModel::class.java)
        // This is null when there are no arguments or the key is missing. In that case the list
        // starts empty until a guardian event arrives.
        args = arguments?.getParcelableArrayList<Guardian>("guardians")
        initViews()
        // Observers are attached before the fetch starts, so its result has a receiver.
        startObservingLiveData()
        viewModel.getFollowMeGuardians()
        sharedViewModel.sendLocation(true)
        sharedViewModel.hideMainBottomBar(true)
    }

    private fun initViews() {
        adapter = FollowMeGuardiansAdapter(this)
        args?.let { adapter.setAll(it) }

        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
        }

        // This button stops the session at once, without the confirmation dialog.
        binding.followMeStopBtn.setOnClickListener {
            viewModel.stopFollowMe()
        }

        binding.followMeAddGuardiansBtn.setOnClickListener {
            showFollowMeAddGuardiansScreen()
        }
    }

    private fun startObservingLiveData() {
        with(viewModel) {
            onFollowMeStopped.observe(viewLifecycleOwner) {
                onFollowMeStopped(it)
            }

            // A null from contentIfNotHandled skips the update, so the current list is kept.
            onGetGuardians.observe(getViewLifecycleOwner()) { event ->
                event.contentIfNotHandled?.let {
                    adapter.setAll(it)
                }
            }

            onFollowMeGuardiansUpdated.observe(getViewLifecycleOwner()) { event ->
                event.contentIfNotHandled?.let {
                    adapter.setAll(it)
                }
            }
        }

        with(sharedViewModel) {
            updateFollowMeGuardiansEvent.observe(getViewLifecycleOwner()) { event ->
                event.contentIfNotHandled?.let {
                    // The shared model's list is not shown directly; it goes through this
                    // fragment's view model.
                    viewModel.updateFollowMeGuardians(it)
                }
            }
        }
    }

    private fun showFollowMeAddGuardiansScreen() {
        val frag = FollowMeAddGuardiansFragment()
        // Using the child fragment manager ties the sheet's lifecycle to this fragment rather than
        // to the activity.
        frag.show(childFragmentManager, "FollowMeAddGuardiansFragment")
    }

    // Removes the banner fragment hosting this toolbar once follow-me has stopped
    internal fun onFollowMeStopped(event: Event<Unit>) {
        event.contentIfNotHandled?.let {
            val fm = parentFragmentManager
            // The lookup uses the parent manager. If nothing is in nav_banner_frame, the event is
            // consumed and nothing is removed.
            fm.findFragmentById(R.id.nav_banner_frame)?.let {
                fm.beginTransaction().remove(it).commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes the hideMainBottomBar(true) call from onViewCreated.
        sharedViewModel.hideMainBottomBar(false)
    }

    override fun onGuardianClick(guardian: Guardian) {
        sharedViewModel.onFocusMapOnGuardian(guardian)
    }

    override fun onGuardianLongPress(guardian: Guardian) {
        makePhoneCall(guardian.phoneNumber)
    }

    private fun showStopFollowMeDialog(){
        val dialogLayout = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_simple_three_buttons, null)

        val builder = AlertDialog.Builder(requireContext())
        builder.setView(dialogLayout)
        val alertDialog = builder.create()
        // The dialog cannot be dismissed by back or an outside tap, so only one of the three
        // buttons closes it.
        alertDialog.setCancelable(false)

        val title = dialogLayout.findViewById<TextView>(R.id.title)
        val description = dialogLayout.findViewById<TextView>(R.id.description)

        val btn1 = dialogLayout.findViewById<Button>(R.id.btn1)
        val btn2 = dialogLayout.findViewById<Button>(R.id.btn2)
        val btn3 = dialogLayout.findViewById<Button>(R.id.btn3)

        title.text = getString(R.string.followme_dialog_stop_follow_me_title)
        description.text = getString(R.string.stop_follow_me_dialog_description)

        btn1.text = getString(R.string.stop_follow_me_dialog_stop_and_sms)
        btn2.text = getString(R.string.stop_follow_me_dialog_just_stop)
        btn3.text = getString(R.string.button_cancel)

        // The first two buttons run the same stopFollowMe call and differ only in their labels.
        btn1.setOnClickListener {
            viewModel.stopFollowMe()

            alertDialog.dismiss()
        }
        btn2.setOnClickListener {
            viewModel.stopFollowMe()

            alertDialog.dismiss()
        }
        btn3.setOnClickListener {
            // Cancel keeps the session running and reports the cancellation to the view model
            // before closing.
            viewModel.sendFollowMeActiveStopCancelEvent()

            alertDialog.dismiss()
        }

        // The transparent window background lets the inflated layout's own shape and background
        // show.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

}

/**
 * This is a top-level compile-time constant, so other code reads it without a class qualifier.
 */
const val INTENT_EXTRA_ALARM_CALL = "com.calritia.bsafe.EXTRA_ALARM_CALL"
