/*
 * Describes the interaction behind a transaction; every field except extraUser is nullable, so
 * readers must handle missing values.
 */
package com.lanlenor.valuetainment.data.dashboard.home.model

data class TransactionInteraction(
        val interactionId: String?,
        val interactionType: String?,
        val callType: String?,
        val extraUser: Boolean,
        val extraUserRate: Int?,
        val isTimeAddition: Boolean?,
        val rate: Double?
    )
