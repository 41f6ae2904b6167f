/*
 * Runs the active-alarm screen. It embeds a map child fragment that follows the phone number from
 * the navigation arguments, and it asks the activity-wide SharedViewModel to send the location. It
 * leaves the screen in two ways: when the view model reports that the timer alarm has stopped, or
 * when a FollowMeStopAlarmEvent arrives over EventBus. EventBus registration is tied to onStart
 * and onStop, so events reach this fragment only while it is started.
 */
package com.calritia.app.bsafe.modules.screen.active_alarm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentActiveAlarmBinding
import com.calritia.app.bsafe.modules.events.FollowMeStopAlarmEvent
import com.calritia.app.bsafe.modules.screen.base.BaseFragment
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel
import com.calritia.app.bsafe.modules.screen.map.MapFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActiveAlarmFragment : BaseFragment<FragmentActiveAlarmBinding, ActiveAlarmViewModel>(
    R.layout.fragment_active_alarm
) {

    /**
     * The view model is built through a factory that receives the context, and
     * getViewModelInstance hands this same instance to BaseFragment.
     */
    val viewModel: ActiveAlarmViewModel by viewModels { ActiveAlarmViewModelFactory(requireContext()) }
    val args: ActiveAlarmFragmentArgs by navArgs()
    private lateinit var sharedViewModel: SharedViewModel

    override fun getViewModelInstance(): ActiveAlarmViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateMapScreen()

        binding.sosButtonTurnOff.setOnClickListener {
            viewModel.stopAlarm()
        }
        viewModel.onTimerAlarmStopped.observe(viewLifecycleOwner, Observer {
            // The screen navigates up only when getContentIfNotHandled returns a non-null value.
            if (it.getContentIfNotHandled() != null) {
                findNavController().navigateUp()
            }
        })
        // The model is scoped to the activity, so fragments of the same activity share it; the
        // code throws if the fragment has no activity.
        sharedViewModel = activity?.run {
            ViewModelProvider(this).get(SharedViewModel::class.java)
        }
            ?: throw Exception("Invalid Activity")
        sharedViewModel.sendLocation(true)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery keeps popBackStack on the UI thread, which navigation calls require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowMeStopEvent(event: FollowMeStopAlarmEvent) {
        findNavController().popBackStack()
    }


    private fun inflateMapScreen() {
        val transaction = childFragmentManager.beginTransaction()
        val mapFragment = MapFragment()
        // The phone number from the navigation arguments is handed to the map under the key
        // "userToFollow".
        mapFragment.arguments = Bundle().apply { putString("userToFollow", args.phoneNumber) }
        // This transaction goes onto the child fragment manager's back stack, not the activity's.
        transaction
            .replace(R.id.main_mapfragment, mapFragment)
            .addToBackStack(null)
            .commit()

    }
}
