/*
 * Feeds public Q&A entries to the Paging library one page at a time. load asks the use case for a
 * 1-based page sized by the requested load size. A success becomes a page with neighbouring keys,
 * and a failure becomes an error result. getRefreshKey picks the page to reload near the user's
 * scroll position.
 */
package com.lanlenor.valuetainment.data.publicqna.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto
import com.lanlenor.valuetainment.domain.PublicQnAsUseCase

class PublicQnAsPagingSource(
    private val publicQnAsUseCase: PublicQnAsUseCase,
    private val expertId: String?
) : PagingSource<Int, PublicQnADto>() {

    /**
     * Holds the results count from the most recent successful load, or 0 when the response gives
     * none.
     */
    private var totalItems: Int = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PublicQnADto> {
        // The first load has a null key, so it starts at page 1.
        val page = params.key ?: 1
        return try {
            when (val operationResult = publicQnAsUseCase.execute(
                expertId = expertId,
                page = page,
                perPage = params.loadSize
            )) {
                is OperationResult.Success -> {
                    val response = operationResult.data
                    totalItems = response?.results ?: 0
                    val publicQnas = response?.data?.qnas ?: emptyList()
                    // A page shorter than the load size ends forward paging: with loadSize 20, 13
                    // items give a null nextKey, while 20 items on page 3 give nextKey 4.
                    LoadResult.Page(
                        data = publicQnas,
                        prevKey = if (page <= 1) null else page - 1,
                        nextKey = if (publicQnas.size < params.loadSize) null else page + 1
                    )
                }
                is OperationResult.Error -> LoadResult.Error(Exception(operationResult.message))
            }
        } catch (exception: Exception) {
            // Thrown exceptions become an error result, so the Paging library can show a retry
            // state instead of crashing.
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, PublicQnADto>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // The anchor page is found from a neighbour's key: prevKey 2 gives 3, and if prevKey
            // is null, nextKey 4 gives 3.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
