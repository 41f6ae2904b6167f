/*
 * Holds a hash, an integer session id, a trace URL and an alarm type, decoded by Moshi.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchingYou(
  val hash: String,
  val sessionId: Int,
  val traceUrl: String,
  val type: AlarmType
)
