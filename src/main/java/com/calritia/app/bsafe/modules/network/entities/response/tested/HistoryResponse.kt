/*
 * Carries one page of history items along with the total page count, current page number and
 * paging context.
 */
package com.calritia.app.bsafe.modules.network.entities.response.tested

/**
 * Class describes Response with history data
 */

data class HistoryResponse (
    val clientHistoryItems: List<HistoryItemResponse>,
    val pageCount: Int,
    val currentPage: Int,
    val pagingContext: PagingContextResponse)
{
    /**
     * Every read of empty returns the same single instance.
     */
    companion object {
        val empty = HistoryResponse(emptyList(), 0, 0, PagingContextResponse.empty)
    }
}
