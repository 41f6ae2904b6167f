package com.calritia.app.bsafe.modules.network.entities.response

/**
 * Status constants, each with a numeric string code.
 */
enum class StatusType(val status: String) {
    ACCEPTED("1"),
    REJECTED("2"),
    PENDING("3"),
    REQUESTED("4"),
    REMOVED("5"),
    TO_BE_RENEWED("6"),
    INVALID("7"),
    TO_BE_ACCEPTED("8");
    companion object {
        /**
         * Matches value case-sensitively against constant names such as "ACCEPTED"; any other
         * string, a code like "1" included, gives INVALID.
         */
        fun fromStringValue(value: String): StatusType {
            return values().associateBy(StatusType::name)[value] ?: INVALID
        }
    }
}
