/*
 * Loads the top categories from the repository and returns its result unchanged, with no caching
 * or filtering here.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryResponse
import com.lanlenor.valuetainment.data.dashboard.experts.repository.TopCategoriesRepository

class TopCategoriesUseCase(private val topCategoriesRepository: TopCategoriesRepository) {
    suspend fun execute(): OperationResult<CategoryResponse> {
        return topCategoriesRepository.getTopCategories()
    }
}
