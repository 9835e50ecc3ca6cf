/*
 * Adapts a page-numbered API to Paging 3. load calls getApi with a page number and the load size,
 * then turns a successful body into a page through getList, taking the previous and next keys from
 * the response.
 */
package com.lanlenor.valuetainment.data.chat.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lanlenor.valuetainment.base.PagingBaseResponse
import retrofit2.Response

abstract class PagingDataSource<K : Any, T : Any>(
    val getApi: suspend (page: Int, pageSize: Int) -> Response<out PagingBaseResponse<K>>,
    val getList: (list: PagingBaseResponse<K>) -> List<T>
) :
    PagingSource<Int, T>() {

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        // Finds the page closest to the anchor and derives its number from a neighbour key:
        // prevKey 2 gives 3, and with no prevKey, nextKey 4 gives 3.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        try {
            // The initial load has no key, so paging starts at page 1.
            val response = params.key ?: 1
            val chatResponse = getApi(response, params.loadSize)
            val params = chatResponse.body()
            // A non-success HTTP code or an empty body becomes an Error carrying the response
            // message.
            return if (chatResponse.isSuccessful && params != null) {
                return LoadResult.Page(
                    data = getList(params),
                    prevKey = params.prevPage,
                    nextKey = params.nextPage
                )
            } else
                LoadResult.Error(Exception(chatResponse.message()))
        } catch (e: Exception) {
            // Network, parsing and getList exceptions surface as a load error rather than
            // propagating.
            return LoadResult.Error(e)
        }
    }
}
