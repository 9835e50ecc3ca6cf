/*
 * Message kinds, each using its own name as its string value.
 */
package com.lanlenor.valuetainment.data.circles.model

enum class CircleMessageTypes(val value: String) {
    TEXT("TEXT"),
    ATTACHMENT("ATTACHMENT"),
}
