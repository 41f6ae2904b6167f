package com.calritia.app.bsafe.modules.screen.auth.login_tour

/**
 * This value is a String, private to this file.
 */
private const val twelveMonths = "12"
