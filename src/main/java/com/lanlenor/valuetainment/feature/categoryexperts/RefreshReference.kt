package com.lanlenor.valuetainment.feature.categoryexperts

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-arity reference, usable wherever a plain () -> Unit callback bound to the view model is
 * expected.
 */
@Suppress("FunctionName")
internal fun RefreshReference(receiver: Any) =
    object : FunctionReferenceImpl(
        0,
        receiver,
        CategoryExpertsViewModel::class.java,
        "refresh",
        "refresh()V",
        0,
    ), () -> Unit {
        override fun invoke() {
            (receiver as CategoryExpertsViewModel).refresh()
        }
    }
