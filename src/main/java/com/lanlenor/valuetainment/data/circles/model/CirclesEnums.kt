package com.lanlenor.valuetainment.data.circles.model

/**
 * Enum classes from the Circles Group section. Responsible to store information about elements of Group section
 */

enum class TypeOfMessage(value: String) {
    /**
     * Each constant passes its own name as the constructor value.
     */
    DEFAULT("DEFAULT"),
    POST("POST"),
    REPLY("REPLY")
}
