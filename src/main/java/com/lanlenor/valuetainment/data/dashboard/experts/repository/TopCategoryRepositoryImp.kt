/*
 * Implements TopCategoriesRepository by delegating to an injected TopCategoriesRemoteDataSource,
 * with no caching or mapping.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryResponse
import com.lanlenor.valuetainment.data.dashboard.experts.remote.TopCategoriesRemoteDataSource

class TopCategoryRepositoryImp(
    private val topCategoriesRemoteDataSource: TopCategoriesRemoteDataSource
) : TopCategoriesRepository {

    override suspend fun getTopCategories(): OperationResult<CategoryResponse> {
        // With TopCategoriesRemoteDataSourceImp behind it, failures already arrive as
        // OperationResult.Error, while coroutine cancellation is still rethrown.
        return topCategoriesRemoteDataSource.getTopCategories()
    }
}
