/*
 * Carries no data, so receivers learn only that guardians changed.
 */
package com.calritia.app.bsafe.modules.events

class GuardiansChangedEvent
