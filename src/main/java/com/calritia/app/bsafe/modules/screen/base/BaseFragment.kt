/*
 * Base fragment that inflates a data-binding layout, shows a long toast for generic errors posted
 * by its view model, and offers helpers for permissions, hiding the keyboard and placing calls.
 * Subclasses pass the layout id and return their view model. Error observers are registered on the
 * view lifecycle in onViewCreated, after onCreateView has set binding.
 */
package com.calritia.app.bsafe.modules.screen.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.calritia.app.bsafe.modules.utils.longToast
import timber.log.Timber

abstract class BaseFragment<T: ViewDataBinding, VM: IBaseViewModel>(val layout: Int): Fragment() {
    // Current fragment view binding
    lateinit var binding: T
        protected set

    /**
     * This is called once per observed error stream in onViewCreated.
     */
    protected abstract fun getViewModelInstance(): VM

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, layout, container, false)
        // Binding to the view lifecycle stops LiveData updates to the layout once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handle generic error messages (throwable)
        getViewModelInstance().genericErrorMessage.observe(viewLifecycleOwner, Observer {
            // A Throwable with a null message shows no toast.
            it.message?.let { message ->
                context?.longToast(message)
            }
        })
        // Handle generic error messages (string)
        getViewModelInstance().genericErrorMessageNew.observe(viewLifecycleOwner, Observer {
            // A null value shows nothing, so posting null to this stream does not trigger a toast.
            if (it != null) {
                Timber.d("Generic error: %s", it)
                context?.longToast(it)
            }
        })
    }

    @Suppress("DEPRECATION")
    @Deprecated("Using deprecated requestPermissions method")
    fun requestPermissionsOld(
            permission: Array<String>, permissionCode: Int, activity: Activity, fragment: Fragment
    ):
            Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (p: String in permission) {
                val permissionCheck: Int = ContextCompat.checkSelfPermission(activity, p)
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    // The fragment's own requestPermissions is used, so the result arrives in this
                    // fragment's onRequestPermissionsResult. As in BaseActivity, only the first
                    // missing permission is requested and false is returned.
                    requestPermissions(arrayOf(p), permissionCode)
                    return false
                }
            }
        }
        return true
    }

    protected fun hideKeyboard() {
        // If no view has focus, nothing happens.
        requireActivity().currentFocus?.let { view ->
            val imm =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as
                            InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    protected fun makePhoneCall(phoneNumber: String) {
        Timber.d("Try to call with phone number: $phoneNumber")
        // Without CALL_PHONE, the call is only logged and no permission is requested.
        if (ActivityCompat.checkSelfPermission(
                requireContext(), Manifest.permission.CALL_PHONE
        ) != PackageManager.PERMISSION_GRANTED) {
            Timber.d("Can't call to guardian, permission is not granted")
        } else {
            val intent = Intent(
                    Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber")
            )
            // Mark that this activity will be opened by event, e.g not usual opening of this
            // activity when user it opening it
            intent.putExtra("com.calritia.bsafe.EXTRA_ALARM_CALL", true)
            // ACTION_CALL places the call directly instead of opening the dialer.
            startActivity(intent)
        }
    }
}
