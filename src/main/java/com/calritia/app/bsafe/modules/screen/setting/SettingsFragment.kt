/*
 * Lets the user set an alarm delay, pick a map mode and turn video recording and streaming on or
 * off, reading initial values from SettingsViewModel and writing each change back through it.
 * onViewCreated calls initViews, which fills every control from the view model before attaching
 * its listeners, so restoring state does not fire them. Turning a video switch on first runs
 * requestShowPermissionDialog; if a permission is missing, the switch is flipped back off and the
 * system dialog is shown. The answer comes back in onRequestPermissionsResult, where the request
 * code picks which switch to turn on and save.
 */
package com.calritia.app.bsafe.modules.screen.setting

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentSettingsBinding
import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.screen.base.BaseToolbarFragment
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.calritia.app.bsafe.modules.utils.addSecondsText
import com.calritia.app.bsafe.modules.utils.isInternetAvailable
import com.google.gson.Gson

class SettingsFragment : BaseToolbarFragment<FragmentSettingsBinding, SettingsViewModel>(R.layout.fragment_settings) {

    /**
     * Created lazily on first access, by a factory that wraps storage built on the application
     * context; requireActivity means that first access must happen while the fragment is attached.
     */
    val viewModel: SettingsViewModel by viewModels {
        SettingsViewModelFactory(
            PrefsStorageImpl(
                GsonAdapter(Gson()),
                requireActivity().applicationContext
            )
        )
    }

    override fun getViewModelInstance(): SettingsViewModel = viewModel

    companion object {
        /**
         * Each switch passes its own code, so onRequestPermissionsResult can tell whether the
         * answer belongs to streaming or to recording.
         */
        const val STREAMING_PERMISSION_REQUEST_CODE = 402
        const val RECORDING_PERMISSION_REQUEST_CODE = 401
    }

    private var sharedViewModel: SharedViewModel? = null

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        //If request is cancelled, the result arrays are empty.
        if (grantResults.isNotEmpty()) {
            // Counts the granted entries; only when the count equals the array size was every
            // requested permission granted. For example, [GRANTED, DENIED] gives 1 of 2, so
            // nothing changes and the switch stays off as its listener left it.
            var sum = 0
            for (gr in grantResults) {
                if (gr == PackageManager.PERMISSION_GRANTED) {
                    sum++
                }
            }

            if (sum == grantResults.size) {
                //all permissions granted
                when (requestCode) {
                    STREAMING_PERMISSION_REQUEST_CODE -> {
                        // The switch is off at this point, so setting it to true fires its change
                        // listener, which re-runs the permission check before this block saves the
                        // value.
                        binding.streamSwitch.isChecked = true
                        viewModel.setStreamingEnabled(binding.streamSwitch.isChecked)
                    }
                    RECORDING_PERMISSION_REQUEST_CODE -> {
                        binding.videoSwitch.isChecked = true
                        viewModel.setRecordingEnabled(binding.videoSwitch.isChecked)
                    }
                }
            }
        }
    }

    protected fun requestShowPermissionDialog(
        permission: Array<String>,
        permissionCode: Int,
        activity: Activity
    ): Boolean {
        // Runtime permissions exist from API 23; below that they are granted at install, so true
        // is returned at once.
        if (Build.VERSION.SDK_INT >= 23) {
            for (i in permission.indices) {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        permission[i]
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Ask for the first missing permission only
                    requestPermissions(arrayOf(permission[i]), permissionCode)
                    // False tells the caller to uncheck the switch. For example, with CAMERA
                    // granted and RECORD_AUDIO missing, only RECORD_AUDIO is requested, and the
                    // answer arrives in onRequestPermissionsResult under permissionCode.
                    return false
                }
            }
            return true
        } else {
            return true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws when the fragment has no activity, so the shared view model always comes from the
        // hosting activity's scope.
        sharedViewModel = activity?.let { ViewModelProvider(it).get(SharedViewModel::class.java) }
            ?: throw Exception("Invalid Activity")

        requireContext().isInternetAvailable()

        initViews()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        // The seek bar listener is attached only afterwards, so the label is set directly here to
        // match the stored delay.
        binding.settingsSeekBar1.progress = viewModel.getAlarmDelay()
        binding.settingsSeekBarTvValue.text = viewModel.getAlarmDelay().addSecondsText(requireContext())

        binding.settingsSeekBar1.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Updates the label on every change, including during a drag, but storage is
                // written only in onStopTrackingTouch.
                binding.settingsSeekBarTvValue.text = progress.addSecondsText(requireContext())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Saves once, when the user releases the thumb, rather than on each intermediate
                // value.
                seekBar?.let {
                    viewModel.setAlarmDelay(it.progress)
                }
            }
        })

        initMapModeToggle(viewModel.getMapMode())

        val mapModeBtnClickListener: (View) -> Unit = {
            val mapMode = when (it.id) {
                // Any view other than the satellite button maps to DEFAULT.
                binding.settingsAlarmMapSatelliteBtn.id -> MapMode.SATELLITE
                else -> MapMode.DEFAULT
            }

            viewModel.setMapMode(mapMode)
            initMapModeToggle(mapMode)
        }
        binding.settingsAlarmMapSatelliteBtn.setOnClickListener(mapModeBtnClickListener)
        binding.settingsAlarmMapDefaultBtn.setOnClickListener(mapModeBtnClickListener)

        // Set before the listeners are attached, so restoring saved values neither asks for
        // permissions nor writes storage.
        binding.videoSwitch.isChecked = viewModel.getRecordingEnabled()
        binding.streamSwitch.isChecked = viewModel.getStreamingEnabled()

        binding.videoSwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (!isChecked) {
                viewModel.setRecordingEnabled(false)
                return@setOnCheckedChangeListener
            }
            val permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            val isPermissionGranted = requestShowPermissionDialog(
                permissions,
                RECORDING_PERMISSION_REQUEST_CODE,
                requireActivity()
            )

            if (!isPermissionGranted) {
                // Unchecking here fires this listener again with false, which also saves false;
                // the switch is turned back on only from onRequestPermissionsResult.
                buttonView.isChecked = false
                viewModel.setRecordingEnabled(false)
            } else {
                viewModel.setRecordingEnabled(true)
            }
        }

        binding.streamSwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (!isChecked) {
                viewModel.setStreamingEnabled(false)
                return@setOnCheckedChangeListener
            }
            val permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
            val isPermissionGranted = requestShowPermissionDialog(
                permissions,
                STREAMING_PERMISSION_REQUEST_CODE,
                requireActivity()
            )

            if (!isPermissionGranted) {
                buttonView.isChecked = false
                viewModel.setStreamingEnabled(false)
            } else {
                viewModel.setStreamingEnabled(true)
            }
        }
    }

    private fun initMapModeToggle(mapMode: MapMode) {
        // The selected segment gets the primary drawable and the other gets the plain one, so the
        // two buttons look like a single two-way toggle.
        if (mapMode == MapMode.DEFAULT) {
            binding.settingsAlarmMapDefaultBtn.background =
                ResourcesCompat.getDrawable(resources, R.drawable.shape_segment_left_primary, null)
            binding.settingsAlarmMapSatelliteBtn.background =
                ResourcesCompat.getDrawable(resources, R.drawable.shape_segment_right, null)
        } else {
            binding.settingsAlarmMapDefaultBtn.background =
                ResourcesCompat.getDrawable(resources, R.drawable.shape_segment_left, null)
            binding.settingsAlarmMapSatelliteBtn.background =
                ResourcesCompat.getDrawable(resources, R.drawable.shape_segment_right_primary, null)
        }
    }

}
