/*
 * Shows a live alarm watch: a map that follows the watched contact's phone number, plus a Twilio
 * video stream of that contact when the watch carries a video room. onViewCreated binds the watch
 * argument, hides the shared toolbar and adds a child MapFragment, then asks for camera and
 * microphone permissions. Only once those are granted does connectTwilioRoom join the room; the
 * room listener attaches a participant listener, and that listener sends the first subscribed
 * video track to primaryVideoView. The switch button swaps which of map and video fills the
 * layout. A stopped-SOS event, received only between onStart and onStop, closes the screen.
 */
package com.calritia.app.bsafe.modules.screen.streaming

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentAlarmWatcherBinding
import com.calritia.app.bsafe.modules.events.SOSAlarmStoppedEvent
import com.calritia.app.bsafe.modules.network.RetrofitSingleton
import com.calritia.app.bsafe.modules.repository.AlarmRepository
import com.calritia.app.bsafe.modules.repository.AlarmRepositoryImpl
import com.calritia.app.bsafe.modules.screen.base.BasePermissionFragment
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel
import com.calritia.app.bsafe.modules.screen.map.MapFragment
import com.calritia.app.bsafe.modules.utils.gone
import com.calritia.app.bsafe.modules.utils.longToast
import com.calritia.app.bsafe.modules.utils.visible
import com.twilio.video.ConnectOptions
import com.twilio.video.EncodingParameters
import com.twilio.video.NetworkQualityConfiguration
import com.twilio.video.NetworkQualityVerbosity
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class WatchStreamFragment : BasePermissionFragment<FragmentAlarmWatcherBinding, WatchStreamViewModel>(
    R.layout.fragment_alarm_watcher) {

    /**
     * Built lazily on first access, with a repository over the shared Retrofit service passed
     * through WatchStreamViewModelFactory.
     */
    val viewModel: WatchStreamViewModel by viewModels {
        val repository: AlarmRepository = AlarmRepositoryImpl(RetrofitSingleton.service)
        WatchStreamViewModelFactory(repository, requireContext())
    }

    override fun getViewModelInstance() : WatchStreamViewModel {
        return viewModel
    }
    /**
     * Scoped to the activity, so the toolbar and map calls made here act beyond this fragment; set
     * in onViewCreated and read again in onDestroy.
     */
    private lateinit var sharedViewModel: SharedViewModel
    /**
     * Assigned only by connectTwilioRoom, after permissions are granted, so it may stay
     * uninitialized for the fragment's whole life.
     */
    private lateinit var room: Room
    private val args: WatchStreamFragmentArgs by navArgs();
    /**
     * Animates bounds changes when map and video swap places; its targets are reset on each swap
     * so that only the view growing to fullscreen animates.
     */
    private lateinit var transition: Transition



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding.watch must be set before askPermissions below, because permissionGranted and
        // connectTwilioRoom read the video room from it.
        binding.viewModel = viewModel;
        binding.watch = args.watch;


        binding.toolbarView.visible()
        binding.toolbarTitle.text = args.watch.iwatch?.contact?.name;

        // Navigates back to the main screen only when getContentIfNotHandled returns a non-null
        // value.
        viewModel.closeWatchStreamEvent.observe(viewLifecycleOwner){
            if(it.getContentIfNotHandled() != null) findNavController().navigate(WatchStreamFragmentDirections.actionAlarmWatcherFragmentToMainFragment());
        }

        // Throws if the fragment has no activity, since the shared view model is needed by every
        // later step.
        sharedViewModel = activity?.let { ViewModelProvider(it).get(SharedViewModel::class.java) }
            ?: throw Exception("Invalid Activity")



        // The toolbar is hidden while watching; onDestroy sets it visible again.
        sharedViewModel.setToolBarVisibility(false)

        transition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.transition_change_bounds)
        transition.duration = 200;

        binding.switchMapStream.setOnClickListener { toggleAlarmFragments() }

        val videoRoom = args.watch.videoRoom
        val roomName = videoRoom?.roomName;
        // An empty room name counts the same as no room: with roomName "" the video controls are
        // hidden and the map is left fullscreen.
        if (videoRoom == null || roomName.isNullOrEmpty()) {
            binding.switchMapStream.gone()
            binding.progressBar.gone()
            binding.primaryVideoView.gone()
            bringMapViewToFront()
        }


        // Each call replaces whatever fragment sits in main_mapfragment with a new MapFragment
        // that follows the contact's phone number under the "userToFollow" key.
        val trans = childFragmentManager.beginTransaction()
        val fragment = MapFragment()

        val bundle = Bundle()
        bundle.putString("userToFollow",args.watch.iwatch?.contact?.phoneNumber)

        fragment.arguments = bundle

        trans.replace(R.id.main_mapfragment, fragment).commit()


            // Asked even when there is no video room; permissionGranted then does nothing, while a
            // denial still shows a toast.
            askPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))

         // Centres the map on the guardian only when one matches the contact's phone number.
         val guardian =viewModel.getGuardianByPhoneNumber(args.watch.iwatch?.contact?.phoneNumber)
        if( guardian != null) sharedViewModel.onFocusMapOnGuardian(guardian);

        sharedViewModel.sendLocation(true);

    }


    /**
     * Starts the video connection only if the bound watch has a video room.
     */
    override fun permissionGranted() {
        if(binding.watch?.videoRoom != null) connectTwilioRoom()
    }

    override fun showRationaleDialog() {

    }

    override fun onDestroy() {
        Timber.d(" alarm streamonDestroy")
        // Restores the toolbar that onViewCreated hid.
        sharedViewModel.setToolBarVisibility(true)
        // The room only exists once a video room was connected
        if (::room.isInitialized) room.disconnect()
        // Releases the renderer that onVideoTrackSubscribed attached to the remote video track.
        binding.primaryVideoView.release()
        super.onDestroy()
    }

    /**
     * Without a permission the stream is not joined, so the map is brought fullscreen instead.
     */
    override fun permissionDenied(permission: String) {
        requireContext().longToast("$permission required for Video stream")
        bringMapViewToFront()
    }

    /**
     * The flag is read before it is flipped: when switch is true, the video goes fullscreen and
     * switch becomes false, so the next tap brings the map back.
     */
    private fun toggleAlarmFragments() {
        if (viewModel.switch) {
            bringVideoViewToFront()
        } else {
            bringMapViewToFront()
        }
        viewModel.switch = !viewModel.switch;
    }

    /**
     * The map becomes fullscreen and the video shrinks to a small preview; the video is raised
     * first so the preview is drawn above the map.
     */
    private fun bringMapViewToFront() {

        binding.primaryVideoView.bringToFront()
        transition.addTarget(binding.mainMapfragment);
        transition.removeTarget(binding.primaryVideoView);
        // beginDelayedTransition has to run before the layout params change, so those changes
        // animate over the 200 ms set in onViewCreated.
        TransitionManager.beginDelayedTransition(binding.mainStreamLayout, transition);

        binding.primaryVideoView.layoutParams = viewModel.getPreviewParams(
                resources.getDimensionPixelSize(R.dimen.smallscreen_video_width),
                resources.getDimensionPixelSize(R.dimen.smallscreen_video_height),
                resources.getDimensionPixelSize(R.dimen.space_x2),
                resources.getDimensionPixelSize(R.dimen.space_x10)
        )

        binding.mainMapfragment.layoutParams = viewModel.getFullscreenParams()


        sharedViewModel.toggleMapActionButtons(false)

        // Keeps the SOS turn-off button above both swapped views.
        binding.sosButtonTurnOff.bringToFront()



    }

    /**
     * Mirror of bringMapViewToFront: video fullscreen, map as the preview raised above it, with
     * the animation targeting the video.
     */
    private fun bringVideoViewToFront() {

        binding.mainMapfragment.bringToFront()
        transition.addTarget(binding.primaryVideoView);
        transition.removeTarget(binding.mainMapfragment);

        TransitionManager.beginDelayedTransition(binding.mainStreamLayout, transition);


        binding.primaryVideoView.layoutParams = viewModel.getFullscreenParams()

        binding.mainMapfragment.layoutParams = viewModel.getPreviewParams(
                resources.getDimensionPixelSize(R.dimen.smallscreen_video_width),
                resources.getDimensionPixelSize(R.dimen.smallscreen_video_height),
                resources.getDimensionPixelSize(R.dimen.space_x2),
                resources.getDimensionPixelSize(R.dimen.space_x10)
        )
        sharedViewModel.toggleMapActionButtons(false)
        // The switch button and SOS button are raised last so the preview map does not cover them.
        binding.switchMapStream.bringToFront()
        binding.sosButtonTurnOff.bringToFront()

    }
    override fun onStart() {
        super.onStart()
        // Registers only while started, so SOS-stopped events arriving while stopped are not
        // delivered to this fragment.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, which navigation and view model calls need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSOSAlarmStoppedEvent(event: SOSAlarmStoppedEvent) {

        // With no hash it leaves at once; with a hash it hands the close to the view model instead
        // of navigating here.
        if (event.hash == null) {
            findNavController().navigate(WatchStreamFragmentDirections.actionAlarmWatcherFragmentToMainFragment())
        } else {
            viewModel.closeWatchStream(event.hash!!);
        }
    }

    private fun connectTwilioRoom() {
        // Does nothing when the bound watch has no video room.
        binding.watch?.videoRoom?.let { videoRoom ->

            val connectOptionsBuilder = ConnectOptions.Builder(videoRoom.accessToken)
                    .roomName(videoRoom.roomName)

            // Optional: choose your preferred codecs for audio and video
            val networkQualityConfiguration = NetworkQualityConfiguration(
                    NetworkQualityVerbosity.NETWORK_QUALITY_VERBOSITY_MINIMAL,
                    NetworkQualityVerbosity.NETWORK_QUALITY_VERBOSITY_MINIMAL)
            connectOptionsBuilder.preferAudioCodecs(audio_codec_names)
            connectOptionsBuilder.preferVideoCodecs(video_codec_names)

            // Set the sender side encoding parameters.
            connectOptionsBuilder.encodingParameters(EncodingParameters(audio_bitrate, video_bitrate))

            // Automatic subscription makes the SDK subscribe to the remote tracks, which is what
            // triggers onVideoTrackSubscribed below.
            connectOptionsBuilder.enableAutomaticSubscription(true)
            // Minimal verbosity is asked for both the local and the remote network quality levels.
            connectOptionsBuilder.enableNetworkQuality(true);
            connectOptionsBuilder.networkQualityConfiguration(networkQualityConfiguration)

            // The connection is asynchronous; the result arrives through roomListener callbacks,
            // and the returned Room is kept so onDestroy can disconnect it.
            room = Video.connect(requireContext(), connectOptionsBuilder.build(), roomListener());
            println(room)
        }
    }




    private fun roomListener(): Room.Listener {
        return object : Room.Listener {
            // 连接成功， 如果 room 里面还没有其他人加入则只关心 onParticipantConnected
            override fun onConnected(room: Room) {

                Log.d("VideoWatchActivity", "CONNECTED TO THE ROOM")
                // An empty room here is not treated as an error; a publisher who joins later is
                // handled by onParticipantConnected.
                if (room.remoteParticipants.isEmpty()) {
                    Log.d("VideoWatchActivity", "Can't find participants")
                }
                // The break means only the first remote participant already in the room gets a
                // listener.
                for (remoteParticipant in room.remoteParticipants) {
                    remoteParticipant.setListener(remoteParticipantListener())
                    break
                }
            }
            override fun onConnectFailure(room: Room, twilioException: TwilioException) {

            }

            override fun onReconnecting(room: Room, twilioException: TwilioException) {

            }

            override fun onReconnected(room: Room) {

            }

            override fun onDisconnected(room: Room, twilioException: TwilioException?) {

            }

            override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
                Log.d("VideoWatchActivity", "onParticipantConnected")
                // Every participant who joins after the connection gets its own listener, so its
                // video can still reach primaryVideoView.
                remoteParticipant.setListener(remoteParticipantListener())

            }

            override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {

                Log.d("VideoWatchActivity", "onParticipantDisconnected")

            }

            override fun onRecordingStarted(room: Room) {}
            override fun onRecordingStopped(room: Room) {}
        }

    }

    /**
     * Returns a fresh listener on each call; of its callbacks, only onVideoTrackSubscribed acts,
     * and it renders the video.
     */
    private fun remoteParticipantListener(): RemoteParticipant.Listener {
        return object : RemoteParticipant.Listener {
            override fun onAudioTrackPublished(
                remoteParticipant: RemoteParticipant,
                remoteAudioTrackPublication: RemoteAudioTrackPublication
            ) {


            }

            override fun onAudioTrackSubscribed(
                remoteParticipant: RemoteParticipant,
                remoteAudioTrackPublication: RemoteAudioTrackPublication,
                remoteAudioTrack: RemoteAudioTrack
            ) {


            }

            override fun onAudioTrackSubscriptionFailed(
                remoteParticipant: RemoteParticipant,
                remoteAudioTrackPublication: RemoteAudioTrackPublication,
                twilioException: TwilioException
            ) {

            }

            override fun onAudioTrackUnpublished(
                remoteParticipant: RemoteParticipant,
                remoteAudioTrackPublication: RemoteAudioTrackPublication
            ) {}

            override fun onAudioTrackUnsubscribed(
                remoteParticipant: RemoteParticipant,
                remoteAudioTrackPublication: RemoteAudioTrackPublication,
                remoteAudioTrack: RemoteAudioTrack
            ) {
            }

            override fun onDataTrackPublished(
                remoteParticipant: RemoteParticipant,
                remoteDataTrackPublication: RemoteDataTrackPublication
            ) {
            }

            override fun onDataTrackSubscribed(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication, remoteDataTrack: RemoteDataTrack) {}

            override fun onDataTrackSubscriptionFailed(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication, twilioException: TwilioException) {}

            override fun onDataTrackUnpublished(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication) {}

            override fun onDataTrackUnsubscribed(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication, remoteDataTrack: RemoteDataTrack) {}

            override fun onAudioTrackEnabled(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication) {}

            override fun onAudioTrackDisabled(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication) {}

            override fun onVideoTrackPublished(
                remoteParticipant: RemoteParticipant,
                remoteVideoTrackPublication: RemoteVideoTrackPublication
            ) {


            }

            /**
             * Any subscribed video track from a listened participant is sent to the same
             * primaryVideoView, so a second track is added to that view too.
             */
            override fun onVideoTrackSubscribed(
                remoteParticipant: RemoteParticipant,
                remoteVideoTrackPublication: RemoteVideoTrackPublication,
                remoteVideoTrack: RemoteVideoTrack
            ) {

                // Mirroring is turned off so the remote image is not flipped.
                binding.primaryVideoView.mirror =false
                // Uses the track held by the publication; the safe call skips the sink when it is
                // null.
                remoteVideoTrackPublication.remoteVideoTrack?.addSink(binding.primaryVideoView)
                // The spinner shown while waiting is hidden as soon as a track is subscribed.
                binding.progressBar.gone()
            }

            override fun onVideoTrackSubscriptionFailed(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication, twilioException: TwilioException) {

            }

            override fun onVideoTrackUnpublished(
                remoteParticipant: RemoteParticipant,
                remoteVideoTrackPublication: RemoteVideoTrackPublication
            ) {
            }

            override fun onVideoTrackUnsubscribed(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication, remoteVideoTrack: RemoteVideoTrack) {}

            override fun onVideoTrackDisabled(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication) {}

            override fun onVideoTrackEnabled(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication) {}
        }
    }
}
