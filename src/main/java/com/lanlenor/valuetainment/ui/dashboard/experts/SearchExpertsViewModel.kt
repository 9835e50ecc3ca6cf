/*
 * Backs an expert search screen by calling four use cases on the IO dispatcher and posting their
 * results to LiveData pairs: a private mutable holder and a public read-only view. Top categories,
 * featured experts and a single expert each load on demand. The expert list instead comes through
 * a Pager, whose source factory reads the pagingSource property. getExperts stores new filters and
 * invalidates the current source, so the Pager asks for a new source and the getter builds one
 * with those filters.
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
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.FeaturedExpertEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.domain.ExpertByIdUseCase
import com.lanlenor.valuetainment.domain.ExpertsUseCase
import com.lanlenor.valuetainment.domain.FeaturedExpertsUseCase
import com.lanlenor.valuetainment.domain.TopCategoriesUseCase
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.ExpertsPagingSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class SearchExpertsViewModel(
    private val topCategoriesUseCase: TopCategoriesUseCase,
    private val expertsUseCase: ExpertsUseCase,
    private val featuredExpertsUseCase: FeaturedExpertsUseCase,
    private val expertByIdUseCase: ExpertByIdUseCase
) : ViewModel() {

    // Recreated whenever the current source has been invalidated
    private var pagingSource: ExpertsPagingSource? = null
        get() {
            // A fresh source is built when none exists or the current one is invalidated, because
            // Paging needs a new PagingSource instance for each generation after invalidation.
            if (field == null || field?.invalid == true) {
                // The source is given filtersEntity as it stands at creation, so a later filter
                // change reaches the list only after this source is invalidated and replaced.
                field = ExpertsPagingSource(
                    expertsUseCase,
                    filtersEntity
                )
            }
            return field
        }

    // Category entity
    private val _topCategories = MutableLiveData<List<CategoryEntity>>()
    val topCategories: LiveData<List<CategoryEntity>> = _topCategories

    private val _topCategoriesEmpty = MutableLiveData<Boolean>()
    val topCategoriesEmpty: LiveData<Boolean> = _topCategoriesEmpty

    private val _progressLoadingTopCategories = MutableLiveData<Boolean>()
    val progressLoadingTopCategories: LiveData<Boolean> = _progressLoadingTopCategories

    // Featured Experts entity
    private val _featuredExperts = MutableLiveData<List<FeaturedExpertEntity>>()
    val featuredExpertEntity: LiveData<List<FeaturedExpertEntity>> = _featuredExperts

    // Experts entity
    private val _experts = MutableLiveData<List<ExpertEntity>>()
    val experts: LiveData<List<ExpertEntity>> = _experts

    private val _progressLoadingExperts = MutableLiveData<Boolean>()
    val progressLoadingExperts: LiveData<Boolean> = _progressLoadingExperts

    // Expert By Id entity
    private val _expertEntity = MutableLiveData<ExpertEntity>()
    val expertEntity: LiveData<ExpertEntity> = _expertEntity

    /**
     * Stays a default FiltersEntity until getExperts is called, so the first page load uses these
     * defaults.
     */
    private var filtersEntity: FiltersEntity = FiltersEntity()

    /**
     * Seeds the three lists with empty values so observers start with an empty list and not with
     * no value at all.
     */
    init {
        _topCategories.value = ArrayList()
        _featuredExperts.value = ArrayList()
        _experts.value = ArrayList()
    }

    /**
     * Each load asks for 10 items, including the first. With placeholders off, the list holds only
     * items already loaded. cachedIn keeps loaded pages for the life of viewModelScope, so a
     * re-collecting screen does not reload them. The factory's !! does not throw, because the
     * getter assigns a source before it returns.
     */
    var expertPagingFlow: Flow<PagingData<ExpertEntity>> =
        Pager(
            config = PagingConfig(
                pageSize = 10,//items per page
                enablePlaceholders = false,
                initialLoadSize = 10 //items requested by the first load
            ),
            pagingSourceFactory = { pagingSource!! }
        )
            .flow
            .flowOn(Dispatchers.IO)
            .cachedIn(viewModelScope)

    fun getFeaturedExperts() {
        viewModelScope.launchWithHandler(
            Dispatchers.IO,
            tag = viewModelTag(),
            errorHandlerCallback = {
                _progressLoadingTopCategories.postValue(false)
            }
        ) {
            // If the call succeeds but its status is not SUCCESS, null is posted, just as for an
            // Error result.
            when (val result = featuredExpertsUseCase.execute(100, 1)) {
                is OperationResult.Success -> {
                    if (result.data?.status == OperationResultType.SUCCESS.type) {
                        _featuredExperts.postValue(
                            result.data?.data?.featuredExperts
                        )
                    } else {
                        _featuredExperts.postValue(null)
                    }
                }
                is OperationResult.Error -> {
                    _featuredExperts.postValue(null)
                }
            }
        }
    }

    // Avoids a JVM signature clash with the topCategories getter
    @JvmName("loadTopCategories")
    fun getTopCategories() {
        viewModelScope.launchWithHandler(
            Dispatchers.IO,
            tag = viewModelTag(),
            errorHandlerCallback = {
                _progressLoadingTopCategories.postValue(false)
            }
        ) {
            // Posted from the IO coroutine, so observers get the value on the main thread later
            // and not at once.
            _progressLoadingTopCategories.postValue(true)
            when (val result = topCategoriesUseCase.execute()) {
                is OperationResult.Success -> {
                    if (result.data?.status == OperationResultType.SUCCESS.type) {
                        // The !! relies on the status check above having matched SUCCESS.
                        _topCategories.postValue(result.data!!.data.categories as MutableList)
                        _topCategoriesEmpty.postValue(false)
                    } else {
                        // Set to true on failure; the last posted categories stay as they were.
                        _topCategoriesEmpty.postValue(true)
                    }
                }
                is OperationResult.Error -> {
                    _topCategoriesEmpty.postValue(true)
                }
            }
            // Reached only when nothing above throws. On an exception, errorHandlerCallback clears
            // the flag instead.
            _progressLoadingTopCategories.postValue(false)
        }
    }

    /**
     * Nothing is fetched here. For example, once a source exists, invalidate() makes the Pager
     * call the factory again. The getter then sees invalid == true and builds a source with these
     * filters. If no source exists yet, the ?. skips the call, and the first collection uses the
     * stored filters.
     */
    fun getExperts(filtersEntity: FiltersEntity) {
        this.filtersEntity = filtersEntity
        this.pagingSource?.invalidate()
    }

    fun getExpertById(expertId: String) {
        viewModelScope.launchWithHandler(
            Dispatchers.IO,
            tag = viewModelTag(),
            errorHandlerCallback = {
                _progressLoadingTopCategories.postValue(false)
            }
        ) {
            // The expert comes from the response's data.expert. A non-SUCCESS status or an Error
            // result posts null, so observers must handle a null expert.
            when (val result = expertByIdUseCase.execute(expertId)) {
                is OperationResult.Success -> {
                    if (result.data?.status == OperationResultType.SUCCESS.type) {
                        _expertEntity.postValue(
                            result.data?.data?.expert
                        )
                    } else {
                        _expertEntity.postValue(null)
                    }
                }
                is OperationResult.Error -> {
                    _expertEntity.postValue(null)
                }
            }
        }
    }

}
