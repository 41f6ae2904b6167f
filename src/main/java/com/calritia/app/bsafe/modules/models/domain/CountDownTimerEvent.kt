package com.calritia.app.bsafe.modules.models.domain

/**
 * States of the "send code again" countdown: started, one tick with the time left, stopped.
 */
sealed class CountDownTimerEvent {
    object START : CountDownTimerEvent()
    object STOP : CountDownTimerEvent()
    class TICK(val milliseconds: Long) : CountDownTimerEvent()
}
