/*
 * Alarm push payload that adds a phone number, a hash and a trace hash to the base fields.
 */
package com.calritia.app.bsafe.modules.notification

class AlarmPush(
    firebaseMessageType: String?,
    header: String?,
    text: String?,
    val phoneNumber: String?,
    val hash: String?,
    val traceHash: String?
) : BasePush(firebaseMessageType, header, text)
