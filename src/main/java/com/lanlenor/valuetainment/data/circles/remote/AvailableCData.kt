/*
 * Models one record that kotlinx.serialization decodes; every property is nullable, so null values
 * decode without error.
 */
package com.lanlenor.valuetainment.data.circles.remote

import kotlinx.serialization.Serializable

/**
 * Since memberCount and isPrivate can be null, callers must pick their own fallback values.
 */
@Serializable
data class AvailableCData(
    val id: String?,
    val name: String?,
    val description: String?,
    val thumbnail: String?,
    val waitlistId: String?,
    val startDate: String?,
    val type: String?,
    val memberCount: Int?,
    val isPrivate: Boolean?
)
