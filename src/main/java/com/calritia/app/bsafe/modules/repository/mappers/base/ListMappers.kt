/*
 * Applies an item mapper across a list, with variants differing in how null and empty lists are
 * treated.
 */
package com.calritia.app.bsafe.modules.repository.mappers.base

fun <I, O> mapList(
    input: List<I>,
    mapListItem: (I) -> O
) = input.map { mapListItem(it) }

fun <I, O> mapNullInputList(
    input: List<I>?,
    mapListItem: (I) -> O
) = input?.map { mapListItem(it) }.orEmpty()

/**
 * An empty input returns null rather than an empty list.
 */
fun <I, O> mapNullOutputList(
    input: List<I>,
    mapListItem: (I) -> O
) = input.ifEmpty { null }?.map(mapListItem)
