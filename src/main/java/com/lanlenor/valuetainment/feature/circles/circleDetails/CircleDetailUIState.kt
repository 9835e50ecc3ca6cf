/*
 * States for a circle's detail data: loading, a list of circle subscription entries on success, or
 * an error message.
 */
package com.lanlenor.valuetainment.feature.circles.circleDetails

import com.lanlenor.valuetainment.data.circles.model.CircleSubscriptionData

sealed class CircleDetailUIState {
    data object Loading : CircleDetailUIState()
    data class Success(val data: List<CircleSubscriptionData>) : CircleDetailUIState()
    data class Error(val message: String) : CircleDetailUIState()
}
