/*
 * Groups a list of transactions with a result count and a hasMore flag.
 */
package com.lanlenor.valuetainment.data.dashboard.home.model

data class TransactionUi(
    val transactions: List<TransactionHistoryUi>,
    val results: Int,
    val hasMore: Boolean
)
