package com.calritia.app.bsafe.modules.events

/**
 * Triggered when timer reach the end
 *
 */
class TimerRunOutEvent
