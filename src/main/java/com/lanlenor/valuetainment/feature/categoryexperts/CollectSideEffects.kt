/*
 * Suspends while feeding every emitted view-model side effect to a SideEffectCollector.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

internal suspend fun CategoryExpertsActivity.collectSideEffects() {
    viewModel.sideEffect.collect(SideEffectCollector(this))
}
