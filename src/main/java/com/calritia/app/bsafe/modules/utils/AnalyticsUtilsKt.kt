/*
 * Event names shared as top-level constants; the JvmName annotation lets Java read them as static
 * fields of AnalyticsUtilsKt. AnalyticsUtils sends these strings unchanged to Firebase and
 * Facebook, so editing a value renames that event in both services.
 */
@file:JvmName("AnalyticsUtilsKt")

package com.calritia.app.bsafe.modules.utils

const val eventOnboardingWelcomeLoad = "onboarding_welcome_load"
const val eventOnboardingWelcomeNext = "onboarding_welcome_next"
const val eventOnboardingSubscriptionLoad = "onboarding_subscription_load"
const val eventOnboardingCreateProfileLoad = "onboarding_createProfile_load"

const val eventOnboardingFBProfileLoad = "onboarding_fb_profile_load"
const val eventOnboardingFacebookProfileNext = "onboarding_fb_profile_next"

const val eventOnboardingLaunchGoogle = "onboarding_launch_google"
const val eventOnboardingGoogleProfileNext = "onboarding_google_profile_next"

const val eventOnboardingLaunchPhone = "onboarding_launch_phone"
const val eventOnboardingPhoneProfileNext = "onboarding_phone_profile_next"

const val eventFollowHomeActiveStop = "follow_home_active_stop"
const val eventFollowActiveStopCancel = "follow_active_stop_cancel"

/**
 * The value, not the constant's name, is what gets sent.
 */
const val eventImHereConfirmed = "here_send_confirm"

const val eventPremiumSubscriptionLoad = "premium_subscription_load"

const val eventTimerStart = "timer_start"
const val eventTimerStop = "timer_stop"
