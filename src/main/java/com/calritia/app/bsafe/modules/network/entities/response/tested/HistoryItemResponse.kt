package com.calritia.app.bsafe.modules.network.entities.response.tested

import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkGuardian

/**
 * Class describes Response with history items for SOS alarm
 */
data class HistoryItemResponse (

    val startDateTimeString: String? = null,
    val endDateTimeString: String? = null,
    val clientHistoryItemTypeString: String? = null,
    val clientHistoryItemTypeVal: String? = null,
    val guardians: List<NetworkGuardian>? = null,
    val coordinates: List<Any?>? = null,
    val actionType: Any? = null,
    val traceUrl: String? = null,
    val traceCoordinatesUrl: String? = null,
    val id: Long? = null,
    val startDateTime: Long? = null,
    val endDateTime: Long? = null,
    val userFrom: HistoryUserInfoResponse? = null,
    val notifiedGuardians: Boolean? = null,
    val notifiedAlarmCentral: Boolean? = null,
    val videoURL: Any? = null,
    val userTrace: UserTraceResponse? = null,
    val clientHistoryUrl: String? = null
)
