package com.calritia.app.bsafe.modules.events

/**
 * Event posted when a guardian's SOS alarm has started.
 */
data class StartAlarmEvent(val traceHash: String)
