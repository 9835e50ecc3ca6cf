/*
 * Fetches experts similar to the one with the given id from the experts repository, returning its
 * result unchanged.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository

class SimilarExpertUseCase(
    private val expertsRepository: ExpertsRepository
) {
    suspend fun execute(expertId: String) =
        expertsRepository.getSimilarExpert(
            expertId
        )
}
