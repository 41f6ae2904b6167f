/*
 * Groups three non-null strings: message, unableToDetermine and tabHeader.
 */
package com.calritia.app.bsafe.modules.network.entities.response.tested

data class MessagesResponse(
    val message: String,
    val unableToDetermine: String,
    val tabHeader: String
)
