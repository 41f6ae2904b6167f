/*
 * Lets a fragment subclass request runtime permissions with one call and hear the result through
 * the abstract hooks. Both launchers are registered while the fragment is constructed, and their
 * callbacks read the state map that askPermissions fills, so each round must begin with
 * askPermissions. If one permission is left to ask, it goes through the single-permission
 * launcher; two or more go through the multi-permission one.
 */
package com.calritia.app.bsafe.modules.screen.base

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import timber.log.Timber

abstract class BasePermissionFragment<B : ViewDataBinding, VM : BaseViewModel>(
    @LayoutRes layout: Int
) :
    BaseFragment<B, VM>(layout) {

    /**
     * On denial, this reports the map's first key, which is the only permission launched in this
     * round.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                Timber.d("requestPermissionLauncher single permission GRANTED")
                permissionGranted()
            } else {
                Timber.d("requestPermissionLauncher single permission DENIED")
                permissionDenied(mapOfPermissionStates.keys.elementAt(0))
            }
        }

    /**
     * Stores each returned result in the map, then reports the batch as a whole: any Denied entry
     * calls permissionDenied, and otherwise permissionGranted runs.
     */
    private val requestArrayOfPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            map.map { entry ->
                if (entry.value) {
                    Timber.d("requestArrayOfPermissionLauncher one of array permission GRANTED ${entry.key}")
                    mapOfPermissionStates[entry.key] = PermissionState.Granted
                } else {
                    Timber.d("requestArrayOfPermissionLauncher one of array permission DENIED ${entry.key}")
                    mapOfPermissionStates[entry.key] = PermissionState.Denied
                }
            }
            val deniedAsArray = mapOfPermissionStates.filter { entry ->
                entry.value == PermissionState.Denied
            }
            if (deniedAsArray.isNotEmpty()) {
                permissionDenied("")
            } else {
                permissionGranted()
            }
        }

    /**
     * The map keeps insertion order, so elementAt(0) is the first permission added. It is declared
     * after the launchers but read only in their callbacks, which run after construction.
     */
    private val mapOfPermissionStates = mutableMapOf<String, PermissionState>()


    protected fun askPermissions(permissions: Array<String>) {
        Timber.d("askPermissions array size: ${permissions.size}")
        mapOfPermissionStates.clear()
        permissions.map { permission ->
            Timber.d("askPermissions iteration: $permission")
            // Granted permissions stay out of the map. A permission that needs a rationale is
            // still requested, after showRationaleDialog runs for it.
            when {
                ContextCompat.checkSelfPermission(
                    requireContext(), permission
                ) == PackageManager.PERMISSION_GRANTED -> {
                    Timber.d("askPermissions checkSelfPermission $permission granted")
                }
                shouldShowRequestPermissionRationale(permission) -> {
                    Timber.d("askPermissions shouldShowRequestPermissionRationale $permission")
                    mapOfPermissionStates[permission] = PermissionState.Rationale
                    showRationaleDialog()
                }
                else -> {
                    Timber.d("askPermissions requestPermissions $permission")
                    mapOfPermissionStates[permission] = PermissionState.Required
                }
            }
        }
        // Example: with two permissions where the first is already granted, one Required entry is
        // left, so the single launcher runs. If all are granted or the array is empty,
        // permissionGranted is called at once.
        if (mapOfPermissionStates.isNotEmpty()) {
            if (mapOfPermissionStates.size == 1) {
                requestPermissionLauncher.launch(mapOfPermissionStates.keys.elementAt(0))
            } else {
                requestArrayOfPermissionLauncher.launch(mapOfPermissionStates.keys.toTypedArray())
            }
        } else {
            permissionGranted()
        }
    }

    abstract fun showRationaleDialog()

    abstract fun permissionGranted()

    abstract fun permissionDenied(permission: String)

    enum class PermissionState {
        Required,
        Rationale,
        Granted,
        Denied
    }
}
