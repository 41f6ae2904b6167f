/*
 * Turns a push-message data map into a GuardianPush by copying the gcmType, header, text,
 * phoneNumber and hash entries by key; a missing key leaves its field null.
 */
package com.calritia.app.bsafe.modules.mapper

import com.calritia.app.bsafe.modules.mapper.base.Mapper
import com.calritia.app.bsafe.modules.notification.BasePush
import com.calritia.app.bsafe.modules.notification.GuardianPush

class GuardianPushNotificationMapper : Mapper<Map<String, String>, BasePush> {

    /**
     * Declares the narrower GuardianPush return type, which still meets the Mapper's BasePush
     * result.
     */
    override fun transform(from: Map<String, String>): GuardianPush {
        return GuardianPush(
            firebaseMessageType = from["gcmType"],
            header = from["header"],
            text = from["text"],
            phoneNumber = from["phoneNumber"],
            hash = from["hash"]
        )
    }
}
