package com.lanlenor.valuetainment.feature.categoryexperts

import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity


/**
 * Bound reference to applyFilter on the given view model.
 */
@Suppress("FunctionName")
internal fun ApplyFilterReference(receiver: Any): (FiltersEntity) -> Unit =
    // Bound references with the same receiver compare equal; throws ClassCastException unless
    // receiver is a CategoryExpertsViewModel.
    (receiver as CategoryExpertsViewModel)::applyFilter
