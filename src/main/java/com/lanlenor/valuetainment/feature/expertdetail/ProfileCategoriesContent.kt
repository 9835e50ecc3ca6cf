/*
 * Builds composable FlowRow content that shows one ProfileCategory chip per category, in list
 * order.
 */
package com.lanlenor.valuetainment.feature.expertdetail

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.designsystem.chip.ProfileCategory

/**
 * A null category name becomes an empty string, so that category still gets a chip. An empty list
 * shows nothing.
 */
@Suppress("FunctionName")
internal fun ProfileCategoriesContent(
    categories: List<CategoryEntity>
): @Composable FlowRowScope.() -> Unit = {
    categories.forEach { category ->
        ProfileCategory(category = category.name.orEmpty())
    }
}
