/*
 * Exposes the view model's current service-id to external-id map as a zero-argument getter.
 */
package com.lanlenor.valuetainment.feature.circles

internal class ServiceIdMapProvider(private val circlesViewModel: CirclesViewModel) :
    () -> Map<String, String> {
    override fun invoke(): Map<String, String> {
        return circlesViewModel.serviceIdToExternalIdMap.value
    }
}
