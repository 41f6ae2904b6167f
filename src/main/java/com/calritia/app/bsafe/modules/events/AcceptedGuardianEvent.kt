/*
 * Immutable event carrying one Guardian for an accepted-guardian notification.
 */
package com.calritia.app.bsafe.modules.events

import com.calritia.app.bsafe.modules.models.domain.Guardian

data class AcceptedGuardianEvent(val guardian: Guardian)
