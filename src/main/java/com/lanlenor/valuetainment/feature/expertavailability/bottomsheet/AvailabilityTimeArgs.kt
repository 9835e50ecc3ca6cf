/*
 * Holds the title and optional start and end times for the picker.
 */
package com.lanlenor.valuetainment.feature.expertavailability.bottomsheet

data class AvailabilityTimeArgs(
    val title: String,
    val startTime: String?,
    val endTime: String?,
)
