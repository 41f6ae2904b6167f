package com.calritia.app.bsafe.modules.models.domain

/**
 * A country of the phone-prefix list: its name, dialling prefix (e.g. "+46") and country code.
 */
data class Country(
    val name: String,
    val prefix: String,
    val code: String
)
