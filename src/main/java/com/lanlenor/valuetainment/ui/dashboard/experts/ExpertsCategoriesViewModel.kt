/*
 * Runs the experts categories screen: it loads top categories into LiveData, exposes a paged flow
 * of experts whose filters can be changed, and forwards analytics events. A filter change goes
 * through getExperts, which stores the filters and invalidates the current paging source. Paging
 * then calls its factory, whose getter builds a new ExpertsPagingSource with the stored filters.
 * Top categories are fetched on the IO dispatcher and published with postValue, so they are handed
 * to observers on the main thread.
 */
package com.lanlenor.valuetainment.ui.dashboard.experts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.domain.ExpertsUseCase
import com.lanlenor.valuetainment.domain.TopCategoriesUseCase
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.ExpertsPagingSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn

class ExpertsCategoriesViewModel(
    private val topCategoriesUseCase: TopCategoriesUseCase,
    private val expertsUseCase: ExpertsUseCase,
    private val analyticsService: AnalyticsService,
) : ViewModel() {

    /**
     * Guards sendSearBarClickEvent so the search bar click event is sent at most once per
     * ViewModel instance.
     */
    private var isSearBarEvent: Boolean = false

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _cancellationResponse = MutableStateFlow<OperationResult<CancellationResponse>?>(null)
    val cancellationResponse: StateFlow<OperationResult<CancellationResponse>?> = _cancellationResponse

    /**
     * Starts as an empty list so observers get a non-null value before the first fetch finishes.
     */
    private var _topCategories = MutableLiveData<MutableList<CategoryEntity>>().apply { value = ArrayList() }
    val topCategories: LiveData<MutableList<CategoryEntity>> = _topCategories

    private var _topCategoriesEmpty = MutableLiveData<Boolean>()
    val topCategoriesEmpty: LiveData<Boolean> = _topCategoriesEmpty

    private var _progressLoadingTopCategories = MutableLiveData<Boolean>()
    val progressLoadingTopCategories: LiveData<Boolean> = _progressLoadingTopCategories

    /**
     * The pagingSource getter reads this only when it builds a new source, so assigning it does
     * not reload the list by itself; invalidation does.
     */
    private var filtersEntity: FiltersEntity = FiltersEntity()

    // A fresh source is created once the current one has been invalidated
    var pagingSource: ExpertsPagingSource? = null
        get() {
            // Keeps handing back the same source until Paging invalidates it, so the factory never
            // gives Pager a source that is already invalid.
            if (field == null || field!!.invalid) field = ExpertsPagingSource(expertsUseCase, filtersEntity)
            return field
        }

    /**
     * Pages and the first load both hold 10 items, with no placeholders. cachedIn keeps loaded
     * pages for new collectors while viewModelScope lives, and the factory's !! depends on the
     * getter never returning null.
     */
    var expertPagingFlow: Flow<PagingData<ExpertEntity>> = Pager(
        PagingConfig(pageSize = 10, enablePlaceholders = false, initialLoadSize = 10),
        pagingSourceFactory = { pagingSource!! }
    ).flow.flowOn(Dispatchers.IO).cachedIn(viewModelScope)

    fun getExperts(filtersEntity: FiltersEntity) {
        this.filtersEntity = filtersEntity
        // Pager reacts to the invalidation by calling the factory, which builds a source with the
        // filters assigned just above; if no source exists yet, the getter creates one first.
        pagingSource?.invalidate()
    }
    fun getTopCategories() {
        // The error handler clears the progress flag, so a failed call does not leave loading
        // shown.
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag(), {
            _progressLoadingTopCategories.postValue(false)
        }) {
            _progressLoadingTopCategories.postValue(true)

            when (val operationResult = topCategoriesUseCase.execute()) {
                is OperationResult.Success -> {
                    // A Success result can still carry a non-success status in its body; that case
                    // is reported as empty, the same as Error.
                    if (operationResult.data?.status == OperationResultType.SUCCESS.type) {
                        val categories =
                            operationResult.data!!.data.categories as MutableList<CategoryEntity>
                        _topCategories.postValue(categories)
                        _topCategoriesEmpty.postValue(false)
                    } else {
                        _topCategoriesEmpty.postValue(true)
                    }
                }
                is OperationResult.Error -> {
                    _topCategoriesEmpty.postValue(true)
                }
            }
            _progressLoadingTopCategories.postValue(false)
        }
    }

    fun sendCategoriesPageEvent() {
        analyticsService.sendEvent(AnalyticsService.Events.CategoriesPage)
    }

    fun sendSearBarClickEvent() {
        if (!isSearBarEvent) {
            analyticsService.sendEvent(AnalyticsService.Events.SearchBarClickCategories)
            isSearBarEvent = true
        }
    }

    /**
     * Unlike the bar click, this is sent on every call and carries the query as given.
     */
    fun sendSearchInputEvent(query: String) {
        analyticsService.sendEvent(AnalyticsService.Events.SearchInputEvent(query))
    }
}
