/*
 * Moshi adapter that writes a StatusType as its name and reads one back through
 * StatusType.fromStringValue.
 */
package com.calritia.app.bsafe.modules.network.adapters

import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class StatusTypeMoshiAdapter {

    @ToJson
    fun toJson(type: StatusType): String {
        return type.name
    }

    @FromJson
    fun fromJson(value: String): StatusType {
        return StatusType.fromStringValue(value)
    }
}
