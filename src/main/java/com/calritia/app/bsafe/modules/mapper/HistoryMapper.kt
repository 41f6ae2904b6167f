/*
 * Converts server history items into HistoryEntity rows for the history screen. For each item it
 * picks a drawable and a string resource from the item's type string and formats the start and end
 * times with the history date format. Null list elements are skipped, so the output can be shorter
 * than the input, but the order is kept.
 */
package com.calritia.app.bsafe.modules.mapper

import com.calritia.app.bsafe.DateFormat
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.format
import com.calritia.app.bsafe.modules.mapper.base.Mapper
import com.calritia.app.bsafe.modules.network.entities.response.tested.HistoryItemResponse
import com.calritia.app.bsafe.modules.network.entities.response.tested.HistoryItemTypeResponse
import com.calritia.app.bsafe.modules.screen.history.HistoryEntity

class HistoryMapper : Mapper<List<HistoryItemResponse>, List<HistoryEntity>> {
    override fun transform(from: List<HistoryItemResponse>): List<HistoryEntity> {
        val list = mutableListOf<HistoryEntity>()
        // Null elements are dropped before mapping, and each remaining item adds exactly one
        // entity.
        from.asSequence().filterNotNull().forEach {
            val clientHistoryItemTypeString = it.clientHistoryItemTypeString
            // START and STOP get the sentinel -1, which differs from the 0 given to any
            // unrecognised type string. For example, an ALARM item gets history_sos, and an
            // unknown type string gets 0.
            val resIcon = when {
                clientHistoryItemTypeString == HistoryItemTypeResponse.START.type -> -1
                clientHistoryItemTypeString == HistoryItemTypeResponse.STOP.type -> -1
                clientHistoryItemTypeString == HistoryItemTypeResponse.ALARM.type -> R.drawable.history_sos
                clientHistoryItemTypeString == HistoryItemTypeResponse.ALARM_RECEIVED.type -> R.drawable.history_sos_received
                clientHistoryItemTypeString == HistoryItemTypeResponse.IM_HERE.type -> R.drawable.history_im_here
                clientHistoryItemTypeString == HistoryItemTypeResponse.IM_HERE_RECEIVED.type -> R.drawable.history_im_here_received

                clientHistoryItemTypeString == HistoryItemTypeResponse.FOLLOW_ME.type -> R.drawable.history_follow_me
                clientHistoryItemTypeString == HistoryItemTypeResponse.FOLLOW_ME_RECEIVED.type -> R.drawable.history_follow_me_received

                // ADD_GUARDIANS reuses the im-here icon but has its own string resource below.
                clientHistoryItemTypeString == HistoryItemTypeResponse.ADD_GUARDIANS.type -> R.drawable.history_im_here
                else -> 0
            }
            // Uses the same type table as the icon choice but yields a string resource. The two
            // when blocks must be kept in step when a type is added, or an item may get an icon
            // and a 0 string.
            val resString = when {
                clientHistoryItemTypeString == HistoryItemTypeResponse.START.type -> -1
                clientHistoryItemTypeString == HistoryItemTypeResponse.STOP.type -> -1
                clientHistoryItemTypeString == HistoryItemTypeResponse.ALARM.type -> R.string.history_alarm
                clientHistoryItemTypeString == HistoryItemTypeResponse.ALARM_RECEIVED.type -> R.string.history_alarm_received
                clientHistoryItemTypeString == HistoryItemTypeResponse.IM_HERE.type -> R.string.history_imhere
                clientHistoryItemTypeString == HistoryItemTypeResponse.IM_HERE_RECEIVED.type -> R.string.history_imhere_received

                clientHistoryItemTypeString == HistoryItemTypeResponse.FOLLOW_ME.type -> R.string.history_follow_me
                clientHistoryItemTypeString == HistoryItemTypeResponse.FOLLOW_ME_RECEIVED.type -> R.string.history_follow_me_received

                clientHistoryItemTypeString == HistoryItemTypeResponse.ADD_GUARDIANS.type -> R.string.history_add_guardians
                else -> 0
            }
            // A null id becomes 0L, and a missing time is formatted from epoch 0.
            list.add(
                HistoryEntity(
                    id = it.id ?: 0L,
                    imageResId = resIcon,
                    typeResId = resString,
                    startDate = (it.startDateTime ?: 0L).format(DateFormat.HISTORY_DATE),
                    endDate = (it.endDateTime ?: 0L).format(DateFormat.HISTORY_DATE),
                    traceUrl = it.traceUrl ?: "",
                    guardians = it.guardians ?: listOf()
                )
            )
        }
        return list
    }
}
