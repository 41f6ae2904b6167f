/*
 * Holds one tutorial media entry whose private fields all default to zero or empty.
 */
package com.calritia.app.bsafe.modules.network.entities.response

data class TutorialMediaObject(
    private var uId: Int = 0,
    private val title: String = "",
    private val mediaUrl: String = "",
    private val mediaCoverImgUrl: String = ""
)
