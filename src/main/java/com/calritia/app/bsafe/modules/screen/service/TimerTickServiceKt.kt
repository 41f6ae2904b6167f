/*
 * Holds the TimerArgs intent extra key and the notification PendingIntent request code.
 */
@file:JvmName("TimerTickServiceKt")

package com.calritia.app.bsafe.modules.screen.service

const val intentExtraTimerArgs = "timerArgs"

internal const val requestCodeStopSendLocationIntent = 588
