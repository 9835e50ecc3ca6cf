/*
 * Converts a make-public request between its DTO and its UI form in both directions. Each
 * direction copies the same twelve fields unchanged, so converting one way and back keeps every
 * field's value. Message-side mappers use this class to build the nested active request.
 */
package com.lanlenor.valuetainment.data.chat.mapper

import com.lanlenor.valuetainment.base.BackwardMapper
import com.lanlenor.valuetainment.data.chat.dto.MakePublicRequest
import com.lanlenor.valuetainment.data.chat.ui.MakePublicUi

class MakePublicRequestMapper : BackwardMapper<MakePublicRequest, MakePublicUi> {
    override suspend fun map(from: MakePublicRequest): MakePublicUi = MakePublicUi(
        id = from.id,
        expertId = from.expertId,
        individualId = from.individualId,
        expireDate = from.expireDate,
        status = from.status,
        discountId = from.discountId,
        privateChatId = from.privateChatId,
        messageQuestionId = from.messageQuestionId,
        messageAnswerId = from.messageAnswerId,
        createdAt = from.createdAt,
        updatedAt = from.updatedAt,
        expiresInHours = from.expiresInHours
    )

    /**
     * Mirror of map. A field copied in one direction must also be copied here, or the two
     * conversions stop being symmetric.
     */
    override suspend fun toDto(from: MakePublicUi): MakePublicRequest = MakePublicRequest(
        id = from.id,
        expertId = from.expertId,
        individualId = from.individualId,
        expireDate = from.expireDate,
        status = from.status,
        discountId = from.discountId,
        privateChatId = from.privateChatId,
        messageQuestionId = from.messageQuestionId,
        messageAnswerId = from.messageAnswerId,
        createdAt = from.createdAt,
        updatedAt = from.updatedAt,
        expiresInHours = from.expiresInHours
    )

}
