/*
 * Passes a location search string straight to the experts repository and returns its
 * OperationResult unchanged, inside the caller's coroutine.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.experts.model.LocationsResponse
import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository

class LocationsUseCase(private val expertsRepository: ExpertsRepository) {

    suspend fun getLocations(search: String): OperationResult<LocationsResponse> {
        return expertsRepository.getLocations(search)
    }

}
