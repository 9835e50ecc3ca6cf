/*
 * Contract for loading categories as an OperationResult; it takes no arguments, leaving any
 * authorization to the implementation.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryResponse

interface TopCategoriesRemoteDataSource {

    suspend fun getTopCategories(): OperationResult<CategoryResponse>
}
