/*
 * Intent extra keys, the incoming-call notification id and the expired-timer PendingIntent request
 * code.
 */
package com.calritia.app.bsafe.modules.screen.fake_call

const val defaultTimerDelay = 0L

const val extraFakeCallArgs = "fakeCallArgs"

const val extraCallerName = "callerName"

const val incomingCallNotificationId = 220

const val requestCodeFakeCallExpiredTimerIntent = 578
