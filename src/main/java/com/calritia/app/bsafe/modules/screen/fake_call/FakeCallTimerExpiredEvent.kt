/*
 * EventBus message carrying the caller name when a fake-call timer finishes.
 */
package com.calritia.app.bsafe.modules.screen.fake_call

data class FakeCallTimerExpiredEvent(
    val callerName: String,
)
