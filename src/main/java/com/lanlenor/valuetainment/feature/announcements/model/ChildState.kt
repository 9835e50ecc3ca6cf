/*
 * Pairs a fixed string id with a checked flag that can change.
 */
package com.lanlenor.valuetainment.feature.announcements.model

data class ChildState(
    var isChecked: Boolean,
    val id: String,
)
