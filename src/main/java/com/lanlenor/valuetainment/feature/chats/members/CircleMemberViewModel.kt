/*
 * Supplies paged circle members to the UI. Each call builds a Pager whose source,
 * CircleMemberPaging, is created from the circle id and the two injected use cases. The resulting
 * flow is cached in the ViewModel's scope.
 */
package com.lanlenor.valuetainment.feature.chats.members

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lanlenor.valuetainment.data.circles.model.CircleMemberData
import com.lanlenor.valuetainment.domain.circles.CircleMemberInfoUseCase
import com.lanlenor.valuetainment.domain.circles.CircleMembersUseCase
import com.lanlenor.valuetainment.feature.circles.chat.CircleMemberPaging
import kotlinx.coroutines.flow.Flow

class CircleMemberViewModel(
    private val circlesMembersUseCase: CircleMembersUseCase,
    private val circleMemberInfoUseCase: CircleMemberInfoUseCase,
) :
    ViewModel() {

    fun getCircleMembers(circleId: String): Flow<PagingData<CircleMemberData>> {
        // Each call makes its own Pager and cache, so only collectors of the same returned flow
        // share loaded pages. Pages hold 10 items with no placeholders, and prefetchDistance 100
        // keeps loading until about 100 items lie beyond the last one accessed.
        return Pager(pagingSourceFactory = {
            CircleMemberPaging(circleId, circlesMembersUseCase,circleMemberInfoUseCase)
        }, config = PagingConfig(
            pageSize = 10,
            prefetchDistance = 100,
            enablePlaceholders = false,
            initialLoadSize = 10
        ), initialKey = null).flow.cachedIn(viewModelScope)
    }
}
