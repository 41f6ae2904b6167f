/*
 * Runs an alarm screen that streams the phone's camera and microphone into a Twilio video room
 * while a map is shown in the same layout. On view creation the fragment hides the toolbar and map
 * action buttons through an activity-scoped SharedViewModel, puts a MapFragment into its container
 * and asks for camera and audio permissions. A grant leads to connectTwilioRoom; a denial leads to
 * a toast and the map layout. Once connected, a five-minute countdown drives the on-screen timer
 * and disconnects at zero. The view model's close event or destruction releases the room, tracks
 * and video view, and the swap button trades the full-screen and preview roles of map and video.
 */
package com.calritia.app.bsafe.modules.screen.streaming

import android.Manifest
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentAlarmStreamerBinding
import com.calritia.app.bsafe.modules.screen.base.BasePermissionFragment
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel
import com.calritia.app.bsafe.modules.screen.map.MapFragment
import com.calritia.app.bsafe.modules.utils.allowScreenSleep
import com.calritia.app.bsafe.modules.utils.longToast
import com.calritia.app.bsafe.modules.utils.preventScreenSleep
import com.twilio.video.CameraCapturer
import com.twilio.video.ConnectOptions
import com.twilio.video.EncodingParameters
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.NetworkQualityConfiguration
import com.twilio.video.NetworkQualityVerbosity
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import java.util.concurrent.TimeUnit
import timber.log.Timber
import tvi.webrtc.Camera1Enumerator

class AlarmStreamFragment : BasePermissionFragment<FragmentAlarmStreamerBinding, AlarmStreamViewModel>(R.layout.fragment_alarm_streamer) {

    /**
     * Navigation arguments whose twilioCredentials supply the access token, room name and
     * alarmHash used below.
     */
    private val args: AlarmStreamFragmentArgs by navArgs()

    /**
     * The factory calls requireContext, so the first access must happen while the fragment is
     * attached.
     */
    val viewModel: AlarmStreamViewModel by viewModels {
        AlarmStreamViewModelFactory(requireContext())
    }

    override fun getViewModelInstance(): AlarmStreamViewModel = viewModel

    /**
     * Picks the first Camera1Enumerator device reported as back-facing; Kotlin's first throws
     * NoSuchElementException when there is none. It is computed only on first use, which happens
     * through cameraCapturer when the video track is created.
     */
    private val backCameraId: String by lazy {
        Camera1Enumerator().run {
            deviceNames.first {
                isBackFacing(it)
            }
        }
    }
    private val cameraCapturer: CameraCapturer by lazy {
        CameraCapturer(requireContext(), backCameraId)
    }

    private lateinit var sharedViewModel: SharedViewModel
    private var localAudioTrack: LocalAudioTrack? = null
    private var localVideoTrack: LocalVideoTrack? = null
    private var timer: CountDownTimer? = null
    /**
     * Assigned by Video.connect and disconnected from releaseVideo, from the timer's onFinish and
     * from onDisconnected.
     */
    internal var twillioRoom: Room? = null
    private lateinit var transition : Transition

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Obtained from the host activity's ViewModelProvider, so it is scoped to the activity
        // rather than to this fragment; a detached fragment throws here.
        sharedViewModel = activity?.run {
            val model: SharedViewModel by lazy { ViewModelProvider(this)[SharedViewModel::class.java] }
            model
        } ?: throw Exception("Invalid Activity")

        // Stream mode starts with map buttons and normal map mode off; the close event turns
        // normal map mode back on, and the swap methods toggle the buttons.
        sharedViewModel.apply {
            toggleMapActionButtons(toggle = false)
            launchNormalMapMode(toggle = false)
        }

        binding.viewModel = viewModel
        binding.twilioCredentials = args.twilioCredentials
        sharedViewModel.setToolBarVisibility(isVisible = false)

        // One transition instance is shared by both swap methods, which retarget it on each call.
        transition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.transition_change_bounds).apply {
                duration = 200
            }

        // Acts only when getContentIfNotHandled returns content; video is released before
        // navigating to the main screen.
        viewModel.closeAlarmStreamEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                releaseVideo()
                sharedViewModel.launchNormalMapMode(toggle = true)
                findNavController().navigate(AlarmStreamFragmentDirections.actionStreamingFragmentToMainFragment())
            }
        }

        binding.switchMapStream.setOnClickListener { toggleAlarmFragments() }
        // Only asks the view model to close; leaving the screen waits for closeAlarmStreamEvent
        // above.
        binding.sosButtonTurnOff.setOnClickListener { viewModel.closeAlarmStream(args.twilioCredentials.alarmHash) }

        childFragmentManager.beginTransaction()
            .replace(R.id.main_mapfragment, MapFragment()).commit()
        // Nothing connects until both permissions are granted and permissionGranted runs.
        askPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
    }


    override fun onResume() {
        super.onResume()
        // The screen is kept awake only between onResume and onPause.
        preventScreenSleep()
    }

    override fun onPause() {
        super.onPause()
        allowScreenSleep()
    }


    override fun onDestroy() {
        Timber.d(" alarm streamonDestroy")
        // Runs even if the close event already released video; the toolbar hidden in onViewCreated
        // is shown again.
        releaseVideo()
        sharedViewModel.setToolBarVisibility(isVisible = true)
        super.onDestroy()
    }

    //////// Video stream functions/////////
    private fun releaseVideo() {
        // Cancelling the timer last stops a pending onFinish from disconnecting or swapping
        // layouts after release.
        twillioRoom?.disconnect()
        localAudioTrack?.release()
        localVideoTrack?.release()
        binding.primaryVideoView.release()
        timer?.cancel()
    }

    private fun connectTwilioRoom() {
        // Setup the AccessToken
        val connectOptionsBuilder = ConnectOptions.Builder(args.twilioCredentials.accessToken)
            .roomName(args.twilioCredentials.roomName)

        // Minimal verbosity for both the local and the remote network quality reports.
        connectOptionsBuilder.networkQualityConfiguration(
            NetworkQualityConfiguration(
                NetworkQualityVerbosity.NETWORK_QUALITY_VERBOSITY_MINIMAL,
                NetworkQualityVerbosity.NETWORK_QUALITY_VERBOSITY_MINIMAL
            )
        )


        connectOptionsBuilder.preferAudioCodecs(audio_codec_names)
        connectOptionsBuilder.preferVideoCodecs(video_codec_names)
        connectOptionsBuilder.encodingParameters(EncodingParameters(audio_bitrate, video_bitrate))

        connectOptionsBuilder.enableAutomaticSubscription(true)
        connectOptionsBuilder.enableNetworkQuality(true)


        // Created enabled and named "mic"; a null result is only logged below, and the room
        // connects without audio.
        localAudioTrack =
            LocalAudioTrack.create(requireActivity().applicationContext, true, "mic")

        // The lookup result is only logged and used as a gate; the track itself captures from
        // cameraCapturer, that is, from backCameraId.
        getFrontFacingCameraId()?.let {
            Timber.d("CameraId: %s", it)
            localVideoTrack = LocalVideoTrack.create(
                requireActivity().applicationContext,
                true,
                cameraCapturer,
                "camera"
            )
        }

        localAudioTrack?.also {
            connectOptionsBuilder.audioTracks(listOf(it))
        } ?: Timber.w("Unable to init local audio track")

        // apply returns the track, so the warning is logged only when it is null; otherwise the
        // local preview is drawn into primaryVideoView.
        localVideoTrack?.apply {
            connectOptionsBuilder.videoTracks(listOf(this))
            addSink(binding.primaryVideoView)
        }
            ?: Timber.w("Unable to init local video track")
                // The connection is asynchronous; outcomes arrive through the listener callbacks
                // below.
                twillioRoom = Video.connect(
                    requireActivity().applicationContext,
                    connectOptionsBuilder.build(),
                    object : Room.Listener {
                        override fun onReconnecting(
                            room: Room,
                            twilioException: TwilioException
                        ) {
                            Timber.log(0, "Twillio onReconnecting " + room.name + "}")
                        }

                        override fun onReconnected(room: Room) {
                            Timber.log(0, "Twillio onReconnected " + room.name + "}")
                        }

                        override fun onConnected(room: Room) {
                            Timber.log(0, "Twillio onConnected")
                            Toast.makeText(
                                requireContext(), "Started alarm stream", Toast.LENGTH_LONG
                            ).show()
                            // 300000 ms is five minutes, with a tick every 1000 ms.
                            timer = object : CountDownTimer(300000, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    // Minutes, then the seconds left over after whole minutes:
                                    // 125000 ms gives 2 and 125 − 120 = 5, shown as "02:05".
                                    binding.timer.text = java.lang.String.format(
                                        "%02d:%02d",
                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                        )
                                    )
                                }

                                // When the five minutes end, the room is disconnected and the map
                                // becomes full screen.
                                override fun onFinish() {
                                    Timber.log(0, "Twillio onFinish")
                                    twillioRoom?.disconnect()
                                    bringMapViewToFront()
                                }
                            }.start()
                        }

                        override fun onConnectFailure(room: Room, e: TwilioException) {
                            Timber.log(0, "Twillio onConnectFailure " + room.name + "}")
                        }

                        override fun onDisconnected(room: Room, e: TwilioException?) {
                            Timber.log(
                                0,
                                "Twillio onDisconnected " + room.name + " \n " + e?.message
                            )
                            // Releases the same tracks and view as releaseVideo, so both paths can
                            // run for one stream.
                            localAudioTrack?.release()
                            localVideoTrack?.release()
                            twillioRoom?.disconnect()
                            binding.primaryVideoView.release()
                        }

                        override fun onParticipantConnected(
                            room: Room,
                            remoteParticipant: RemoteParticipant
                        ) {
                        }

                        override fun onParticipantDisconnected(
                            room: Room,
                            remoteParticipant: RemoteParticipant
                        ) {
                        }

                        override fun onRecordingStarted(room: Room) {
                            Timber.log(0, "Twillio onRecordingStarted " + room.name)
                        }

                        override fun onRecordingStopped(room: Room) {
                            Timber.log(0, "Twillio onRecordingStopped " + room.name)
                        }
                    })

    }

    /**
     * Scans the Camera2 ids and returns a text description of the first camera whose LENS_FACING
     * equals 1, or null if none matches. The local backCameraId shadows the lazy property. It is
     * set only right before the break, so an exception in the loop leaves null, after a toast and
     * a switch to the map layout.
     */
    private fun getFrontFacingCameraId(): String? {
        var backCameraId : String? = null
        // The cast is outside the try, so a null activity fails here instead of reaching the
        // catch.
        val manager = activity?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            for (id in manager.cameraIdList) {
                val c = manager.getCameraCharacteristics(id)
                val cOrientation = c.get(CameraCharacteristics.LENS_FACING)
                if (cOrientation != null && cOrientation == 1) {
                    backCameraId =
                        String.format("Camera %s, Facing back, Orientation 90", id)
                    break
                }
            }
        } catch (exp: Exception) {
            Toast.makeText(requireContext(), "Cannot access camera: " + exp.message, Toast.LENGTH_LONG).show()

            bringMapViewToFront()
        }
        return backCameraId
    }


    private fun toggleAlarmFragments() {
        // When switch is true, the video goes full screen, and the flag is flipped afterwards.
        // Starting from true, clicks therefore alternate video, map, video.
        if (viewModel.switch)
            bringVideoViewToFront()
        else
            bringMapViewToFront()
        viewModel.switch = !viewModel.switch
    }

    /**
     * The map fills the layout while the video is raised on top as a small preview; only the map
     * is a transition target, so only its bounds change is animated.
     */
    internal fun bringMapViewToFront() {
        binding.primaryVideoView.bringToFront()
        transition.addTarget(binding.mainMapfragment)
        transition.removeTarget(binding.primaryVideoView)
        TransitionManager.beginDelayedTransition(binding.mainStreamLayout, transition)
         // Preview size and spacing come from dimension resources converted to pixels.
         binding.primaryVideoView.layoutParams =
                viewModel.getPreviewParams(
                    resources.getDimensionPixelSize(R.dimen.smallscreen_video_width),
                    resources.getDimensionPixelSize(R.dimen.smallscreen_video_height),
                    resources.getDimensionPixelSize(R.dimen.space_x2),
                    resources.getDimensionPixelSize(R.dimen.space_x10)
                )

        binding. mainMapfragment.layoutParams =
            viewModel.getFullscreenParams()
        sharedViewModel.toggleMapActionButtons(toggle = true)
    }

    /**
     * Mirror of bringMapViewToFront: the map becomes the raised preview, the video fills the
     * layout and the map buttons are hidden.
     */
    private fun bringVideoViewToFront() {
        binding.mainMapfragment.bringToFront()
        transition.addTarget(binding.primaryVideoView)
        transition.removeTarget(binding.mainMapfragment)
        TransitionManager.beginDelayedTransition(binding.mainStreamLayout, transition)
        binding.primaryVideoView.layoutParams =
            viewModel.getFullscreenParams()

        binding.mainMapfragment.layoutParams =
            viewModel.getPreviewParams(
                resources.getDimensionPixelSize(R.dimen.smallscreen_video_width),
                resources.getDimensionPixelSize(R.dimen.smallscreen_video_height),
                resources.getDimensionPixelSize(R.dimen.space_x2),
                resources.getDimensionPixelSize(R.dimen.space_x10)
            )
        sharedViewModel.toggleMapActionButtons(toggle = false)
    }

    override fun permissionGranted() {
        connectTwilioRoom()
    }

    /**
     * No rationale is shown before the permission request.
     */
    override fun showRationaleDialog() {}

    /**
     * Called with the name of the missing permission; the stream is not started, and the map is
     * brought full screen.
     */
    override fun permissionDenied(permission: String) {
        requireContext().longToast( message = "$permission required for Video stream")
        bringMapViewToFront()
    }
}
