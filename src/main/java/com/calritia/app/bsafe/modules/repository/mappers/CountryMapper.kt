/*
 * Converts network country DTOs into domain Country and CountriesList values, replacing each null
 * field with an empty string.
 */
package com.calritia.app.bsafe.modules.repository.mappers

import com.calritia.app.bsafe.modules.models.domain.CountriesList
import com.calritia.app.bsafe.modules.models.domain.Country
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkCountriesList
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkCountry

/**
 * The list-level conversion is passed in, so the caller decides how a possibly null country list
 * becomes a List<Country>.
 */
fun mapCountriesListDto(input: NetworkCountriesList, mapCountriesList: (List<NetworkCountry>?) -> List<Country>) =
        CountriesList(mapCountriesList(input.countries))

fun mapCountryDto(input: NetworkCountry) = Country(
        name = input.name ?: "",
        prefix = input.prefix ?: "",
        code = input.code ?: ""
)
