/*
 * Loads transaction history one page at a time for the Paging library. Each load asks the use case
 * for one page for the configured user type and maps the response to UI transactions. It then
 * returns those transactions with the numbers of the pages before and after. On refresh, it picks
 * the page number nearest to where the list was anchored.
 */
package com.lanlenor.valuetainment.feature.transactionhistory.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.data.dashboard.home.mapper.TransactionMapper
import com.lanlenor.valuetainment.data.dashboard.home.model.TransactionHistoryResponse
import com.lanlenor.valuetainment.data.dashboard.home.model.TransactionHistoryUi
import com.lanlenor.valuetainment.domain.GetTransactionHistoryUseCase

class TransactionsPagingSource(
    private val useCase: GetTransactionHistoryUseCase,
    private val transactionMapper: TransactionMapper,
    private val userType: UserType

) : PagingSource<Int, TransactionHistoryUi>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TransactionHistoryUi> {
        return try {
            val page = params.key ?: STARTING_PAGE_INDEX
            // Page numbers start at 1, and the Paging library's requested loadSize is passed as
            // the page size.
            when (val transactionsResponse = useCase.execute(userType.type, page, params.loadSize)) {
                is OperationResult.Error -> {
                    LoadResult.Error(Throwable(transactionsResponse.message))
                }

                is OperationResult.Success -> {
                    // A null response or missing nested data gives an empty page instead of an
                    // error.
                    val data = transactionsResponse.data as TransactionHistoryResponse?
                    val uiData = data?.data?.let { transactionMapper.map(it) }
                    val transactions = uiData?.transactions.orEmpty()
                    // Page 1 gets no previous key, and page 3 gets 2.
                    val prevKey = if (page <= STARTING_PAGE_INDEX) null else page - 1
                    // A page shorter than requested means there is nothing more to load
                    val nextKey = if (transactions.size < params.loadSize) null else page + 1
                    LoadResult.Page(
                        data = transactions,
                        prevKey = prevKey,
                        nextKey = nextKey
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception, a failed cast included, becomes an error result.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, TransactionHistoryUi>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition) ?: return null
        // Recovers the anchored page's own number: prevKey 2 gives 3, and on page 1 nextKey 2
        // gives 1. If both keys are null, it returns null, so the refresh starts from page 1.
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }

    private companion object {
        const val STARTING_PAGE_INDEX = 1
    }

}
