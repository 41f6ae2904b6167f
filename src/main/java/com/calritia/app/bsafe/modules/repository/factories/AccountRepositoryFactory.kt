/*
 * Builds the account repository from the shared Retrofit service, a preferences storage made from
 * the given context, and a mapper that turns a history response into history-screen entities. The
 * mapper drops null items, fills each missing field with a default and picks a drawable and a
 * string resource from the item's type string. The repository therefore receives a list ready for
 * display.
 */
package com.calritia.app.bsafe.modules.repository.factories

import android.content.Context
import com.calritia.app.bsafe.DateFormat
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.format
import com.calritia.app.bsafe.modules.network.RetrofitSingleton
import com.calritia.app.bsafe.modules.network.entities.response.tested.HistoryItemTypeResponse
import com.calritia.app.bsafe.modules.network.entities.response.tested.HistoryResponse
import com.calritia.app.bsafe.modules.repository.AccountRepositoryImpl
import com.calritia.app.bsafe.modules.screen.history.HistoryEntity

object AccountRepositoryFactory {
    /**
     * Each call creates a new repository and a new mapper lambda; only the Retrofit service comes
     * from a shared singleton.
     */
    fun build(context: Context): AccountRepositoryImpl =
        AccountRepositoryImpl(
            RetrofitSingleton.service,
            PrefsStorageFactory.build(context),
            buildHistoryMapper()
        )

    /**
     * Keeps item order and skips null entries, so an empty or all-null item list gives an empty
     * result. A missing id becomes 0, missing timestamps become 0L before formatting, a missing
     * trace URL becomes an empty string and missing guardians become an empty list.
     */
    private fun buildHistoryMapper(): (HistoryResponse) -> List<HistoryEntity> = {
        it.clientHistoryItems
            .filterNotNull()
            .map { response ->
                HistoryEntity(
                    id = response.id ?: 0L,
                    imageResId = when (response.clientHistoryItemTypeString) {
                        // START and STOP both give -1, while any type string not listed falls to
                        // else and gives 0, so callers can tell those two cases apart.
                        HistoryItemTypeResponse.START.type,
                        HistoryItemTypeResponse.STOP.type -> -1
                        HistoryItemTypeResponse.ALARM.type -> R.drawable.history_sos
                        HistoryItemTypeResponse.ALARM_RECEIVED.type -> R.drawable.history_sos_received
                        HistoryItemTypeResponse.IM_HERE.type -> R.drawable.history_im_here
                        HistoryItemTypeResponse.IM_HERE_RECEIVED.type -> R.drawable.history_im_here_received
                        HistoryItemTypeResponse.FOLLOW_ME.type -> R.drawable.history_follow_me
                        HistoryItemTypeResponse.FOLLOW_ME_RECEIVED.type -> R.drawable.history_follow_me_received
                        // ADD_GUARDIANS reuses the im-here drawable but gets its own string below.
                        HistoryItemTypeResponse.ADD_GUARDIANS.type -> R.drawable.history_im_here
                        else -> 0
                    },
                    typeResId = when (response.clientHistoryItemTypeString) {
                        // Uses the same type cases as the image mapping, so both resource ids come
                        // from one type string.
                        HistoryItemTypeResponse.START.type,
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
                    startDate = (response.startDateTime ?: 0L).format(DateFormat.HISTORY_DATE),
                    endDate = (response.endDateTime ?: 0L).format(DateFormat.HISTORY_DATE),
                    traceUrl = response.traceUrl ?: "",
                    guardians = response.guardians ?: listOf()
                )
            }
            .toMutableList()
    }
}
