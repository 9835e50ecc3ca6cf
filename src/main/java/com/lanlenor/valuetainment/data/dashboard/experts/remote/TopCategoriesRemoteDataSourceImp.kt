package com.lanlenor.valuetainment.data.dashboard.experts.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopCategoriesRemoteDataSourceImp(
    private val topCategoriesService: ServiceTopCategories,
    val auth : String
    ) : TopCategoriesRemoteDataSource {


    override suspend fun getTopCategories(): OperationResult<CategoryResponse> {
        // Any exception other than cancellation thrown by the call or inside the block becomes OperationResult.Error()
        // with no error body, so callers receive a result instead of an exception.
        return runCatching {
            // Runs the service call on the IO dispatcher so callers on the main dispatcher are not
            // blocked.
            withContext(Dispatchers.IO) {
                val response = topCategoriesService.getTopCategories(auth)

                // A 2xx reply without a body counts as a failure here, not a Success.
                if (response.isSuccessful && response.body() != null) {
                    OperationResult.Success(response.body())
                } else {
                    OperationResult.Error(response.errorBody())
                }
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error()
        }
    }
}
