/*
 * Holds a page number and items per page; the shared empty instance sets both to zero.
 */
package com.calritia.app.bsafe.modules.network.entities.response.tested

data class PagingContextResponse(
    val pageNumber: Int,
    val itemsPerPage: Int
) {
    companion object {
        val empty = PagingContextResponse(0, 0)
    }
}
