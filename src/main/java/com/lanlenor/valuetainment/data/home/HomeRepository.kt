/*
 * Declares the suspend calls for home data and private chat lookup, each yielding an
 * OperationResult.
 */
package com.lanlenor.valuetainment.data.home

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.home.dto.HomeDto
import com.lanlenor.valuetainment.data.home.dto.PrivateChatDto

interface HomeRepository {

    suspend fun home(): OperationResult<HomeDto>
    /**
     * individualId defaults to null, so callers may pass only expertId.
     */
    suspend fun privateChat(expertId: String, individualId: String? = null): OperationResult<PrivateChatDto>
}
