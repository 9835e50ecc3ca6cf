/*
 * Mirrors CircleHomeUIState's three cases, except Success carries an Int count rather than a
 * Boolean.
 */
package com.lanlenor.valuetainment.feature.circles.home

sealed class CircleMemberUIState  {
    data class Success(val totalCount: Int) : CircleMemberUIState()
    data class Error(val message: String) : CircleMemberUIState()
    data object Loading : CircleMemberUIState()
}
