/*
 * Contract for fetching top categories as a suspend call yielding CategoryResponse wrapped in
 * OperationResult.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryResponse

interface TopCategoriesRepository {

    suspend fun getTopCategories() :
            OperationResult<CategoryResponse>
}
