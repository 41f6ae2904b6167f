/*
 * Wraps a private, non-null list of tutorial media objects.
 */
package com.calritia.app.bsafe.modules.network.entities.response

data class TutorialMediaList(
    private val videos: List<TutorialMediaObject>
)
