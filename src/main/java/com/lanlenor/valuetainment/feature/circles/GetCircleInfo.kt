/*
 * Models the three outcomes of fetching circle details: loading, a list of argument data, or an
 * error message.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData

sealed class GetCircleInfo {
    data object Loading: GetCircleInfo()
    data class Success(val data: List<CircleDetailsArgumentsData>): GetCircleInfo()
    data class Error(val message: String): GetCircleInfo()
}
