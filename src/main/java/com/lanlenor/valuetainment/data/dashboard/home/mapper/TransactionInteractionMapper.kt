/*
 * Turns an ExpertInteractionEntity into a TransactionInteraction by copying each field across one
 * to one. TransactionMapper calls it for the interaction of every history entry.
 */
package com.lanlenor.valuetainment.data.dashboard.home.mapper

import com.lanlenor.valuetainment.base.Mapper
import com.lanlenor.valuetainment.data.dashboard.home.model.ExpertInteractionEntity
import com.lanlenor.valuetainment.data.dashboard.home.model.TransactionInteraction

class TransactionInteractionMapper :
    Mapper<ExpertInteractionEntity, TransactionInteraction> {
    override suspend fun map(from: ExpertInteractionEntity): TransactionInteraction =
        from.run {
            TransactionInteraction(
                interactionId = interactionId,
                interactionType = interactionType,
                callType = callType,
                extraUser = extraUser == true,
                extraUserRate = extraUserRate,
                isTimeAddition = isTimeAddition,
                rate = rate
            )
        }
}
