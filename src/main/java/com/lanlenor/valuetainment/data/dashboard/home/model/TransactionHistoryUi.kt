/*
 * Mirrors the transaction record's fields, but uses plain types with no JSON names and no
 * Parcelable support.
 */
package com.lanlenor.valuetainment.data.dashboard.home.model

data class TransactionHistoryUi(
    val id: Int,
    val createdAt: String,
    val paid: Boolean,
    val expert: TransactionUser,
    val individual: TransactionUser,
    val expertInteraction: TransactionInteraction
)
