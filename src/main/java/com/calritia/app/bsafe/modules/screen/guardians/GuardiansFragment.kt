/*
 * Shows the user's guardians in a list and runs the action picked from each guardian's popup menu:
 * call, send or resend an invite SMS, show on the map, or delete. It also handles accepting or
 * declining an invitation and adding guardians from contacts. Loading, adding and deleting go
 * through GuardiansViewModel, whose LiveData the fragment observes, while an activity-scoped
 * SharedViewModel carries events between screens. The list reloads on every resume, on
 * refreshGuardiansEvent and on a GuardiansChangedEvent from EventBus while started. Calls and
 * contact access first ask for a runtime permission, and onRequestPermissionsResult repeats the
 * action once it is granted.
 */
package com.calritia.app.bsafe.modules.screen.guardians

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentGuardiansBinding
import com.calritia.app.bsafe.modules.events.GuardiansChangedEvent
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.models.domain.SendSmsData
import com.calritia.app.bsafe.modules.screen.base.BaseFragment
import com.calritia.app.bsafe.modules.screen.guardians.popup_guardian_dialog.PopupMenuAdapter
import com.calritia.app.bsafe.modules.screen.guardians.popup_guardian_dialog.Row
import com.calritia.app.bsafe.modules.screen.guardians.popup_guardian_dialog.RowFactory
import com.calritia.app.bsafe.modules.utils.Event
import com.calritia.app.bsafe.modules.utils.longToast
import com.calritia.app.bsafe.modules.utils.observeNonNull
import com.calritia.app.bsafe.modules.utils.visible
import com.jiang.android.indicatordialog.IndicatorBuilder
import com.jiang.android.indicatordialog.IndicatorDialog
import io.branch.referral.BranchError
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class GuardiansFragment :
    BaseFragment<FragmentGuardiansBinding, GuardiansViewModel>(R.layout.fragment_guardians) {
    /**
     * Created lazily on first access, so requireContext() in the factory only runs once the
     * fragment is attached.
     */
    val guardianViewModel: GuardiansViewModel by viewModels {
        GuardiansViewModelFactory(requireContext())
    }
    /**
     * Activity-scoped, so every fragment of the same activity sees the same instance and the same
     * events; assigned in onViewCreated before any observer uses it.
     */
    private lateinit var sharedViewModel: SharedViewModel

    private lateinit var guardiansAdapter: GuardiansAdapter

    // popup
    private lateinit var popupDialog: IndicatorDialog
    /**
     * Built once in initViews and reused for every popup; each click only swaps its adapter and
     * arrow direction.
     */
    private lateinit var popupBuilder: IndicatorBuilder
    /**
     * Kept so the call permission result, which arrives after the click handler has returned,
     * still knows whom to dial.
     */
    private lateinit var clickedGuardian: Guardian

    override fun getViewModelInstance(): GuardiansViewModel = guardianViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = guardianViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Throws if the fragment is not attached to an activity, because nothing below can work
        // without the shared model.
        sharedViewModel = activity?.run {
            ViewModelProvider(this).get(SharedViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        // Views must exist before observers start, since the observers write to the binding and
        // the adapter.
        initViews()
        startObservingLiveData()
    }

    /**
     * Sets up the list and a shared popup builder; the width comes from dp2px and the colour from
     * a resource.
     */
    private fun initViews() {
        guardiansAdapter = GuardiansAdapter(connectionsClickListener)

        // recycler view
        binding.connectionRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.connectionRecyclerView.adapter = guardiansAdapter

        // popup layout
        popupBuilder = IndicatorBuilder(activity)
            .width(dp2px())// set element width
            .height(LinearLayout.LayoutParams.MATCH_PARENT).bgColor(
                requireActivity().resources
                    .getColor(R.color.colorWhite)
            )// set Indicator color
            .dimEnabled(true)// set whether to show translucent background
            .gravity(689)// set the display location
            .radius(8)// set the fillet
            .ArrowRectage(0.5f) // set the arrow position
            .layoutManager(
                LinearLayoutManager(
                    activity,
                    RecyclerView.VERTICAL,
                    false
                )
            ) // specify a layout manager
    }

    private fun startObservingLiveData() {

        // Shows the hint but never hides it again.
        guardianViewModel.showAddConnectionsHint.observeNonNull(viewLifecycleOwner) {
            binding.addConnectionsHint.visible()
        }

        guardianViewModel.closeGuardianInvitationScreenEvent.observe(viewLifecycleOwner, Observer {
            closeGuardianInvitationScreen(it)
        })

        guardianViewModel.onSmsBranchUniversalObjectCreated.observe(viewLifecycleOwner, Observer {
            startSendSmsActivity(it)
        })

        sharedViewModel.contactSelectedEvent.observe(viewLifecycleOwner, Observer {
            // contentIfNotHandled hands out the picked contact only once, so a repeat delivery to
            // a new view does not add the same guardian twice.
            it.contentIfNotHandled?.let { contact -> guardianViewModel.addGuardian(contact) }
        })

        sharedViewModel.refreshGuardiansEvent.observe(viewLifecycleOwner, Observer {
            Timber.d("*** G sharedViewModel")
            // A shared refresh request reloads from the view model.
            guardianViewModel.loadGuardians()
        })
    }

    /**
     * The view model supplies a Branch object, its link properties and a phone number; the link is
     * shortened first and only then put into the SMS.
     */
    private fun startSendSmsActivity(message: Event<SendSmsData>) {
        message.contentIfNotHandled?.let {
            it.buo.generateShortUrl(
                requireContext(),
                it.linkProperties
            ) { url: String?, error: BranchError? ->
                if (error != null) {
                    // If shortening fails, no SMS app opens and the user sees the Branch error
                    // message instead.
                    requireContext().longToast(error.message)
                } else {
                    // An smsto: URI makes the SMS app open with this number as recipient, for
                    // example "smsto:" followed by the guardian's number.
                    val sendIntent = Intent(Intent.ACTION_SENDTO, String.format("smsto:%s", it.phoneNumber).toUri())
                    // The message body is the localized invite text, a space, then the short link.
                    sendIntent.putExtra("sms_body", "${getString(R.string.edit_sms_text_message)} $url")
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(sendIntent)
                }
            }
        }
    }

    // Connection list click listener
    private val connectionsClickListener: GuardiansAdapter.ConnectionClickListener =
        object : GuardiansAdapter.ConnectionClickListener {
            override fun onContactClicked(rootView: View, guardian: Guardian, position: Int) {
                clickedGuardian = guardian
                // The popup menu rows depend on the guardian's status and whether it is primary,
                // so the adapter is rebuilt on every click.
                val rowBuilder = popupBuilder
                    .adapter(
                        PopupMenuAdapter(
                            RowFactory.buildRowList(requireContext(), guardian.status, guardian.isPrimary),
                            object : PopupMenuAdapter.RowClickListener {
                                override fun onSetPrimary(row: Row) {
                                    TODO("Not yet implemented")
                                }

                                override fun onCall(row: Row) {
                                    // The call starts here only if requestPermissionsOld returns
                                    // true; otherwise a later grant is handled in
                                    // onRequestPermissionsResult with code call_permission_code.
                                    if (requestPermissionsOld(
                                            arrayOf(android.Manifest.permission.CALL_PHONE),
                                            call_permission_code,
                                            activity as Activity,
                                            this@GuardiansFragment
                                        )
                                    ) {
                                        val intent = Intent(
                                            Intent.ACTION_CALL,
                                            "tel:${guardian.contact.phoneNumber}".toUri()
                                        ).apply {
                                            // The extra marks this as an alarm call for whatever
                                            // receives the call intent.
                                            putExtra(intent_extra_alarm_call, true)
                                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        }
                                        startActivity(intent)
                                    }
                                    // The popup closes whether or not the call started.
                                    popupDialog.dismiss()
                                }

                                // Closes the popup and the end drawer before focusing the map, so
                                // the map is visible.
                                override fun onViewLocation(row: Row) {
                                    popupDialog.dismiss()
                                    sharedViewModel.closeDrawerEnd()
                                    sharedViewModel.onFocusMapOnGuardian(guardian)
                                }

                                override fun onSendSms(row: Row) {
                                    guardianViewModel.createSmsBranchUniversalObject(guardian.contact.phoneNumber)
                                    popupDialog.dismiss()
                                }

                                // Resending an invitation sends the same invite SMS as onSendSms.
                                override fun onResendInvitation(row: Row) {
                                    onSendSms(row)
                                }

                                override fun onDelete(row: Row) {
                                    guardianViewModel.deleteGuardian(guardian)
                                    popupDialog.dismiss()
                                }
                            })
                    )
                    .ArrowDirection(guardianViewModel.getPopupArrowDirection(position))

                // A new LinearLayoutManager is given to each dialog, since a RecyclerView layout
                // manager cannot be shared between two RecyclerViews.
                popupDialog = rowBuilder.layoutManager(
                    LinearLayoutManager(
                        activity,
                        RecyclerView.VERTICAL,
                        false
                    )// specify a layout manager
                ).create()

                // Tapping outside the popup closes it.
                popupDialog.setCanceledOnTouchOutside(true)
                popupDialog.show(rootView)
            }

            override fun onAddClicked() {
                if (contactsPermissionsRequestedAndGranted()) {
                    // Only Guardian entries from the list are kept and passed on; the result is
                    // null if the guardians have not loaded yet.
                    val guardians: List<Guardian>? =
                        guardianViewModel.guardians.value?.filterIsInstance<Guardian>()
                    sharedViewModel.openContacts(guardians)
                }
            }

            override fun acceptInvitation(guardian: Guardian) {
                guardianViewModel.acceptGuardian(guardian)
            }

            // Declining an invitation deletes that guardian entry.
            override fun declineInvitation(guardian: Guardian) {
                guardianViewModel.deleteGuardian(guardian)
            }
        }

    override fun onResume() {
        super.onResume()
        Timber.d("*** G onResume")
        // Reloading on every resume keeps the list current after returning from other screens,
        // such as contacts or calls.
        guardianViewModel.loadGuardians()
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so the fragment gets bus events only
        // while it is started and is never registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so loadGuardians and the LiveData updates it causes run on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuardiansChangedEvent(event: GuardiansChangedEvent) {
        guardianViewModel.loadGuardians()
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The request codes from the companion object tell which action was waiting for the
        // permission; other codes are ignored.
        when (requestCode) {
            read_contacts_permission_code -> {
                // An empty grant array means the request was cancelled, so nothing is done.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sharedViewModel.openContacts(guardianViewModel.guardians.value?.filterIsInstance<Guardian>())
                }
            }
            call_permission_code -> {
                // Repeats the call from onCall, using the guardian stored when the popup was
                // opened.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val intent = Intent(Intent.ACTION_CALL,
                        "tel:${clickedGuardian.contact.phoneNumber}".toUri())
                    intent.putExtra(intent_extra_alarm_call, true)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        }
    }
    /**
     * Same check as onCall, but for READ_CONTACTS; a later grant reopens contacts in
     * onRequestPermissionsResult.
     */
    private fun contactsPermissionsRequestedAndGranted() = requestPermissionsOld(
        arrayOf(android.Manifest.permission.READ_CONTACTS),
        read_contacts_permission_code,
        activity as Activity,
        this@GuardiansFragment
    )

    private fun closeGuardianInvitationScreen(isClosed: Event<Unit>) {
        // The event is handled only the first time it is read.
        if (isClosed.contentIfNotHandled != null) {
            sharedViewModel.closeGuardianInvitationScreen()

            // Removes the invitation fragment only if one with this tag is in the parent manager.
            val fragment = parentFragmentManager.findFragmentByTag("GuardianInvitationFragment")
            if (fragment != null) {
                parentFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commit()
            }
        }
    }

    /**
     * Turns 280 dp into pixels and rounds to the nearest pixel: at density 2.75, 280 × 2.75 + 0.5
     * = 770.5, which becomes 770.
     */
    private fun dp2px(): Int {
        val scale: Float = resources.displayMetrics.density
        return (280 * scale + 0.5f).toInt()
    }

    companion object {
        const val intent_extra_alarm_call = "com.calritia.bsafe.EXTRA_ALARM_CALL"
        /**
         * The two request codes must differ so that onRequestPermissionsResult can tell a call
         * request from a contacts request.
         */
        const val call_permission_code = 202
        const val read_contacts_permission_code = 201
    }
}
