package com.calritia.app.bsafe.modules.mapper

import com.calritia.app.bsafe.modules.mapper.base.Mapper
import com.calritia.app.bsafe.modules.notification.AlarmPush
import com.calritia.app.bsafe.modules.notification.BasePush

class AlarmPushNotificationMapper : Mapper<Map<String, String>, BasePush> {

    override fun transform(from: Map<String, String>): AlarmPush {
        // Any key absent from the payload becomes a null field. The trace hash is read from the
        // "traceHash" key.
        return AlarmPush(
            firebaseMessageType = from["gcmType"],
            header = from["header"],
            text = from["text"],
            phoneNumber = from["phoneNumber"],
            hash = from["hash"],
            traceHash = from["traceHash"]
        )
    }
}
