/*
 * Holds a private message and integer status, both defaulted when absent.
 */
package com.calritia.app.bsafe.modules.network.entities.response

data class VerificationPhoneResponse(
  private var message: String = "",
  private val status: Int = 0
)
