/*
 * Backs a screen that lists experts of one category, or a featured list when
 * isVirtualFeaturedCategory is set, through one paged flow. The Pager factory returns one of two
 * cached paging sources. applyFilter and refresh invalidate the current source, so the Pager calls
 * the factory again and gets a fresh source built from the latest filters. A tap on Message ends
 * as a side effect on a shared flow: guest checkout, navigation with a known chat id, or a
 * repository lookup that sets loading while it runs.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.data.dashboard.experts.mapper.ExpertEntityMapper
import com.lanlenor.valuetainment.data.dashboard.experts.mapper.FeaturedExpertEntityMapper
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository
import com.lanlenor.valuetainment.data.home.HomeRepository
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.domain.ExpertsUseCase
import com.lanlenor.valuetainment.feature.categoryexperts.paging.CategoryExpertsPagingSource
import com.lanlenor.valuetainment.feature.categoryexperts.paging.FeaturedExpertsPagingSource
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatArgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CategoryExpertsViewModel(
    private val homeRepository: HomeRepository,
    private val expertsRepository: ExpertsRepository,
    private val expertsUseCase: ExpertsUseCase,
    private val expertEntityMapper: ExpertEntityMapper,
    private val featuredExpertEntityMapper: FeaturedExpertEntityMapper,
    private val categoryId: Int,
    val isVirtualFeaturedCategory: Boolean,
) : ViewModel() {

    /**
     * Emitted by messageClick and checkChatId and collected by the UI to navigate.
     */
    private val _sideEffect = MutableSharedFlow<CategoryExpertsSideEffect>()
    val sideEffect: SharedFlow<CategoryExpertsSideEffect> = _sideEffect.asSharedFlow()

    /**
     * Compose state read by the UI. Only checkChatId sets it to true, and it is cleared once the
     * private-chat request returns either result.
     */
    var loading by mutableStateOf(false)
        private set

    /**
     * Holds at most one expanded card id, so expanding a second card replaces the first.
     */
    private val _expandedCardId = MutableStateFlow<String?>(null)
    val expandedCardId: StateFlow<String?> = _expandedCardId.asStateFlow()

    private val _filtersEntity = MutableStateFlow<FiltersEntity?>(null)
    val filtersEntity: StateFlow<FiltersEntity?> = _filtersEntity.asStateFlow()

    /**
     * Each cached source is reused until it is invalidated. After that the getters build a new
     * one, because an invalidated PagingSource cannot load again.
     */
    private var categoryPagingSource: CategoryExpertsPagingSource? = null
    private var featuredPagingSource: FeaturedExpertsPagingSource? = null

    /**
     * Returns the cached featured source, or builds a new one when none exists yet or the cached
     * one is invalid.
     */
    private fun getFeaturedPagingSource(): FeaturedExpertsPagingSource {
        val currentPagingSource = featuredPagingSource

        if (currentPagingSource == null || currentPagingSource.invalid) {
            featuredPagingSource = FeaturedExpertsPagingSource(
                expertsRepository,
                featuredExpertEntityMapper,
            )
        }

        return checkNotNull(featuredPagingSource)
    }

    private fun getCategoryPagingSource(): CategoryExpertsPagingSource {
        val currentPagingSource = categoryPagingSource

        if (currentPagingSource == null || currentPagingSource.invalid) {
            // Keeps the user's filters but always forces categories to this screen's category. For
            // example, a filter with categories [3, 5] on category 7 becomes [7]. When no filter
            // has been applied yet, a default FiltersEntity holding only the category is used.
            val filters = _filtersEntity.value?.copy(categories = listOf(categoryId))
                ?: FiltersEntity(categories = listOf(categoryId))

            categoryPagingSource = CategoryExpertsPagingSource(
                expertsUseCase,
                expertEntityMapper,
                filters
            )
        }

        return checkNotNull(categoryPagingSource)
    }

    /**
     * Page size, prefetch distance and initial load are all 10. The first load fetches 10 items,
     * and the next page is requested once the list is within 10 items of its end. cachedIn keeps
     * loaded pages for as long as viewModelScope lives.
     */
    var expertPagingFlow: Flow<PagingData<FeaturedExpertDto>> = Pager(
        PagingConfig(
            pageSize = POSTS_PER_PAGE,
            prefetchDistance = POSTS_PER_PAGE,
            enablePlaceholders = false,
            initialLoadSize = POSTS_PER_PAGE,
        )
    ) {
        // The Pager calls this factory on first collection and again after every invalidation.
        when {
            isVirtualFeaturedCategory -> getFeaturedPagingSource()
            else -> getCategoryPagingSource()
        }
    }.flow.cachedIn(viewModelScope)

    fun cardExpanded(featuredExpertDto: FeaturedExpertDto) {
        _expandedCardId.value = featuredExpertDto.id
    }

    fun cardCollapsed(featuredExpertDto: FeaturedExpertDto) {
        // Clears only when the collapsed card is the one currently expanded, so collapsing an
        // older card does not close a newer one.
        if (_expandedCardId.value == featuredExpertDto.id) {
            _expandedCardId.value = null
        }
    }

    fun messageClick(expert: FeaturedExpertDto) {
        with(expert) {
            // Null picture URL and byline become empty strings. The args are used only in the
            // guest branch.
            val args = IndividualChatArgs(
                expertId = id,
                expertFirstName = firstName,
                expertLastName = lastName,
                expertAvatarUrl = urlPicture.orEmpty(),
                expertVerified = isVerified,
                textAnswerRate = textQuestionRate,
                videoAnswerRate = questionVideoRate,
                videoCallRate = videoCallRate,
                expertStatus = status,
                rating = rating,
                chatId = chatId,
                hasUnread = false,
                byLine = byline.orEmpty(),
            )

            // The guest check comes first, so guests are sent to checkout even when a chat id
            // exists.
            when {
                AppState.isGuest -> viewModelScope.launch {
                    _sideEffect.emit(
                        CategoryExpertsSideEffect.GuestCheckoutFlow(args)
                    )
                }

                // A non-blank chat id navigates directly, with no network call.
                expert.chatId.isNullOrBlank().not() -> viewModelScope.launch {
                    _sideEffect.emit(
                        CategoryExpertsSideEffect.NavigateToChat(
                            expert.chatId,
                            expert
                        )
                    )
                }

                else -> {
                    checkChatId(expert)
                }
            }
        }
    }

    private fun checkChatId(expert: FeaturedExpertDto) {
        loading = true
        viewModelScope.launch {
            // On Error, it still navigates with a null chat id. On Success with null data, loading
            // is cleared but no side effect is emitted.
            when (val response = homeRepository.privateChat(expert.id)) {
                is OperationResult.Error -> {
                    loading = false
                    _sideEffect.emit(CategoryExpertsSideEffect.NavigateToChat(null, expert))
                }

                is OperationResult.Success -> {
                    val data = response.data
                    loading = false
                    if (data != null) {
                        _sideEffect.emit(CategoryExpertsSideEffect.NavigateToChat(data.id, expert))
                    }
                }
            }
        }

    }

    fun applyFilter(filter: FiltersEntity) {
        // Filters only affect category mode, so the call is ignored for the featured list.
        if (isVirtualFeaturedCategory) return

        // The filter is stored before invalidating so that the source the factory builds next
        // reads the new filter.
        _filtersEntity.value = filter
        // Invalidates the cached source. If none exists yet, one is built and then invalidated.
        // Either way, the Pager then asks the factory for a fresh source.
        getCategoryPagingSource().invalidate()
    }

    fun refresh() {
        // Invalidates whichever source the current mode uses, which makes the Pager reload from
        // page one with a new source.
        if (isVirtualFeaturedCategory) {
            getFeaturedPagingSource().invalidate()
        } else {
            getCategoryPagingSource().invalidate()
        }
    }

    companion object {
        const val POSTS_PER_PAGE = 10
    }
}
