/*
 * Moshi adapter that writes an AlarmType as its type string and reads one back through
 * AlarmType.fromStringValue.
 */
package com.calritia.app.bsafe.modules.network.adapters

import com.calritia.app.bsafe.modules.network.entities.response.AlarmType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class AlarmTypeMoshiAdapter {

    @ToJson
    fun toJson(type: AlarmType): String {
        return type.type
    }

    @FromJson
    fun fromJson(value: String): AlarmType {
        return AlarmType.fromStringValue(value)
    }
}
