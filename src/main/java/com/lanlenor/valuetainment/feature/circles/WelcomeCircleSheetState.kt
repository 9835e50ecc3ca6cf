/*
 * Builds the welcome sheet's initial visibility state. It uses joinFreePaidSuccess when that is
 * set, and otherwise circleData's flag. Each call creates a new MutableState.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData

class WelcomeCircleSheetState(
    private val joinFreePaidSuccess: Boolean?,
    private val circleData: CircleDetailsArgumentsData
) : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(joinFreePaidSuccess ?: circleData.joinFreePaidSuccess)
    }
}
