/*
 * Builds the paged transaction history stream that the screen collects. Pager calls its factory
 * for the first load and again after each invalidation, and getPagingSource answers with a
 * TransactionsPagingSource that wraps the use case, the mapper and the user type read from
 * preferences. The pagingSource field is the state shared between those factory calls. cachedIn
 * keeps loaded pages in viewModelScope, so collectors that start again get the cached pages
 * instead of a fresh load.
 */
package com.lanlenor.valuetainment.feature.transactionhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.authentication.model.getUserType
import com.lanlenor.valuetainment.data.dashboard.home.mapper.TransactionMapper
import com.lanlenor.valuetainment.data.dashboard.home.model.TransactionHistoryUi
import com.lanlenor.valuetainment.domain.GetTransactionHistoryUseCase
import com.lanlenor.valuetainment.feature.transactionhistory.paging.TransactionsPagingSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class TransactionHistoryViewModel(
    private val getTransactionHistoryUseCase: GetTransactionHistoryUseCase,
    private val preferences: MinnectPreferences,
    private val transactionMapper: TransactionMapper
) : ViewModel() {

    /**
     * Holds the last source given to Pager; a new one is built only when this is null or its
     * invalid flag is set.
     */
    private var pagingSource: TransactionsPagingSource? = null

    // Reuses the current source until it has been invalidated
    private fun getPagingSource(): TransactionsPagingSource? {
        return if (pagingSource == null || pagingSource != null && pagingSource!!.invalid) {
            val userInfo = preferences.getUserInfo()
            // Falls back to INDIVIDUAL when no user info is stored or when getUserType returns
            // null, so the source always gets a non-null user type.
            val userType = if (userInfo == null) UserType.INDIVIDUAL else userInfo.getUserType() ?: UserType.INDIVIDUAL
            pagingSource = TransactionsPagingSource(
                getTransactionHistoryUseCase,
                transactionMapper,
                userType
            )
            pagingSource
        } else {
            return pagingSource
        }
    }

    /**
     * Pages hold 10 items, and the first load also asks for 10 rather than the larger Paging
     * default. flowOn moves the upstream loading work onto the IO dispatcher before cachedIn
     * shares the result.
     */
    val transactions: Flow<PagingData<TransactionHistoryUi>> = Pager(
        PagingConfig(pageSize = 10, initialLoadSize = 10),
        pagingSourceFactory = { getPagingSource()!! }
    ).flow.flowOn(Dispatchers.IO).cachedIn(viewModelScope)

}
