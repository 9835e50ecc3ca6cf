/*
 * When a category is chosen, the categories are first hidden by passing false, and then the chosen
 * category is forwarded, so hiding always runs before the click handler.
 */
package com.lanlenor.valuetainment.feature.individualhome

import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity

private class HomeGridCategorySelected(
    private val categoriesVisibilityChange: (Boolean) -> Unit,
    private val categoryClick: (CategoryEntity) -> Unit
) : (CategoryEntity) -> Unit {
    override fun invoke(category: CategoryEntity) {
        categoriesVisibilityChange(false)
        categoryClick(category)
    }
}
