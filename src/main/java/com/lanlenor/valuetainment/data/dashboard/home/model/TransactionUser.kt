/*
 * Holds a user's id and first and last names as non-null strings.
 */
package com.lanlenor.valuetainment.data.dashboard.home.model

data class TransactionUser(
    val id: String,
    val firstName: String,
    val lastName: String,
)
