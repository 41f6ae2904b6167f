/*
 * Response holding an optional URL that is null when absent.
 */
package com.calritia.app.bsafe.modules.models.dto.network.response

data class DataFacebook(
    val url: String? = null
)
