/*
 * Declares guest search: a suspend call taking a keyword and returning an OperationResult-wrapped
 * SearchGuestResponse.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.experts.model.SearchGuestResponse

interface AddGuestDataSource {

    suspend fun searchGuest(keyWord: String): OperationResult<SearchGuestResponse>

}
