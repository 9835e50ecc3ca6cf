/*
 * Contract for searching guests by keyword, returning a SearchGuestResponse wrapped in
 * OperationResult from a suspend call.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.experts.model.SearchGuestResponse

interface AddGuestRepository {

    suspend fun searchGuest(keyWord: String) :
            OperationResult<SearchGuestResponse>
}
