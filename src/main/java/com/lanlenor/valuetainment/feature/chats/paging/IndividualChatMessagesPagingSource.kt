/*
 * Pages a user's chat messages from the repository, keyed by page number from 1. Guests get one
 * empty page with no keys, so nothing is requested and paging ends at once. Each success also
 * writes the total page count to totalItems and to the shared AppState.featuredTotalCount.
 */
package com.lanlenor.valuetainment.feature.chats.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.repository.ChatRepository

class IndividualChatMessagesPagingSource(
    private val chatRepository: ChatRepository, private val chatId: String
) : PagingSource<Int, ChatEntity.Message>() {
    private companion object {
        const val STARTING_PAGE_INDEX = 1
    }

    var totalItems = 0
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ChatEntity.Message> {
        val page = params.key ?: STARTING_PAGE_INDEX
        if (AppState.isGuest) return LoadResult.Page(
            data = emptyList(), prevKey = null, nextKey = null
        )
        return try {
            when (val data = chatRepository.getUserChatDetails(chatId, page, params.loadSize)) {
                is ResultData.Success -> {
                    totalItems = data.data.pagingDto.totalPages
                    AppState.featuredTotalCount = data.data.pagingDto.totalPages
                    val messages = data.data.messages.toMutableList()
                    // Unlike the expert source, this source uses the server's hasMore flag to
                    // decide whether a next page exists, not the item count.
                    LoadResult.Page(
                        data = messages,
                        prevKey = if (page <= STARTING_PAGE_INDEX) null else page - 1,
                        nextKey = if (!data.data.pagingDto.hasMore) null else page + 1
                    )
                }

                is ResultData.Fail -> {
                    // A Fail result becomes an error carrying its message as text. Exceptions
                    // thrown by the repository are caught below instead.
                    LoadResult.Error(Throwable(data.message.toString()))
                }
            }
        } catch (e: Exception) {
            // Return an error page
            LoadResult.Error(e)
        }
    }

    /**
     * Restarts near the anchored item by recovering its page number as prevKey+1 or nextKey-1, so
     * nextKey 4 means page 3. With no anchor it returns null, and load starts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ChatEntity.Message>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(
                    1
                )
        }
    }
}
