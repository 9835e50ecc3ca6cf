/*
 * Looks up expert autocomplete matches by forwarding the name to the experts repository's
 * autoCompleteSearch.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.experts.model.AutoCompleteResponse
import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository

class AutoCompleteUseCase(
    private val expertsRepository: ExpertsRepository
) {
    /**
     * The name goes through untouched, and an empty string is not filtered out here.
     */
    suspend fun execute(name: String): OperationResult<AutoCompleteResponse> {
        return expertsRepository.autoCompleteSearch(name)
    }
}
