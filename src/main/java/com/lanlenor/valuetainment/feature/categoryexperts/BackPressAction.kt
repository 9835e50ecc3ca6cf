/*
 * Invoking it replays a back press through the activity's back-pressed dispatcher.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

internal class BackPressAction(private val activity: CategoryExpertsActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
