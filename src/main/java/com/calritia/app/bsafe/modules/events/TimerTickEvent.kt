package com.calritia.app.bsafe.modules.events

/**
 * A TimerTickEvent is triggered each time the timer decrease to update UI
 */
data class TimerTickEvent(val currentTimestamp: Long)
