/*
 * Holds one history record as a data class: resource ids for its icon and type, start and end
 * dates as strings, a trace url and the guardians involved.
 */
package com.calritia.app.bsafe.modules.screen.history

import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkGuardian
import com.calritia.app.bsafe.modules.utils.extensions.empty

data class HistoryEntity(
    val id: Long,
    val imageResId: Int,
    val typeResId: Int,
    val startDate: String,
    val endDate: String,
    val traceUrl: String,
    val guardians: List<NetworkGuardian>
) {
    companion object {
        /**
         * Zero ids and empty strings; with zero ids, HistoryAdapter shows its default icon and
         * title.
         */
        val empty = HistoryEntity(
            id = 0L,
            imageResId = 0,
            typeResId = 0,
            startDate = String.empty(),
            endDate = String.empty(),
            traceUrl = String.empty(),
            guardians = emptyList()
        )
    }
}
