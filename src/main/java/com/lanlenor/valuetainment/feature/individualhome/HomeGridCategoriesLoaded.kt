/*
 * A callback for a loaded category list that ignores the list's contents, even an empty list, and
 * only reports the categories as visible by passing true.
 */
package com.lanlenor.valuetainment.feature.individualhome

import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity

private class HomeGridCategoriesLoaded(
    private val categoriesVisibilityChange: (Boolean) -> Unit
) : (List<CategoryEntity>) -> Unit {
    override fun invoke(categoriesList: List<CategoryEntity>) {
        categoriesVisibilityChange(true)
    }
}
