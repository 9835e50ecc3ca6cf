/*
 * Three screen states for the available circles list: a loaded list of circle items, loading, or
 * an error message.
 */
package com.lanlenor.valuetainment.feature.circles.home

import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData

sealed class AvailableCirclesUIState {
    data class Success(val data: List<CircleDetailsArgumentsData>): AvailableCirclesUIState()
    data object Loading: AvailableCirclesUIState()
    data class Error(val message: String): AvailableCirclesUIState()
}
