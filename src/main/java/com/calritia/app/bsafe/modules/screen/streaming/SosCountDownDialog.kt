package com.calritia.app.bsafe.modules.screen.streaming

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel

/**
 * Countdown that can't be dismissed by back or an outside tap. It opens the delayed alarm stream
 * when it ends, unless the cancel button stops it first.
 */
class SosCountDownDialog : DialogFragment() {

    lateinit var sharedViewModel: SharedViewModel

    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NO_TITLE, 0)
        isCancelable = false
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_alarm_countdown, container)
        view.findViewById<View>(R.id.alarm_dialog_cancel_button)
            .setOnClickListener {
                timer?.cancel()
                dismiss()
            }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Activity scope shares one SharedViewModel with the host activity.
        val sharedVM = activity
            ?.run {
                ViewModelProvider(this)[SharedViewModel::class.java]
            } ?: throw Exception("Invalid Activity")
        sharedViewModel = sharedVM

        // The value is read as milliseconds despite the key name. Opened through navigation, the
        // arguments hold the delay in seconds as alarmDelay instead; 3000 applies only if arguments
        // is null.
        val countDownStartMs = arguments?.run {
            if (containsKey(ARG_COUNT_SEC)) getLong(ARG_COUNT_SEC) else SosCountDownDialogArgs.fromBundle(this).alarmDelay * 1000L
        } ?: 3000L

        val tv = view.findViewById<TextView>(R.id.alarm_dialog_line2)
        tv.text = "$countDownStartMs"

        timer = object : CountDownTimer(countDownStartMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 2999 ms left shows 3, and 999 shows 1.
                val r = millisUntilFinished / 1000 + 1
                tv.text = "$r"
            }

            override fun onFinish() {
                // After state is saved, dismiss would throw, so the dialog goes with state loss; the
                // alarm stream opens once the screen is back.
                dismissAllowingStateLoss()
                sharedViewModel.openDelayedAlarmStream()
            }
        }
        timer?.start()
    }

    override fun onDestroy() {
        // Cancelling stops onFinish from firing after the dialog is destroyed.
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        const val ARG_COUNT_SEC = "KEY_COUNT_SEC"
    }
}
