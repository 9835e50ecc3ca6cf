package com.lanlenor.valuetainment.feature.categoryexperts


/**
 * Zero-arity reference, usable wherever a plain () -> Unit callback bound to the view model is
 * expected.
 */
@Suppress("FunctionName")
internal fun RefreshReference(receiver: Any): () -> Unit =
    // Bound references with the same receiver compare equal; throws ClassCastException unless
    // receiver is a CategoryExpertsViewModel.
    (receiver as CategoryExpertsViewModel)::refresh
