/*
 * Implements AddGuestRepository by forwarding guest searches to an injected AddGuestDataSource.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.experts.model.SearchGuestResponse
import com.lanlenor.valuetainment.data.dashboard.experts.remote.AddGuestDataSource

class AddGuestRepositoryImp(
    private val addGuestDataSource: AddGuestDataSource
): AddGuestRepository {


    override suspend fun searchGuest(keyWord: String): OperationResult<SearchGuestResponse> {
        // Passes keyWord through unchanged and returns the data source's OperationResult as is,
        // adding no mapping or caching of its own.
        return addGuestDataSource.searchGuest(keyWord)
    }

}
