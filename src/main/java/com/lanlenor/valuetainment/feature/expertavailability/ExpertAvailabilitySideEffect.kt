/*
 * Defines the two one-shot events the availability screen receives: a load error message and a
 * save outcome.
 */
package com.lanlenor.valuetainment.feature.expertavailability

sealed class ExpertAvailabilitySideEffect {
    data class LoadAvailabilityError(val message: String?) : ExpertAvailabilitySideEffect()
    data class SaveAvailabilityResult(val isSuccess: Boolean) : ExpertAvailabilitySideEffect()
}
