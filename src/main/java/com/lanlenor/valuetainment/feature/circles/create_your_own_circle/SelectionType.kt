/*
 * Enumerates two selection kinds, CHECKBOX and RADIO, with no extra data attached.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

enum class SelectionType {
    CHECKBOX, RADIO
}
