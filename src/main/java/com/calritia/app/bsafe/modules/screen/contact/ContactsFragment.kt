/*
 * Shows the phone's contacts in a list with sticky letter headers, a letter sidebar for jumping
 * and a search box that filters as the user types. Contacts are loaded through ContactsViewModel
 * once READ_CONTACTS is granted, whether it was granted already or granted in response to the
 * request, and the contacts LiveData pushes each new list into ContactsAdapter. Tapping a contact
 * navigates up and hands it to the activity-scoped SharedViewModel, so the screen that opened this
 * list receives the choice.
 */
package com.calritia.app.bsafe.modules.screen.contact

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentContactsBinding
import com.calritia.app.bsafe.modules.network.entities.PhonebookContact
import com.calritia.app.bsafe.modules.screen.base.BaseToolbarFragment
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel
import com.jiang.android.lib.adapter.expand.StickyRecyclerHeadersDecoration
import timber.log.Timber

/**
 * Request code sent with the READ_CONTACTS request and matched in onRequestPermissionsResult to
 * pick out its result.
 */
const val read_contacts_permission_code = 201
const val selectedPhoneBookContact = "selectedPhoneBookContact"

class ContactsFragment() : BaseToolbarFragment<FragmentContactsBinding, ContactsViewModel>(R.layout.fragment_contacts) {

    private lateinit var contactsAdapter : ContactsAdapter
    /**
     * Created lazily by viewModels on first access, so the factory's requireContext() runs only
     * once the fragment is attached.
     */
    val viewModel: ContactsViewModel by viewModels {
        ContactViewModelFactory(requireContext())
    }

    private lateinit var sharedViewModel: SharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads contacts straight away when the permission is already held, without waiting for
        // the view.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            viewModel.getContacts(requireActivity().contentResolver)
        }
    }

    override fun getViewModelInstance(): ContactsViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews must run before startObservingLiveData, because the observer calls
        // contactsAdapter, a lateinit that initViews assigns.
        initViews()
        startObservingLiveData()

        val permissions: Array<String> = arrayOf(Manifest.permission.READ_CONTACTS)
        // When requestPermissionsOld returns true the contacts load at once; otherwise the outcome
        // comes back through onRequestPermissionsResult under read_contacts_permission_code.
        if(requestPermissionsOld(permissions, read_contacts_permission_code, requireActivity(),this)) {
            viewModel.getContacts(requireActivity().contentResolver)
        }

    }

    private fun startObservingLiveData() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, even while the
        // fragment stays alive.
        viewModel.contacts.observe(viewLifecycleOwner) { contactList ->
            contactsAdapter.setAll(contactList)

        }
    }

    private fun initViews() {

        // listener is a property initializer, so it already exists when this runs in
        // onViewCreated.
        contactsAdapter = ContactsAdapter(listener)

        val layoutManager = LinearLayoutManager(requireContext())

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = contactsAdapter
        binding.recyclerView.addItemDecoration(
            StickyRecyclerHeadersDecoration(contactsAdapter)
        )

        binding.recyclerView.addItemDecoration(
            DividerItemDecorator(
                requireContext()
            )
        )

        // The shared view model is scoped to the activity so the selected contact reaches the previous screen
        activity?.apply {
            sharedViewModel = ViewModelProvider(this).get(SharedViewModel::class.java)
        } ?:
        throw Exception("Invalid Activity")

        binding?.contactsSidebar?.apply {
            setTextView(binding.hint)
            // The callback gets the touched letter as a string and only its first character is
            // used as the section key.
            setOnTouchingLetterChangedListener { it ->
                val position: Int =
                    contactsAdapter.getPositionForSection(it[0].code.toChar())
                // A value of -1 means no section exists for that letter, for example touching "Q"
                // with no contact under Q, so the list does not scroll.
                if (position != -1) {
                    // An offset of 0 puts the section's first row at the top of the list.
                    layoutManager.scrollToPositionWithOffset(position, 0)
                }
            }
        }

        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including deleting the last character, so the view model
                // receives the full current text each time.
                viewModel.filterContacts(s)
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        Timber.d("CONTACTS_ACTIVITY: ON_REQUEST_PERMISSIONS")
        when (requestCode) {
            read_contacts_permission_code -> {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Timber.d("CONTACTS_ACTIVITY: READ_CONTACTS PERMISSION GRANTED")
                    // Loads the contacts only when the first grant result is PERMISSION_GRANTED.
                    viewModel.getContacts(requireActivity().contentResolver)
                } else {
                    // Permission denied
                    Timber.d("CONTACTS_ACTIVITY: READ_CONTACTS PERMISSION DENIED")
                    // A denied or cancelled request only shows this toast, so the list stays empty
                    // until the permission is granted.
                    Toast.makeText(
                            requireContext(),
                            getString(R.string.bSafe_needs_your_permission),
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    // Outer listener for Adapter's click event that helps in communication with activity
    private val listener = object: ContactsAdapter.ContactClickListener {
        override fun onContactClicked(phonebookContact: PhonebookContact) {
            // Navigates up before publishing the contact; because SharedViewModel belongs to the
            // activity, it still receives the selection after this fragment leaves the screen.
            findNavController().navigateUp()
            sharedViewModel.onContactSelected(phonebookContact)
        }
    }

}
