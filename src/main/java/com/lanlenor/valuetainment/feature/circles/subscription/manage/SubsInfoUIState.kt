/*
 * Sealed set of subscription-info states (loading, loaded data, a renewal message, or an error
 * message), so a when over it can be exhaustive without an else branch.
 */
package com.lanlenor.valuetainment.feature.circles.subscription.manage

import com.lanlenor.valuetainment.data.circles.model.SubscriptionInfoData

sealed class SubsInfoUIState {

    data object Loading : SubsInfoUIState()

    data class Success(val data: SubscriptionInfoData) : SubsInfoUIState()

    data class SuccessRenewal(val message: String) : SubsInfoUIState()

    data class Error(val message: String) : SubsInfoUIState()
}
