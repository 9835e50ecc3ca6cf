/*
 * Turns one DataTransactionHistory page into a TransactionUi. Each raw transaction becomes a
 * TransactionHistoryUi: expert and individual are cut down to id and names, and the interaction
 * goes to the injected TransactionInteractionMapper. The results and hasMore paging values pass
 * through unchanged.
 */
package com.lanlenor.valuetainment.data.dashboard.home.mapper

import com.lanlenor.valuetainment.base.Mapper
import com.lanlenor.valuetainment.data.dashboard.home.model.DataTransactionHistory
import com.lanlenor.valuetainment.data.dashboard.home.model.TransactionHistoryUi
import com.lanlenor.valuetainment.data.dashboard.home.model.TransactionUi
import com.lanlenor.valuetainment.data.dashboard.home.model.TransactionUser

/**
 * One TransactionInteractionMapper instance is reused for every transaction in the page.
 */
class TransactionMapper(
    private val interactionMapper: TransactionInteractionMapper
) : Mapper<DataTransactionHistory, TransactionUi> {
    override suspend fun map(from: DataTransactionHistory): TransactionUi =
        from.run {
            // List.map is inline, which is why the suspend interactionMapper call is allowed
            // inside it. It keeps order and length, so an empty transactions list gives an empty
            // list.
            TransactionUi(transactions = transactions.map {
                TransactionHistoryUi(
                    id = it.id,
                    createdAt = it.createdAt,
                    paid = it.paid,
                    expert = TransactionUser(
                        id = it.expert.id,
                        firstName = it.expert.firstName,
                        lastName = it.expert.lastName
                    ),
                    individual = TransactionUser(
                        id = it.individual.id,
                        firstName = it.individual.firstName,
                        lastName = it.individual.lastName
                    ),
                    expertInteraction = it.expertInteraction.let { interaction ->
                        interactionMapper.map(interaction)
                    }
                )
            }, results, hasMore)
        }
}
