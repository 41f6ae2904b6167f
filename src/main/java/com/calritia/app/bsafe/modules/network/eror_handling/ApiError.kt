/*
 * Moshi-mapped error payload; either field may be null when absent from the JSON.
 */
package com.calritia.app.bsafe.modules.network.eror_handling

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(
  val message: String?,
  val errorMessage: String? = null
)
