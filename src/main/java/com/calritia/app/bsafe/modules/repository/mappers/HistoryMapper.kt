/*
 * Turns a history response into display entities for the history screen, choosing an icon and a
 * label resource for each item type and formatting start and end timestamps. Null items are
 * dropped, and null fields get defaults.
 */
package com.calritia.app.bsafe.modules.repository.mappers

import com.calritia.app.bsafe.DateFormat
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.format
import com.calritia.app.bsafe.modules.network.entities.response.tested.HistoryItemTypeResponse
import com.calritia.app.bsafe.modules.network.entities.response.tested.HistoryResponse
import com.calritia.app.bsafe.modules.screen.history.HistoryEntity

/**
 * Fills a mutable list in response order, so an empty or all-null clientHistoryItems yields an
 * empty list.
 */
fun mapHistoryItem(input: HistoryResponse): List<HistoryEntity> {
    return mutableListOf<HistoryEntity>().apply {
        input.clientHistoryItems.filterNotNull().forEach {
            add(
                HistoryEntity(
                    id = it.id ?: 0,
                    imageResId = when (it.clientHistoryItemTypeString) {
                        // START and STOP map to -1, while an unrecognised type string falls
                        // through to 0, which keeps the two cases distinct.
                        HistoryItemTypeResponse.START.type -> -1
                        HistoryItemTypeResponse.STOP.type -> -1
                        HistoryItemTypeResponse.ALARM.type -> R.drawable.history_sos
                        HistoryItemTypeResponse.ALARM_RECEIVED.type -> R.drawable.history_sos_received
                        HistoryItemTypeResponse.IM_HERE.type -> R.drawable.history_im_here
                        HistoryItemTypeResponse.IM_HERE_RECEIVED.type -> R.drawable.history_im_here_received
                        HistoryItemTypeResponse.FOLLOW_ME.type -> R.drawable.history_follow_me
                        HistoryItemTypeResponse.FOLLOW_ME_RECEIVED.type -> R.drawable.history_follow_me_received
                        HistoryItemTypeResponse.ADD_GUARDIANS.type -> R.drawable.history_im_here
                        else -> 0
                    },
                    typeResId = when (it.clientHistoryItemTypeString) {
                        HistoryItemTypeResponse.START.type -> -1
                        HistoryItemTypeResponse.STOP.type -> -1
                        HistoryItemTypeResponse.ALARM.type -> R.string.history_alarm
                        HistoryItemTypeResponse.ALARM_RECEIVED.type -> R.string.history_alarm_received
                        HistoryItemTypeResponse.IM_HERE.type -> R.string.history_imhere
                        HistoryItemTypeResponse.IM_HERE_RECEIVED.type -> R.string.history_imhere_received
                        HistoryItemTypeResponse.FOLLOW_ME.type -> R.string.history_follow_me
                        HistoryItemTypeResponse.FOLLOW_ME_RECEIVED.type -> R.string.history_follow_me_received
                        HistoryItemTypeResponse.ADD_GUARDIANS.type -> R.string.history_add_guardians

                        else -> 0
                    },
                    startDate = format(it.startDateTime ?: 0, DateFormat.HISTORY_DATE),
                    endDate = format(it.endDateTime ?: 0, DateFormat.HISTORY_DATE),
                    traceUrl = it.traceUrl ?: "",
                    guardians = it.guardians ?: listOf()
                )
            )
        }
    }
}
