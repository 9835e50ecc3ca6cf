package com.lanlenor.valuetainment.feature.categoryexperts

import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 plus this JVM signature identify applyFilter, so references with the same receiver
 * compare equal.
 */
@Suppress("FunctionName")
internal fun ApplyFilterReference(receiver: Any) =
    object : FunctionReferenceImpl(
        1,
        receiver,
        CategoryExpertsViewModel::class.java,
        "applyFilter",
        "applyFilter(Lcom/lanlenor/valuetainment/data/dashboard/experts/model/FiltersEntity;)V",
        0,
    ), (FiltersEntity) -> Unit {
        // Throws ClassCastException unless receiver is a CategoryExpertsViewModel.
        override fun invoke(p0: FiltersEntity) {
            (receiver as CategoryExpertsViewModel).applyFilter(p0)
        }
    }
