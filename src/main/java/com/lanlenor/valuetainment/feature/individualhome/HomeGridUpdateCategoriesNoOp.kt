/*
 * Accepts a list of CategoryEntity values and ignores it; invoking it changes nothing.
 */
package com.lanlenor.valuetainment.feature.individualhome

import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity

internal object HomeGridUpdateCategoriesNoOp : Function1<List<CategoryEntity>, Unit> {
    override fun invoke(categories: List<CategoryEntity>) {
    }
}
