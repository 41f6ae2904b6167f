package com.calritia.app.bsafe.modules.models.domain

/**
 * The countries dictionary as the app uses it.
 */
data class CountriesList(
    val countries: List<Country>
)
