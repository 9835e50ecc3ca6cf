/*
 * Private singleton that takes a FiltersEntity and drops it, leaving every filter state untouched.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity

private object PreviewUpdateFilterNoOp : (FiltersEntity) -> Unit {
    override fun invoke(it: FiltersEntity) {
    }
}
