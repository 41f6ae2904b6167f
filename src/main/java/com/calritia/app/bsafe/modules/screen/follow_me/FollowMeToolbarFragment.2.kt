package com.calritia.app.bsafe.modules.screen.follow_me

/**
 * The package-style prefix keeps this extra name from clashing with other apps' extras.
 */
const val INTENT_EXTRA_ALARM_CALL = "com.calritia.bsafe.EXTRA_ALARM_CALL"
