package com.calritia.app.bsafe.modules.network.entities.response.tested

/**
 * Class describes Enum history item types for history elements
 */
enum class HistoryItemTypeResponse(val type: String) {

    STOP("STOP"),
    START("START"),
    ALARM("ALARM"),
    /**
     * Wire strings here differ from constant names, so compare against type, not name.
     */
    IM_HERE("I_AM_HERE"),
    FOLLOW_ME("FOLLOWME"),
    ADD_GUARDIANS("ADD_GUARDIANS"),
    ALARM_RECEIVED("ALARM_RECEIVED"),
    IM_HERE_RECEIVED("I_AM_HERE_RECEIVED"),
    FOLLOW_ME_RECEIVED("FOLLOWME_RECEIVED")

}
