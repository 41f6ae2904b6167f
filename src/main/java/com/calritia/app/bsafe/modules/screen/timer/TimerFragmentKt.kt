/*
 * Upper bounds for the timer's hour and minute number pickers.
 */
@file:JvmName("TimerFragmentKt")

package com.calritia.app.bsafe.modules.screen.timer

const val maxHoursPickerValue = 23

const val maxMinutesPickerValue = 59
