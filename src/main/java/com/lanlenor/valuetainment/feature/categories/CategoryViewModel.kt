/*
 * Loads the top categories once, as soon as the ViewModel is created, and publishes them in two
 * ways. topCategories carries a Loading, Error or Data state for the screen, while categories
 * holds the bare list, which updateCategories can also replace from outside. A failed load sets
 * only topCategories. A successful load with a payload sets both flows to the same list.
 */
package com.lanlenor.valuetainment.feature.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.data.chat.model.UiText
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryResponse
import com.lanlenor.valuetainment.data.dashboard.experts.repository.TopCategoriesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CategoryViewModel(
    private val categoryRepository: TopCategoriesRepository
) : ViewModel() {

    private val _categories = MutableStateFlow<List<CategoryEntity>>(emptyList())
    /**
     * Starts empty; filled by the load below and by updateCategories.
     */
    val categories: StateFlow<List<CategoryEntity>> = _categories

    /**
     * Begins as Loading and keeps that value if a success arrives with no payload, because only
     * the two result branches below write to it.
     */
    private val _topCategories = MutableStateFlow<UiState<List<CategoryEntity>>>(UiState.Loading)
    val topCategories = _topCategories.asStateFlow()

    init {
        loadCategories()
    }

    fun updateCategories(newCategories: List<CategoryEntity>) {
        _categories.value = newCategories
    }

    private fun loadCategories() {
        viewModelScope.launch {
            when (val result = categoryRepository.getTopCategories()) {
                is OperationResult.Error -> {
                    // A null message becomes an empty dynamic text, so the Error state still
                    // carries a UiText.
                    _topCategories.value = UiState.Error(UiText.Dynamic(result.message.orEmpty()))
                }

                is OperationResult.Success<CategoryResponse> -> {
                    // The response body and its inner data can each be null. If either is null,
                    // neither flow changes.
                    result.data?.data?.let { data ->
                        _topCategories.value = UiState.Data(data.categories)
                        updateCategories(data.categories)
                    }
                }
            }
        }
    }
}
