/*
 * Guardian push payload that adds a phone number and a hash to the base fields.
 */
package com.calritia.app.bsafe.modules.notification

class GuardianPush(
    firebaseMessageType: String?,
    header: String?,
    text: String?,
    val phoneNumber: String?,
    val hash: String?
) : BasePush(firebaseMessageType, header, text)
