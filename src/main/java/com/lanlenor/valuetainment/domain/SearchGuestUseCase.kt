/*
 * Searches for guests matching a keyword and returns the repository's result unchanged.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.experts.model.SearchGuestResponse
import com.lanlenor.valuetainment.data.dashboard.experts.repository.AddGuestRepository

class SearchGuestUseCase(private val addGuestRepository: AddGuestRepository) {

    /**
     * The keyword is not trimmed or checked, so a blank keyword is still sent.
     */
    suspend fun execute(keyWord: String): OperationResult<SearchGuestResponse> {
        return addGuestRepository.searchGuest(keyWord)
    }
}
