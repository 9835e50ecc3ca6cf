/*
 * Tells whether more available circles follow; the flag itself is nullable.
 */
package com.lanlenor.valuetainment.data.circles.remote

import kotlinx.serialization.Serializable

@Serializable
data class AvailableMetaData(
    val hasNextPage: Boolean?
)
