/*
 * Holds the nullable message type, header and text that push subclasses share.
 */
package com.calritia.app.bsafe.modules.notification

open class BasePush(
    val firebaseMessageType: String?,
    val header: String?,
    val text: String?
)
